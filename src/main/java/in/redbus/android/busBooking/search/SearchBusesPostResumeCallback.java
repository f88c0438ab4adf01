/*
 * Post-resume callback for a SearchBuses screen; every callbackId value reaches the default
 * branch, so each call runs showSrpFragment.
 */
package in.redbus.android.busBooking.search;

public final class SearchBusesPostResumeCallback implements SearchBuses.PostResumeCallback {
    /**
     * Stored, but it does not change the outcome, because the switch has only a default branch.
     */
    public final int callbackId;
    public final SearchBuses searchBuses;

    public SearchBusesPostResumeCallback(SearchBuses searchBuses, int i) {
    this.callbackId = i;
    this.searchBuses = searchBuses;
  }

    @Override
    public final void onPostResumeCalled() {
    int i = this.callbackId;
    SearchBuses searchBuses = this.searchBuses;
    switch (i) {
      default:
        String obj = SearchBuses.SRP_LIST_V3_FRAGMENT;
        searchBuses.showSrpFragment();
      }
  }
}
