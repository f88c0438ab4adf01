/*
 * Supplies coordinates to the presenter's log upload once a location request finishes. A fix sends
 * the last known latitude and longitude; any failure sends 0, 0 instead, so the logs are still
 * sent.
 */
package in.redbus.android.busBooking.searchv3.presenter;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationResult;
import com.lorralin.core.utils.location.RbLocation;

/***
 * Callback for fetch current location(RbLocation)
 */
class SearchPresenterLocationCallback implements RbLocation.RbLocationCallback {
    private final double fallbackLatitude = 0;
    private final double fallbackLongitude = 0;
    private final SearchPresenter presenter;

    public SearchPresenterLocationCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        double lat = locationResult.getLastLocation().getLatitude();
        double lng = locationResult.getLastLocation().getLongitude();
        presenter.sendLogsToCassandra(lat, lng);
    }

    @Override
    public void onFailure(@NonNull int error) {
        // The error code is not inspected; every failure reports the same 0, 0 fallback.
        double lat = fallbackLatitude;
        double lng = fallbackLongitude;
        presenter.sendLogsToCassandra(lat, lng);
    }
}
