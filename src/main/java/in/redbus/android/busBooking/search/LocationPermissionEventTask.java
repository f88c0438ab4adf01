/*
 * Runnable bound to a SearchBuses screen that sends the days-to-journey event and then the
 * location permission status event, passing along whether GPS is enabled.
 */
package in.redbus.android.busBooking.search;

import com.lorralin.core.utils.L;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.util.Utils;

public final class LocationPermissionEventTask implements Runnable {
    public final SearchBuses searchBuses;

    public LocationPermissionEventTask(SearchBuses searchBuses) {
    this.searchBuses = searchBuses;
  }

    @Override
    public final void run() {
    String obj = SearchBuses.SRP_LIST_V3_FRAGMENT;
    SearchBuses searchBuses = this.searchBuses;
    // Both sends share one try block, so an exception in the first skips the second. Any exception
    // is logged and swallowed, so nothing escapes run.
    try {
      searchBuses.sendDaysToJourneyEvent();
      RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().fetchAndSendLocationPermissionEvents("srp_location_permission_status", searchBuses, Utils.isGPSEnabled(searchBuses));
    } catch (Exception e) {
      L.e(e);
    }
  }
}
