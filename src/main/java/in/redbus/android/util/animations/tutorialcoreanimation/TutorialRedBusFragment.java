/*
 * Drives a tutorial ViewPager. setUpOnBoardAnimation checks the pager and its fragments and builds
 * one indicator dot per page. After that, each scroll callback highlights the dot of the nearer
 * page and passes the swipe progress to the current and next page fragments through
 * TutorialViewAnimator.animate. The setup must be called after the pager has its
 * FragmentPagerAdapter.
 */
package in.redbus.android.util.animations.tutorialcoreanimation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;
import in.redbus.android.root.RedbusFragment;

public class TutorialRedBusFragment extends RedbusFragment implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public FragmentPagerAdapter pagerAdapter;
    public int pageCount;

    /**
     * Static, so all instances share it. AutoOnBoardAnimate.initialAnimation runs its entry
     * animation only while this is true and then sets it back to false.
     */
    public static boolean isActivityCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int page = position;
        // The next page's dot lights up once the swipe passes 90 percent: position 2 at offset
        // 0.95 highlights page 3.
        if (positionOffset > 0.9) page++;
        //User can change the page indicator attribute here
        if (indicatorLayout != null) {
            // Dots are found by the integer tag set in setUpOnBoardAnimation, and every other dot
            // below pageCount is reset to gray.
            indicatorLayout.findViewWithTag(page).setBackgroundResource(R.drawable.circular_brand_page_indicator);
            for (int i = 0; i < pageCount; i++) {
                if (i != page) {
                    indicatorLayout.findViewWithTag(i).setBackgroundResource(R.drawable.circular_light_gray);
                }
            }
        }
        ((TutorialViewAnimator) pagerAdapter.getItem(position)).animate(1 - positionOffset);
        // The current page gets 1 - positionOffset and the next page gets positionOffset, so
        // offset 0.95 sends them 0.05 and 0.95. The last page has no next page to animate.
        if (position + 1 < pageCount)
            ((TutorialViewAnimator) pagerAdapter.getItem(position + 1)).animate(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * @param indicatorLayout LinearLayout for page indicator
     */
    public void setUpOnBoardAnimation(ViewPager pager, LinearLayout indicatorLayout) {
        this.viewPager = pager;
        if (viewPager == null) {
            throw new Error("View pager not found. Call setUpAutoOnBoardAnimation after getting the view pager reference");
        } else if (viewPager.getAdapter() == null) {
            throw new Error("View pager adapter not found. Call setUpAutoOnBoardAnimation after setting adapter to view pager");
        }
        pagerAdapter = (FragmentPagerAdapter) viewPager.getAdapter();
        if (!(pagerAdapter instanceof FragmentPagerAdapter)) {
            throw new Error("Adapter should be an instance of FragmentPagerAdapter");
        }

        // Every page must implement TutorialViewAnimator; otherwise an Error reports that page's
        // 1-based position.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            if (!(pagerAdapter.getItem(i) instanceof TutorialViewAnimator)) {
                throw new Error("Fragment at position " + (i + 1) + " should be an instance of CustomViewAnimator");
            }
        }
        ((TutorialFragment) pagerAdapter.getItem(0)).setIsFirstFragment(true);
        this.indicatorLayout = indicatorLayout;
        pageCount = pagerAdapter.getCount();
        // Registers this fragment as the pager's page listener, replacing any listener set earlier
        // through setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        if (this.indicatorLayout != null)
            for (int i = 0; i < pageCount; i++) {
                // Each dot is a TextView sized and spaced from dimension resources. It is tagged
                // with its page index so onPageScrolled can find it, and it starts gray.
                TextView linearLayout = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) getActivity().getResources().getDimension(R.dimen.indicator_left_right_padding),
                        5,
                        (int) getActivity().getResources().getDimension(R.dimen.indicator_left_right_padding), 5
                );
                linearLayout.setLayoutParams(params);
                linearLayout.setTag(i);
                linearLayout.setWidth((int) getActivity().getResources().getDimension(R.dimen.indicator_height_width));
                linearLayout.setHeight((int) getActivity().getResources().getDimension(R.dimen.indicator_height_width));
                linearLayout.setBackgroundResource(R.drawable.circular_light_gray);
                this.indicatorLayout.addView(linearLayout);
            }
    }
}
