/*
 * Entry screen for ambassador deep links. It reads the order id from the link, asks the presenter
 * to load that order, and then forwards the user to another screen and closes itself. If any trip
 * in the order already has a ticket number, it opens the ticket screen. Otherwise it writes the
 * booking type, request params, passengers and seats into the BookingDataStore singleton, then
 * opens the summary screen. The presenter's loading and message callbacks do nothing here; only
 * the success callback acts.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.velrenia.VelreNiaActivity;

import in.redbus.android.R;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.RedbusActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class OTBSummaryDeeplinkActivity extends RedbusActionBarActivity implements OTBSummaryDeeplinkPresenter.View {

    /**
     * The presenter's feedback callbacks have empty bodies, so nothing is shown while the order
     * loads or if it fails.
     */
    @Override
    public void showSnackMessage(int id) {

    }

    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void stopInteraction(boolean block) {

    }

    @Override
    public void onBackPressed() {
        // When super does not finish this activity, the user goes to the home screen rather than
        // staying on this blank screen.
        super.onBackPressed();
        if (!isFinishing()) {
            Navigator.navigateToHomeScreen(OTBSummaryDeeplinkActivity.this, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_deeplink_layout);
        // If the ambassador_link extra is missing, no request is made and the screen stays empty.
        Intent intent = getIntent();
        String ambassadorLink = intent.getStringExtra("ambassador_link");
        if (ambassadorLink != null) {
            Uri uri = Uri.parse(ambassadorLink);
            // The order id comes from the link's id query parameter. It is null if the parameter
            // is absent.
            String id = uri.getQueryParameter("id");
            OTBSummaryDeeplinkPresenter.Presenter presenter = new OTBSummaryDeeplinkPresenterImpl(this);
            presenter.fetchOrderDetails(id);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link delivered to an instance that is already running is handled the same way as in
        // onCreate, with a new presenter.
        String ambassadorLink = intent.getStringExtra("ambassador_link");
        if (ambassadorLink != null) {
            Uri uri = Uri.parse(ambassadorLink);
            String id = uri.getQueryParameter("id");
            OTBSummaryDeeplinkPresenter.Presenter presenter = new OTBSummaryDeeplinkPresenterImpl(this);
            presenter.fetchOrderDetails(id);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button, including the fallback to the
            // home screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Other menu items go to super, but false is returned whatever super reports.
                super.onOptionsItemSelected(item);
                return false;
        }
    }

    @Override
    public void onOrderIdDetailsSuccess(OTBRequestParams otbRequestParams, ArrayList<SeatData> seatdata) {
        // A trip with a non-empty ticket number means the order is already booked. The first such
        // trip decides the screen, and the loop returns at once.
        List<OrderDetails.Trips> trips = otbRequestParams.getOrderDetails().getTrips();
        for (OrderDetails.Trips trip : trips) {
            if (trip.getTin() != null && !TextUtils.isEmpty(trip.getTin())) {
                Intent intent = new Intent(OTBSummaryDeeplinkActivity.this, OldVelreNiaActivity.class);
                // The Rubicon flag takes precedence over the new-bus-buddy and pilgrimage flags.
                // With no feature config, OldVelreNiaActivity is used.
                if (MemCache.getFeatureConfig()!= null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled) {
                    intent = new Intent(OTBSummaryDeeplinkActivity.this, VelreNiaActivity.class);
                } else if (MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled())) {
                    intent = new Intent(this, VelreNiaV3Activity.class);
                }
                intent.putExtra("ticket_id", trip.getTin());
                startActivity(intent);
                finish();
                return;
            }
        }
        // This point is reached only when no trip has a ticket number, so the summary and payment
        // flow opens instead.
        Intent intent = new Intent(OTBSummaryDeeplinkActivity.this, OTBSummaryActivity.class);
        intent.putExtra("REQUEST_PARAM", otbRequestParams);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The booking type and params are put in the shared store before the summary screen
        // starts, so that it can read them there.
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.AMBASSADOR);
        BookingDataStore.getInstance().setOtbRequestParams(otbRequestParams);
        // Passengers and seats are paired by position. For example, with passengers [A, B] and
        // seats [L1, L2], A gets L1 and B gets L2. There must be at least as many seats as
        // passengers, or get(i) throws.
        int i = 0;
        for (BusCreteOrderRequest.Passenger passenger : otbRequestParams.getPassengers()) {
            passenger.setSeatNumber(seatdata.get(i).getId());
            // Each passenger is marked valid, so the summary does not ask for their details again.
            passenger.setDetailsValid(true);
            i++;
        }
        BookingDataStore.getInstance().setPassengerDatas(otbRequestParams.getPassengers());
        BookingDataStore.getInstance().setSelectedSeats(seatdata);
        startActivity(intent);
        // Finishing removes the deep-link screen from the back stack.
        finish();

    }
}
