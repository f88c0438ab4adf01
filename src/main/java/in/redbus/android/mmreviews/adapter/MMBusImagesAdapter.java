/*
 * Pages a list of image URLs, one ReviewImageFragment per URL, for a ViewPager in which each page
 * takes slightly less than full width.
 */
package in.redbus.android.mmreviews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.redbus.android.mmreviews.fragment.ReviewImageFragment;

import java.util.List;

public class MMBusImagesAdapter extends FragmentPagerAdapter {
    public final List images;


    public MMBusImagesAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are cast to String, so the list must hold only strings, as the constructor's
        // parameter type requires.
        return ReviewImageFragment.getInstance((String) images.get(position));
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 95% of the pager width, so 5% of the next page shows beside the current
        // one.
        return 0.95f;
    }
}
