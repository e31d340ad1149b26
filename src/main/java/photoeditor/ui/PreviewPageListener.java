/*
 * Copies the newly shown index and its Uri into the preview activity, so actions on the current
 * photo read both from there.
 */
package photoeditor.ui;

import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.luck.newversionphotoeditorpro.MyPhotos_Preview;

/**
 * Keeps the preview's current position and Uri on the page that is shown.
 */
public final class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyPhotos_Preview activity;

    public PreviewPageListener(MyPhotos_Preview activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The index must be valid for activity.photoUris, which must list the pager's photos in
        // page order.
        activity.currentPosition = position;
        activity.currentUri = (Uri) activity.photoUris.get(position);
    }
}
