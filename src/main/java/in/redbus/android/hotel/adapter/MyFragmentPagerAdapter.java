/*
 * Supplies a ViewPager with image pages, one per Model, each shown by its own HotelImageFragment.
 * FragmentStatePagerAdapter calls getItem only for pages it needs and may destroy pages that are
 * off screen, so getCount alone sets how many pages there are.
 */
package in.redbus.android.hotel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.redbus.android.hotel.fragment.HotelImageFragment;

import java.util.List;

/**
 * Pages of hotel images: one HotelImageFragment per model (image URL and title).
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept as is, not copied, and page positions index straight into it.
     */
    private final List<Model> models;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Model> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public Fragment getItem(int position) {
        // Each getItem call builds a new fragment and hands it the model through setData, not
        // through fragment arguments.
        HotelImageFragment fragment = HotelImageFragment.getInstance();
        fragment.setData(models.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public static class Model {
        private String imageUrl;
        private String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
