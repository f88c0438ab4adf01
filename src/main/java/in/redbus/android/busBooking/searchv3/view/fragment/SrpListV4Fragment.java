package in.redbus.android.busBooking.searchv3.view.fragment;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.data.objects.searchv3model.BottomFilter;

/**
 * The SRP list shown when red deals SRP V4 is on: the V3 list, whose previously-viewed tag opens
 * the filtered screen with this list as its listener.
 */
public class SrpListV4Fragment extends SrpListFragment {

    public final void showPreviouslyViewedFilteredScreen(BottomFilter bottomFilter) {
        // As openFilteredFragment, plus mListner so clearing the filter reaches this list.
        SrpFilteredFragment fragment = new SrpFilteredFragment();
        fragment.bottomFilter = bottomFilter;
        fragment.mListner = this;
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment, "SrpFilteredFragment")
                .addToBackStack("SrpFilteredFragment")
                .commit();
        AnalyticsEngine.Companion.getInstance().pushEvent("previously_viewed_icon_tapped");
    }
}
