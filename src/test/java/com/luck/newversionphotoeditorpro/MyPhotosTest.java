/*
 * Tests the saved-photos grid and its preview pager against a fake media store. Before each test
 * three images are inserted, two named IMG_ and one not, each holding a PNG of known size. After
 * each test the Picasso singleton and Glide are reset so cached bitmaps and stats don't carry
 * over. openGrid builds Myphotos and idles the looper so the RecyclerView binds its cells. preview
 * builds MyPhotos_Preview from the same "uris" and "pos" extras the grid sends. The tests cover
 * ordering, thumbnail caching, the page shown, and what share, delete and home do to the pager and
 * currentUri.
 */
package com.luck.newversionphotoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoProvider;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.adapter.ThumbnailHolder;

/** My Photos: the grid of saved IMG_ pictures and the preview it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    /**
     * other has no IMG_ prefix, so it never appears in the grid, only in hand-built previews.
     */
    private Uri first, other, second;

    @Before
    public void saveImages() throws Exception {
        // Registers the fake provider under the real MediaStore authority, so insert and
        // openOutputStream in save() reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // A device creates manifest providers at start; Robolectric only when first resolved.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Insert order matters: second goes in last, and the grid is expected to list it first.
        first = save("IMG_1.jpg", 30, 20);
        other = save("edited.jpg", 10, 10);
        second = save("IMG_2.jpg", 40, 24);
    }

    @After
    public void resetLoaders() {
        // Clearing the static singleton makes the next test build a fresh Picasso with its own
        // cache and stats, which the hit count below relies on.
        Picasso.singleton = null;
        Glide.tearDown();
    }

    @Test
    public void listsSavedImagesNewestFirstAsThumbnailsCachedInMemory() throws Exception {
        Myphotos grid = openGrid();
        // Only IMG_ names are listed, newest insert first: other is skipped and second comes
        // before first.
        assertEquals(Arrays.asList(second, first), grid.photoUris);

        ThumbnailHolder cell = (ThumbnailHolder) grid.photoGrid.findViewHolderForAdapterPosition(0);
        // Picasso decodes off the main thread, so the test waits until the ImageView holds a
        // PicassoDrawable.
        EditorTest.await(() -> cell.thumbnail.getDrawable() instanceof PicassoDrawable);
        Bitmap shown = ((PicassoDrawable) cell.thumbnail.getDrawable()).getBitmap();
        // 40×24 matches second's saved PNG, so position 0 shows the newest image at its own size.
        assertEquals(Arrays.asList(40, 24), Arrays.asList(shown.getWidth(), shown.getHeight()));

        // Rebinding the same cell must be served from Picasso's memory cache, so the hit counter
        // must rise by exactly one.
        int hits = Picasso.singleton.stats.hits;
        grid.photoGrid.getAdapter().onBindViewHolder(cell, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hits + 1, Picasso.singleton.stats.hits);
        assertTrue(cell.thumbnail.getDrawable() instanceof PicassoDrawable);
    }

    @Test
    public void tappingAThumbnailOpensThePreviewThere() throws Exception {
        Myphotos grid = openGrid();
        ((ThumbnailHolder) grid.photoGrid.findViewHolderForAdapterPosition(1)).container.performClick();
        // Tapping cell 1, which holds first, hands the preview the whole list plus the tapped
        // index.
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(MyPhotos_Preview.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList(second, first), opened.getParcelableArrayListExtra("uris"));
        assertEquals(1, opened.getIntExtra("pos", -1));

        MyPhotos_Preview preview = Robolectric.buildActivity(MyPhotos_Preview.class, opened).setup().get();
        // The preview must open on the tapped page and track that page's Uri without any paging.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(first, preview.currentUri);
    }

    @Test
    public void pagingThenSharingSendsTheShownImage() {
        MyPhotos_Preview preview = preview(0, first, second, other);
        // Changing the page fires the pager's listener, which must update both currentPosition and
        // currentUri.
        preview.viewPager.setCurrentItem(1);
        assertEquals(1, preview.currentPosition);
        assertEquals(second, preview.currentUri);

        shadowOf(preview).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(second, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read-grant flag, the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deletingShowsTheNeighbour() {
        MyPhotos_Preview preview = preview(2, first, second, other);
        shadowOf(preview).clickMenuItem(R.id.menu_delete); // the last page: back to the one before
        // Three pages minus the last leaves two, and the pager moves back to index 1, which holds
        // second.
        assertEquals(2, preview.pagerAdapter.getCount());
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(second, preview.currentUri);

        preview.viewPager.setCurrentItem(0);
        shadowOf(preview).clickMenuItem(R.id.menu_delete); // the first page: the next one slides in
        assertEquals(1, preview.pagerAdapter.getCount());
        assertEquals(0, preview.viewPager.getCurrentItem());
        // The pager stays on index 0, so onPageSelected never fires: the delete itself must move
        // currentUri off the removed Uri, or a share sends it.
        assertEquals(second, preview.currentUri);
        // One image is left, so the preview must stay open.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void deletingTheOnlyImageOrGoingHomeCloses() {
        // Deleting the only image leaves nothing to show, so the preview must finish.
        MyPhotos_Preview preview = preview(0, first);
        shadowOf(preview).clickMenuItem(R.id.menu_delete);
        assertTrue(preview.isFinishing());

        MyPhotos_Preview home = preview(0, first, second);
        // The action bar's up button must close the preview.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(home.isFinishing());
    }

    /**
     * Inserts a row named name and writes a blank ARGB bitmap of width×height into it as a PNG;
     * PNG ignores the quality of 100. Try-with-resources closes the stream, so the bytes are
     * complete before anything decodes them.
     */
    private static Uri save(String name, int width, int height) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static Myphotos openGrid() {
        Myphotos grid = Robolectric.buildActivity(Myphotos.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // lays the grid out and binds its cells
        return grid;
    }

    /**
     * Builds the preview straight from extras, skipping the grid, so tests can include other,
     * which the grid never passes.
     */
    private static MyPhotos_Preview preview(int position, Uri... uris) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPhotos_Preview.class)
                .putParcelableArrayListExtra("uris", new ArrayList<>(Arrays.asList(uris)))
                .putExtra("pos", position);
        return Robolectric.buildActivity(MyPhotos_Preview.class, intent).setup().get();
    }
}
