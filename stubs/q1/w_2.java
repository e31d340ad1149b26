// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the drawable put into a view; a plain BitmapDrawable (no fade, no debug indicator,
// so the placeholder, loadedFrom and debugging arguments are not used).
package q1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class w_2 extends BitmapDrawable {
    public w_2(Context context, Bitmap bitmap, Drawable placeholder, int loadedFrom, boolean debugging) {
        super(context.getResources(), bitmap);
    }
}
