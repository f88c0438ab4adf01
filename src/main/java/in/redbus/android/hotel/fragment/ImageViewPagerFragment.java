/*
 * Shows a swipeable pager of images, choosing between hotel photos and user photos from the
 * fragment's "mode" argument, and reports each page the user lands on. onCreateView inflates the
 * layout and keeps it in rootView. onActivityCreated then calls findViews(), which reads the
 * ViewPager out of rootView, and setupAdapter(), which picks the adapter and registers the page
 * listener, so that order is required. Each page selection posts a HotelImageShown event on the
 * default EventBus with a one-based page number. Every method first asks getPatch for a runtime
 * replacement, and runs it instead of its own body when the patch does not call super.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.hotel.adapter.HotelImagesAdapter;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ImageViewPagerFragment extends Fragment {
    /**
     * Set by findViews(); setupAdapter() needs it to be non-null.
     */
    private ViewPager viewPager;
    /**
     * Created by setupAdapter() and read by the page listener.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Inflated view, kept so that findViews() can search it after onCreateView returns.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(ImageViewPagerFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            // When a patch is present, the normal inflation is skipped either way: a patch that
            // does not call super supplies the view, and otherwise the base Fragment's
            // onCreateView result is returned.
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                return (View) super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_image_view_pager, null);
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(ImageViewPagerFragment.class, "onActivityCreated", Bundle.class);
        // Whenever a patch is present, findViews() and setupAdapter() are skipped, so viewPager
        // and pagerAdapter stay unset.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
            // findViews() must run before setupAdapter(), because setupAdapter() calls setAdapter
            // on viewPager.
            findViews();
            setupAdapter();
        }
    }

    private void findViews() {
        // The patch is looked up under the key "a", so a replacement for this method must be
        // registered under that name.
        Patch patch = EvdezoCrashReporter.getPatch(ImageViewPagerFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            viewPager = (ViewPager) rootView.findViewById(R.id.image_view_pager);
        }
    }

    private void setupAdapter() {
        // The key here is "b".
        Patch patch = EvdezoCrashReporter.getPatch(ImageViewPagerFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // A missing "mode" key reads as 0 and therefore selects hotel images, and any non-zero
            // value selects user images; getArguments() must be non-null here.
            int pagerType = getArguments().getInt("mode"); // 0 for hotel image,1 for users image
            if (pagerType == 0) {
                // Both adapters are given the child fragment manager, so their page fragments are
                // nested under this fragment.
                pagerAdapter = new HotelImagesAdapter(getChildFragmentManager());
            } else {
                pagerAdapter = new UsersImagesAdapter(getChildFragmentManager());
            }
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when setupAdapter()
     * registers it. Only onPageSelected does any work on its unpatched path; the other two
     * callbacks do nothing unless a patch applies.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPageScrolled", int.class, float.class, int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position, positionOffset, positionOffsetPixels}).toPatchJoinPoint());
            }
        }

        @Override
        public void onPageSelected(int position) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPageSelected", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());
            } else {
                pagerAdapter.getItemPosition(position);
                // position is zero-based, so selecting the first page posts "1" and selecting the
                // third posts "3".
                EventBus.getDefault().post(new Events.HotelImageShown(String.valueOf(position + 1)));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPageScrollStateChanged", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{state}).toPatchJoinPoint());
            }
        }
    };
}
