package in.redbus.android.view.element;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.redbus.android.data.objects.GenericImageMeta;
import in.redbus.android.hotel.fragment.HotelImageFragment;

import java.util.List;

/**
 * Pages of {@link MMRImagesActivity}: one full-screen image per {@link GenericImageMeta}. The pages
 * show only the image; the author, tag and description lines are the activity's own views.
 */
public class MMRImagesAdapter extends FragmentStatePagerAdapter {

    private final List imageMetas;

    public MMRImagesAdapter(FragmentManager fragmentManager, List imageMetas, boolean showAuthor) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.imageMetas = imageMetas;
    }

    @Override
    public Fragment getItem(int position) {
        return HotelImageFragment.getInstance(((GenericImageMeta) imageMetas.get(position)).getUrl(), false);
    }

    @Override
    public int getCount() {
        return imageMetas.size();
    }
}
