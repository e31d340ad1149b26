// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the main-thread handler that delivers a finished hunt to its action.
package q1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class s_2 extends Handler {
    public s_2(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        j_2.Hunt hunt = (j_2.Hunt) msg.obj;
        if (hunt.bitmap != null) {
            hunt.action.complete(hunt.bitmap, 2); // 2 = decoded from disk; 1 = memory
        } else {
            hunt.action.error(hunt.error);
        }
    }
}
