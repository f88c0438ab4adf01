/*
 * Screen logic shown after a failed bus payment that decides where the user goes next.
 * initiateTimer reads the failure reference and the remaining payment time from the launching
 * intent, and must run before navigateUserToCorrectPage for the time check to see that value.
 * Bus-pass payments and journeys with enough time left go back to payment; otherwise seat
 * availability is checked through SeatStatusInteractor. Its callbacks either finish with
 * RESULT_OK, open the seat layout or only drop the progress dialog. Back always returns to the
 * home screen.
 */
package in.redbus.android.payment.bus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.busBooking.seatlayout.SeatSelectionScreen;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.Interactor.SeatStatusInteractor;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.root.RedbusActionBarActivity;

@Deprecated
public class BusPaymentFailureBaseActivity extends RedbusActionBarActivity implements SeatStatusInteractor.SeatStatusApiCallback {
    private static final int SEAT_STATUS = 2;
    /**
     * Created by initiateTimer only when the intent carries remaining_time, and cancelled in
     * onDestroy.
     */
    protected CountDownTimer timer;
    protected String referenceNo;
    /**
     * Milliseconds left for payment. It stays 0 when no remaining_time extra is present, which for
     * any non-negative cutoff makes navigateUserToCorrectPage fall through to the seat check.
     */
    private long durationRemaining;

    private ProgressDialog progressDialog;
    private SeatStatusInteractor seatStatusInteractor;

    public void initiateTimer() {
        if (getIntent().hasExtra("payment_failure_reference"))
            referenceNo = getIntent().getStringExtra("payment_failure_reference");
        if (getIntent().hasExtra("remaining_time")) {
            durationRemaining = getIntent().getLongExtra("remaining_time", 0);

            // Ticks every second; onTick keeps durationRemaining current, so later checks use the
            // time left at that moment rather than the launch value.
            timer = new CountDownTimer(durationRemaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    durationRemaining = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                }
            };
        }
    }

    private void checkSeatIsAvailable() {
        showProgressBarWithSingleMessage(R.string.pleaseWait);
        BookingDataStore bookingData = BookingDataStore.getInstance();
        // Without a selected bus, or with one whose seats are not available, no seat check is made
        // and the user goes back to the search results.
        if (bookingData.getSelectedBus() == null) {
            navigateToSearchPage();
        } else if (bookingData.getSelectedBus().getIsSeatAvailable()) {
            seatStatusInteractor = new SeatStatusInteractor(bookingData.getSelectedBus(), bookingData.getDateOfJourneyData(),
                    bookingData.getSelectedSeats(), this);
            seatStatusInteractor.getSeatStatusData();
        } else
            navigateToSearchPage();
    }

    private void showProgressBarWithSingleMessage(int messageId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(messageId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void navigateUserToCorrectPage() {
        /*
         Case - 1 : If its a bus pass payment then we shouldnt check seat availability
         and navigate to payment page
         */
        boolean isPassPayment = (getIntent() != null && getIntent().getBooleanExtra("bus_pass_payment", false));

        if (isPassPayment) {
            navigateToPaymentPage();
        }
        /*
         * Case - 2 : remainingTime value shows maximum time allowed on payment screen
         * Condition : If remaining time is greater then cutoff time only then navigate to payment
         * else, the seat status is checked.
         * NOTE: Cutoff time is in minutes.
         *
         */
        else if (getTimeInSeconds(durationRemaining) > (MemCache.getFeatureConfig().getPaymentNavigationCutoffTime() * 60)) {
            navigateToPaymentPage();
        }
        //Case -3: checks for the seat status; if the seat is available this screen finishes with RESULT_OK, else the user is navigated to Seat Layout.
        else {
            checkSeatIsAvailable();
        }

    }

    private long getTimeInSeconds(long miliSec) {
        // Integer division drops the fraction, so 59999 ms counts as 59 s.
        return (int) (miliSec / 1000);//milisec to sec
    }

    private void navigateToPaymentPage() {
        Intent intent;
        if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            intent = PaymentBaseActivity.getNewPaymentIntent(this);
        } else {
            intent = PaymentBaseActivity.getPaymentIntent(this);
        }

        // CLEAR_TOP with SINGLE_TOP reuses a payment screen already in the task and removes the
        // screens above it, instead of stacking a second payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Navigator.getHomeScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }


    @Override
    public void onSeatStatusResponse(SeatStatus seatStatus) {
        hideProgressDialog();

        L.d("SeatStatus", "onResponse " + seatStatus);

        // A null status only hides the dialog and leaves the user on this screen.
        if (seatStatus != null) {
            if (seatStatus.isAvailable()) {
                setResult(RESULT_OK);
                finish();
            } else
                navigateToSeatLayoutPage();
        }
    }

    @Override
    public void onSeatStatusError(NetworkErrorType errorCode) {
        // Errors and a lost network only dismiss the dialog; no navigation follows.
        L.d("SeatStatus", "onError " + errorCode.toString());
        hideProgressDialog();
    }

    @Override
    public void onNetworkNotAvailable() {
        hideProgressDialog();
    }

    private void hideProgressDialog() {
        // The callbacks that call this come from the interactor started in checkSeatIsAvailable
        // after the dialog was shown there, so progressDialog is set by then.
        progressDialog.dismiss();
    }

    private void navigateToSearchPage() {
        BookingDataStore bookingData = BookingDataStore.getInstance();
        Class<?> srpScreenClass = Navigator.getSrpScreenClass();

        // Passes the stored source, destination and journey date so the results screen can rebuild
        // the same search.
        Intent intent = new Intent(this, srpScreenClass);
        intent.putExtra("SOURCE", bookingData.getSourceCity());
        intent.putExtra("DESTINATION", bookingData.getDestCity());
        intent.putExtra("DOJ", bookingData.getDateOfJourneyData());

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    private void navigateToSeatLayoutPage() {
        Intent intentMain = new Intent(this, SeatSelectionScreen.class);
        // Hands over the currently selected bus so the seat layout opens for that bus.
        intentMain.putExtra("SELECTED_BUS", BookingDataStore.getInstance().getSelectedBus());
        intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intentMain);
    }
}
