/*
 * Runs the bus payment screen for open-ticket (OTB), rebooking and ambassador flows, on top of the
 * shared bus payment activity. It logs OTB screen-open analytics on start and handles two dialog
 * button codes and the timeout dialog. Each path either clears booking data and returns home, or
 * reopens the OTB summary with the stored request parameters. The isNonError flag tracks whether
 * the user left through one of those paths; if not, onDestroy shows a card error toast.
 */
package in.redbus.android.payment.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.events.BusEvents;
import in.redbus.android.navigate.Navigator;

public class OTBBusPaymentActivity extends BusPaymentActivity {

    /**
     * Starts false and is set true only by onDialogPositiveButtonClick and
     * onTimeOutInfoDialogClick. Leaving any other way, such as pressing back, leaves it false, so
     * onDestroy shows the error toast.
     */
    private boolean isNonError = false;

    @Override
    public void onStart() {
        super.onStart();
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentOptionsScreenOpenEvent();
        BusEvents.gaOTBTypeBookingScreenOpenEvent("OTBBusPaymentActivity");
    }

    @Override
    public void onDestroy() {
        if (!isNonError) {
            Toast.makeText(this, getString(R.string.otb_card_error), Toast.LENGTH_LONG).show();
        }
        super.onDestroy();
    }

    @Override
    public void onDialogPositiveButtonClick(int buttonCode) {
        isNonError = true;

        switch (buttonCode) {
            // Offer request: only when the current fragment is a BusPaymentFragment. The progress
            // dialog is created and given a message here but not shown.
            case 556:
                if (fragment instanceof BusPaymentFragment) {
                    mProgressDialog =  new ProgressDialog(App.getContext());
                    mProgressDialog.setMessage("FetchingOffers");
                    fragment.onOfferRequested();
                    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentDealSeekerEvent();
                }
                break;

            // Exit dialog: an OTB booking wipes all booking data and goes home, while rebooking or
            // ambassador bookings return to the OTB summary. Other bookings do nothing beyond
            // setting the flag.
            case 557:
                if (BookingDataStore.getInstance().isOTBBooking()) {
                    BookingDataStore.getInstance().clearAllData();
                    navigateToHomeScreen();
                } else if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isAmbassadorBooking()) {
                    refreshOTBSummaryScreen(this);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTimeOutInfoDialogClick() {
        isNonError = true;
        // Finishes before branching. In the OTB case the data is cleared with no new screen
        // started, and in the other cases the summary screen is opened as well.
        finish();

        if (BookingDataStore.getInstance().isOTBBooking()) {
            BookingDataStore.getInstance().clearAllData();
        } else if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isAmbassadorBooking()) {
            refreshOTBSummaryScreen(this);
        }
    }

    private void refreshOTBSummaryScreen(Activity activity) {
        // CLEAR_TOP reuses an OTB summary already in the back stack. The stored OTB request params
        // are passed as REQUEST_PARAM so it can reload, and the given activity is finished.
        Intent intent = new Intent(activity, OTBSummaryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().getOtbRequestParams());
        activity.startActivity(intent);
        activity.finish();
    }

    private void navigateToHomeScreen() {
        Intent nextIntent;
        nextIntent = new Intent();
        nextIntent.setClass(this, Navigator.getHomeScreenClass());
        // CLEAR_TOP with BROUGHT_TO_FRONT returns to an existing home instance instead of stacking
        // a new one; this activity then finishes.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(nextIntent);
        finish();
    }

    private void navigateToSearchBuses() {
        Intent nextIntent;
        nextIntent = new Intent();
        nextIntent.setClass(this, Navigator.getSrpScreenClass());
        // Same pattern as navigateToHomeScreen, but it targets the search results screen class.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(nextIntent);
        finish();
    }

}
