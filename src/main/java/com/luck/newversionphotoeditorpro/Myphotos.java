/*
 * Queries the media store once, in onCreate, for images whose display name matches IMG_%. Each row
 * id becomes a content Uri, kept in descending id order. The list is shown in a three-column grid
 * through a ThumbnailAdapter built with this activity, so photos saved later appear only when the
 * activity is created again.
 */
package com.luck.newversionphotoeditorpro;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import photoeditor.ui.ThumbnailAdapter;

/**
 * A grid of the photos the editor saved (IMG_ names in the media store), newest first. A tap
 * opens the preview.
 */
public class Myphotos extends BaseActivity {

    public RecyclerView photoGrid;
    public ArrayList<Uri> photoUris = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotos);
        setTitle("My Photos");

        // Only _ID is requested, then read as column 0. try-with-resources closes the cursor and
        // skips the close when query returns null.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", new String[]{"IMG_%"},
                MediaStore.Images.Media._ID + " DESC")) {
            // A null cursor leaves photoUris empty, and the grid then shows nothing.
            while (cursor != null && cursor.moveToNext()) {
                photoUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }

        photoGrid = findViewById(R.id.photoGrid);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        photoGrid.setAdapter(new ThumbnailAdapter(this, photoUris));
    }
}
