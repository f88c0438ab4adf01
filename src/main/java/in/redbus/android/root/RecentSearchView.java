/*
 * Callback contract that lets a recent-search list report item clicks and fill each
 * RecentSearchAdapter holder from an untyped item.
 */
package in.redbus.android.root;

import in.redbus.android.busBooking.home.RecentSearchAdapter;

public interface RecentSearchView {

    void onRecentSearchItemClick(Object item);

    void bindData(Object item, RecentSearchAdapter.RecentSearchHolder holder);

}
