package in.redbus.android.busBooking.searchv3.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import in.redbus.android.busBooking.search.ScrollListener;
import in.redbus.android.pokus.Pokus;

class BaseSearchFragment$3 implements ScrollListener {
    public final BaseSearchFragment searchFragment;

    public BaseSearchFragment$3(BaseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onScrollUp(int scrolledDistance) {
        BaseSearchFragment fragment = this.searchFragment;
        // Hides the bar only after the top visible row is past position 1 and the
        // scroll exceeds 1 px.
        if (fragment.resultsRecyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) fragment.resultsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 1 && scrolledDistance > 1) {
            fragment.setVisibility(View.GONE);
            if (Pokus.isInlineFiltersEnabled().getFirst() && fragment.topOperatorListAdapter != null) {
                fragment.handler.postDelayed(() -> {
                }, 200);
            }
        }
    }

    public void onScrollDown(int scrolledDistance) {
        BaseSearchFragment fragment = this.searchFragment;
        if (fragment.resultsRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int topPosition = ((LinearLayoutManager) fragment.resultsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Shows the bar again only after a scroll of at least 20 px. The
            // operator filter returns only when row 1 is at the top and inline filters are
            // enabled.
            if (scrolledDistance <= -20) {
                fragment.setVisibility(View.VISIBLE);
                if (topPosition == 1 && Pokus.isInlineFiltersEnabled().getFirst() && fragment.topOperatorListAdapter != null) {
                    fragment.showView(fragment.operatorFilter);
                }
            }
        }
    }
}
