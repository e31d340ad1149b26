/*
 * Gives a ViewPager one page per Uri: each page is an inflated page_photo ImageView that Glide
 * loads the Uri into and that is tagged with that Uri. getItemPosition looks the tag up again
 * after notifyDataSetChanged. A page therefore follows its Uri to a new index, or is dropped once
 * the Uri is gone from uris.
 */
package adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.newversionphotoeditorpro.R;

import java.util.ArrayList;

/**
 * One page per Uri in uris, showing that photo. Pages of removed Uris go away when the data set
 * changes.
 */
public final class PhotoPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    /**
     * Raw list whose entries instantiateItem casts to Uri.
     */
    public ArrayList uris;

    @Override
    public final int getCount() {
        return uris.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView page = (ImageView) inflater.inflate(R.layout.page_photo, container, false);
        page.setTag(uris.get(position));
        Glide.with(page).load((Uri) uris.get(position)).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        int index = uris.indexOf(((View) object).getTag());
        // With uris [a, b, c] and b removed, the page tagged c reports 1 and the page tagged b
        // reports POSITION_NONE, so the pager destroys it.
        return index < 0 ? POSITION_NONE : index;
    }
}
