/*
 * Click handler for a My Photos thumbnail. It starts MyPhotos_Preview with the adapter's whole Uri
 * list under "uris" and the tapped index under "pos". adapter.owner must be a Myphotos, and
 * adapter.items must be an ArrayList of Parcelable entries such as Uri.
 */
package photoeditor.listener;

import android.content.Intent;
import android.view.View;

import com.luck.newversionphotoeditorpro.MyPhotos_Preview;
import com.luck.newversionphotoeditorpro.Myphotos;

import java.util.ArrayList;

import photoeditor.ui.ThumbnailAdapter;

/**
 * Opens the preview of the adapter's photos at the tapped position. mode 1 is the My Photos grid.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;
    public final int mode;

    public ThumbnailClickListener(ThumbnailAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Myphotos activity = (Myphotos) adapter.owner;
        Intent intent = new Intent(activity, MyPhotos_Preview.class);
        intent.putParcelableArrayListExtra("uris", (ArrayList) adapter.items);
        // position is fixed when the listener is built, so a listener must be rebuilt if items
        // shift.
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
