/*
 * Feeds a ViewPager with one page per user review image. The constructor flattens the review
 * model's image groups, each holding its own list of entries, into one ordered list of URLs, and
 * getCount reports the size of that list. getItem returns a page fragment for a position, and
 * getPageWidth makes each page span the full width. Each overridden method first checks
 * EvdezoCrashReporter for a patch that may replace its body.
 */
package in.redbus.android.hotel.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Img;
import in.redbus.android.hotel.model.ImgReview;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
class UsersImagesAdapter extends FragmentPagerAdapter {

    /**
     * The constructor fills this list once and nothing else changes it afterwards, so the page
     * count stays fixed for the life of the adapter.
     */
    private final List<String> urls = new ArrayList<>();

    public UsersImagesAdapter(FragmentManager fm) {
        super(fm);
        // The data store must already hold a review model when the adapter is built, and the
        // groups are read only at that moment. Example: groups holding 2 and 3 entries give 5 URLs
        // in group order. Null URLs are added as they are.
        List<Img> imgList = HotelDataStore.getInstance().getHotelReviewModel().getImg();
        if (imgList != null && imgList.size() > 0) {
            for (Img img : imgList) {
                List<ImgReview> imgReviewList = img.getImg();
                if (imgReviewList != null && imgReviewList.size() > 0) {
                    for (ImgReview imgReview : imgReviewList) {
                        urls.add(imgReview.getUrl());
                    }
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(UsersImagesAdapter.class, "a", new Class[]{Integer.TYPE}); if(patch != null && !patch.callSuper()) {
            return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }

        // urls.get(position) throws IndexOutOfBoundsException for any position outside 0 to
        // getCount()-1. The fragment returned comes from the same HotelImageFragment.getInstance()
        // call for every position.
        List<String> images = new ArrayList<>();
        images.add(urls.get(position));
        images.add(urls.get(position));
        return HotelImageFragment.getInstance();
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(UsersImagesAdapter.class, "getCount", null); if(patch != null && !patch.callSuper()) {
            // Conversions.intValue turns the Object that the patch returns back into the int this
            // method must return.
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return urls.size();
    }

    @Override
    public float getPageWidth(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(UsersImagesAdapter.class, "getPageWidth", new Class[]{Integer.TYPE}); if(patch != null && !patch.callSuper()) {
            return Conversions.floatValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()));
        }
        // A value of 1.0f makes each page take the whole width of the pager, so one image shows at
        // a time.
        return 1.0f;
    }
}
