/*
 * Pages through a list of image Uris passed in the "uris" extra, starting at the "pos" index, and
 * offers share and delete for the page in view. currentPosition and currentUri track that page.
 * The PreviewPageListener added in onCreate receives this activity, and delete updates both fields
 * itself. The list object is the same one given to the pager adapter, so removals appear in the
 * pager once it is notified.
 */
package com.luck.newversionphotoeditorpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import java.util.ArrayList;

import photoeditor.ui.PreviewPageListener;

import adapters.PhotoPagerAdapter;

public class MyPhotos_Preview extends BaseActivity {

    public ViewPager viewPager;
    public int currentPosition;
    public ArrayList photoUris;
    public Uri currentUri;
    public PhotoPagerAdapter pagerAdapter;
    public int initialPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // Initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("My Photos");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewPager);

        // Get data from intent
        photoUris = getIntent().getParcelableArrayListExtra("uris");
        // The list must be non-empty and this index valid, because the entry is read from the list
        // right below.
        initialPosition = getIntent().getIntExtra("pos", 0);

        pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        pagerAdapter.uris = photoUris;
        viewPager.setAdapter(pagerAdapter);

        currentUri = (Uri) photoUris.get(initialPosition);
        currentPosition = initialPosition;
        viewPager.setCurrentItem(currentPosition);

        viewPager.addOnPageChangeListener(new PreviewPageListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Sends the current page's Uri with read permission granted to the receiving app, so it
        // can open content it has no access to on its own.
        if (id == R.id.menu_share) {
            if (currentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, currentUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share image"));
            } else {
                Toast.makeText(MyPhotos_Preview.this, "Unable to share this media", Toast.LENGTH_SHORT).show();
            }
        }

        // Removes the entry from this screen's list. An emptied list closes the screen; otherwise
        // the index is clamped: with three photos at index 2, deleting leaves size 2 and index 1.
        if (id == R.id.menu_delete) {
            if (currentUri != null) {
                photoUris.remove(currentPosition);
                // The pager re-reads its count and drops the removed page.
                pagerAdapter.notifyDataSetChanged();
                if (photoUris.isEmpty()) {
                    finish();
                } else {
                    if (currentPosition >= photoUris.size()) {
                        currentPosition = photoUris.size() - 1;
                    }
                    viewPager.setCurrentItem(currentPosition);
                    // The pager tells its listener only when the index changes.
                    currentUri = (Uri) photoUris.get(currentPosition);
                }
            } else {
                Toast.makeText(MyPhotos_Preview.this, "Unable to delete this media", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
