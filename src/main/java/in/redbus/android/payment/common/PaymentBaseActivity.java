/*
 * Base screen for payment flows. It binds the toolbar's title and timer views when content is set,
 * runs a one-second countdown of the time left to pay, and relays payment-option selections and
 * confirmations to a listener that a subclass registers. The countdown seeds `remainingDuration`
 * from a setter or the `remaining_time` intent extra. Each tick records the value in
 * `durationInMilliSeconds`, which is later passed to the net banking screen. The net banking
 * choice starts `NetBankingActivity` for a result, and `onActivityResult` hands the returned form
 * data to the same listener. Subclasses supply the timeout behaviour through `onTimeOut` and
 * `onTimeOutInfoDialogClick`.
 */
package in.redbus.android.payment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.communicator.SeatSelectCommunicator;
import in.redbus.android.communicator.payment.PaymentCommunicator;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.BusPaymentNetworkManager;
import in.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.NetBankingActivity;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.view.InfoDialog;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts both as the selection listener for the instruments view and as a confirmation listener.
 * Several "selected" or "chosen" callbacks are treated as immediate confirmations and relayed to
 * `paymentOptionConfirmationListener`.
 */
public abstract class PaymentBaseActivity extends BaseActivityK implements CountDownTimerListener, InfoDialog.ButtonClickListener, PaymentOptionConfirmationListener, PaymentInstrumentsView.PaymentItemSelectionListener {

    /**
     * Request code that `onActivityResult` matches to recognise the net banking result.
     */
    private static final int NET_BANKING_FORM = 2222;

    private TextView timerTextView;
    private InfoDialog infoDialog;
    /**
     * Replaced on each `startTimer` call and cancelled in `onDestroy`.
     */
    protected CountDownTimer countDownTimer;
    /**
     * Milliseconds left to pay. Zero makes `startTimer` fall back to the `remaining_time` intent
     * extra.
     */
    protected long remainingDuration;
    /**
     * Value from the latest timer tick. It stays zero until the first tick.
     */
    private long durationInMilliSeconds;
    private ImageView timerImageView;

    private BusPaymentNetworkManager busPaymentNetworkManager;
    /**
     * Intent extra key under which the offline block duration is sent to `NetBankingActivity`.
     */
    static final String OFFLINE_BLOCK_DURATION ="OFFLINE BLOCK DURATION";

    /**
     * Set only by `onNonPopularPaymentWithSubTypeSelected`.
     */
    private long offlineBlockDuration;
    private TextView titleTextView;
    /**
     * Target of every relayed callback. It is null until `setPaymentOptionConfirmationListener`
     * runs, so it must be set before any payment callback arrives.
     */
    private PaymentOptionConfirmationListener paymentOptionConfirmationListener;

    /**
     * Read by `launchSeatSelection` to unblock seats held for this order.
     */
    private String OrderId;

    /**
     * Looks up the title and timer views inside the toolbar right after inflation. The layout must
     * contain `R.id.toolbar`, and this must run before `setTitle`, `setTimerTextView`,
     * `hideTimerTextView` or `startTimer` touch those views.
     */
    @Override
    public void setContentView(@LayoutRes int layout) {
        super.setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleTextView = (TextView)toolbar.findViewById(R.id.title);
        timerTextView = (TextView) toolbar.findViewById(R.id.timer);
        timerImageView = toolbar.findViewById(R.id.ivTimer);
        setSupportActionBar(toolbar);
    }

    /**
     * Writes into the toolbar's own title view rather than the framework title.
     */
    @Override
    public void setTitle(int titleLabel){

        titleTextView.setText(titleLabel);
    }

    public void setTitle(String text){
        titleTextView.setText(text);
    }

    /**
     * Unlike the layout-id overload, this searches the whole supplied view for the title and timer
     * views, not only the toolbar.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        titleTextView = (TextView)view.findViewById(R.id.title);
        timerTextView = (TextView) view.findViewById(R.id.timer);
        timerImageView = view.findViewById(R.id.ivTimer);
        setSupportActionBar(toolbar);
    }

    /**
     * Passes `false` as the second argument to `PaymentCommunicator.getNewPaymentIntent`.
     */
    public static Intent getNewPaymentIntent(final Activity activity) {

        return PaymentCommunicator.getNewPaymentIntent(activity, false);
    }

    public static Intent getPaymentIntent(final Activity activity) {

        return PaymentCommunicator.getPaymentIntent(activity);
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds. For example, 125000 ms gives
     * seconds 125 % 60 = 5 and minutes (124995 / 1000) / 60 = 124 / 60 = 2, producing "02:05".
     * Minutes of 100 or more are printed in full without a cap.
     */
    private String getTimeInMinutesAndSecond(long timeInMilliSec) {

        int seconds = (int) (timeInMilliSec / 1000L % 60L);
        long minutes = ((timeInMilliSec - seconds) / 1000L) / 60L;
        String time = (minutes < 10 ? "0" + minutes  :  Long.toString(minutes));
        time += (seconds < 10 ? ":" + "0" + seconds : ":" + seconds);
        return time;
    }
    /**
     * Called from the timer's `onFinish`, after card data and offer code are cleared and the timer
     * shows zero.
     */
    public abstract void onTimeOut();

    /**
     * `CLEAR_TOP` with `BROUGHT_TO_FRONT` returns to an existing summary activity in the task,
     * removing the activities above it. The `reload` flag and the stored request params are passed
     * along.
     */
    private void refreshOTBSummaryScreen(Activity activity) {
        Intent intent = new Intent(activity, OTBSummaryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("reload", true);
        intent.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().getOtbRequestParams());
        startActivity(intent);
    }

    /**
     * Serialises the object to JSON with Gson on a new single-thread executor created per call.
     * The writer is closed in `finally` even if writing fails, and any `IOException` is silently
     * dropped.
     */
    private void writeToFile(final String fileName, final Object object) {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        if (pool.isShutdown() || pool.isTerminated()) return;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();

                try
                {
                    FileWriter writer = new FileWriter(fileName);
                    try {
                        writer.write(gson.toJson(object));
                    } finally {
                        writer.close();
                    }
                }catch(IOException e)
                {
                }
            }
        });
    }

    /**
     * Reports the latest tick value, not the starting duration.
     */
    public long getDurationInMilliSeconds() {

        return durationInMilliSeconds;
    }

    public long getOfflineBlockDuration() {

        return offlineBlockDuration;
    }

    public String getOrderId() {
        return OrderId;
    }

    /**
     * Returns null when the launching intent has no `RESCHEDULEDATA` extra, and that null is
     * forwarded unchanged by `launchSeatSelection`.
     */
    public CancellationReschedulableData getRescheduleDataIfAvail() {
        return getIntent().getParcelableExtra("RESCHEDULEDATA");
    }

    /**
     * `timerTextView` must already be bound, while the image view is optional and null-checked.
     */
    public void hideTimerTextView() {
        timerTextView.setVisibility(View.GONE);
        if (timerImageView != null) {
            timerImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills and shows the three step labels only when progressive steps are enabled in the feature
     * config. Otherwise the app bar is left untouched.
     */
    public void initialiseToolBar(AppBarLayout appBarLayout, String prevScreenName, String currentScreenName, String nextScreenName){
        if(MemCache.getFeatureConfig().isProgressiveStepsEnabled()) {
            TextView prevScreenNameTv = appBarLayout.findViewById(R.id.prevScreenNameTV);
            prevScreenNameTv.setText(prevScreenName);
            prevScreenNameTv.setVisibility(View.VISIBLE);

            TextView currentScreenNameTv = appBarLayout.findViewById(R.id.currentScreenNameTV);
            currentScreenNameTv.setText(currentScreenName);
            currentScreenNameTv.setVisibility(View.VISIBLE);

            TextView nextScreenNameTv = appBarLayout.findViewById(R.id.nextScreenNameTV);
            nextScreenNameTv.setText(nextScreenName);
            nextScreenNameTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears seat data first, then releases held seats when allowed, and then routes back.
     * Rebooking or ambassador flows go to the OTB summary screen. Otherwise the user goes to seat
     * selection if the selected bus still has seats, or to search results if not.
     */
    public void launchSeatSelection() {

        BookingDataStore.getInstance().clearSeatData();

        BusData busData = BookingDataStore.getInstance().getSelectedBus();
        //Unblock the already blocked seats before going back
        Intent intent;
        // Unblocking happens only when the feature flag is on and an order id has been set through
        // `setOrderId`.
        if(MemCache.getFeatureConfig().isUnblockSeatsEnabled()){
            String orderId = OrderId;
            if(orderId!=null){
                busPaymentNetworkManager.unblockSelectedSeat(orderId);
            }
        }
        // In this branch the payment screen is not finished; the clear-top intent handles removal.
        if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isAmbassadorBooking()) {
            refreshOTBSummaryScreen(this);
        } else {
            // A missing bus or one without available seats falls through to the search results
            // screen.
            if (busData != null && busData.getIsSeatAvailable()) {
                intent = SeatSelectCommunicator.getSeatSelectActivityIntent(this);
                intent.putExtra("SELECTED_BUS", busData);
                intent.putExtra("RESCHEDULEDATA",getRescheduleDataIfAvail());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } else {
                // Rebuilds the search query from the stored source city, destination city and
                // journey date.
                intent = new Intent();
                intent.setClass(this, Navigator.getSrpScreenClass());
                intent.putExtra("SOURCE", BookingDataStore.getInstance().getSourceCity());
                intent.putExtra("DESTINATION", BookingDataStore.getInstance().getDestCity());
                intent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData());
                intent.putExtra("RESCHEDULEDATA",getRescheduleDataIfAvail());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            // Finishes the payment screen after either non-rebooking route.
            finish();
        }

    }

    /**
     * The two checks run independently. The net banking result requires OK, the matching request
     * code and non-null `data`, since extras are read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == NET_BANKING_FORM) {
            String netBankingFormString = data.getExtras().getString("form post data");
            SelectedPaymentItemData selectedPaymentItemData = data.getExtras().getParcelable("selected payment item data");
            // The posted form string travels as the payment request argument of the listener call.
            paymentOptionConfirmationListener.onNonPopularPaymentWithSubTypesConfirmed(selectedPaymentItemData,netBankingFormString);
        }

        // Runs for any request or result code. A result carrying `isFromWFT` pops the top
        // back-stack entry, if one exists, before showing the payment-option bottom sheet.
        if(data!=null && data.hasExtra("isFromWFT")) {
            if(getSupportFragmentManager()!=null) {
                if(getSupportFragmentManager().getBackStackEntryCount()>0) {
                    getSupportFragmentManager().popBackStack();
                }
                WFTErrorHandlingBottomSheet wftErrorHandlingBottomSheet = WFTErrorHandlingBottomSheet.newInstance(getString(R.string.select_payment_option),getString(R.string.recommended_pi));
                wftErrorHandlingBottomSheet.show(getSupportFragmentManager(), "WFTErrorHandlingBottomSheet");
            }

        }

    }

    @Override
    public void onCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String instrumentJsonToServer) {
        paymentOptionConfirmationListener.onCardPaymentConfirmed(cardGenericPaymentData, instrumentJsonToServer);
    }

    @Override
    public void onCardPaymentSelected(CardGenericPaymentData cardGenericPaymentData, String instrumentJsonToServer) {
        // Selecting a card is treated as confirming it.
        paymentOptionConfirmationListener.onCardPaymentConfirmed(cardGenericPaymentData, instrumentJsonToServer);
    }

    @Override
    public void onCashonDeliveryPaymentOptionConfirmed(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        paymentOptionConfirmationListener.onCashonDeliveryPaymentOptionConfirmed(selectedPaymentItemData, paymentRequest);
    }

    /**
     * The network manager is created and `BookingDataStore` is restored from the bundle before
     * `super.onCreate`. Card data and offer code are then reset on every creation, including
     * recreation after a configuration change.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        busPaymentNetworkManager = new BusPaymentNetworkManager();
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        super.onCreate(savedInstanceState);
        BookingDataStore.getInstance().clearUserCardData();
        BookingDataStore.getInstance().setOfferCode("");
    }

    /**
     * Cancelling stops further `onTick` and `onFinish` calls after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A provider selection is relayed as a provider confirmation.
     */
    @Override
    public void onIndependentPaymentProviderSelected(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        paymentOptionConfirmationListener.onIndependentPaymentServiceProviderConfirmed(selectedPaymentItemData, paymentRequest);
    }

    @Override
    public void onIndependentPaymentServiceProviderConfirmed(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        paymentOptionConfirmationListener.onIndependentPaymentServiceProviderConfirmed(selectedPaymentItemData, paymentRequest);
    }

    /**
     * Fired by the dialog from `showTimeOutDialog`, because that method registers this activity as
     * its button listener.
     */
    @Override
    public void onInfoDialogButtonClick() {
        onTimeOutInfoDialogClick();
    }

    public abstract void onTimeOutInfoDialogClick();

    @Override
    public void onLastUsedPaymentOptionConfirmed(GenericPaymentData genericPaymentData, String paymentRequest) {
        paymentOptionConfirmationListener.onLastUsedPaymentOptionConfirmed(genericPaymentData, paymentRequest);
    }

    /**
     * Routes through this class's own confirmed handler, which forwards to the listener.
     */
    @Override
    public void onLastUsedPaymentOptionSelected(GenericPaymentData genericPaymentData, String paymentRequest) {
        onLastUsedPaymentOptionConfirmed(genericPaymentData, paymentRequest);
    }

    /**
     * Stores the offline block duration and copies every form parameter into string extras. It
     * then opens net banking for a result under `NET_BANKING_FORM`. `formParams` must be non-null.
     * Because `putExtras` is applied last, a form key matching one of the fixed keys replaces that
     * value.
     */
    @Override
    public void onNonPopularPaymentWithSubTypeSelected(PaymentOptionsType.PaymentType paymentType, long offlineBlockDuration, String businessUnit, double amountToPay, Map<String, String> formParams) {
        this.offlineBlockDuration = offlineBlockDuration;
        Bundle formParamsBundle = new Bundle();
        for (Map.Entry<String,String> entry:formParams.entrySet()) {
            formParamsBundle.putString(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(this, NetBankingActivity.class);
        intent.putExtra("NET_BANKING_PAYMENT_OPTIONS", paymentType);
        // Sends the last tick value, which is 0 if the timer has not ticked yet.
        intent.putExtra("remaining_time", getDurationInMilliSeconds());
        intent.putExtra(OFFLINE_BLOCK_DURATION, offlineBlockDuration);
        intent.putExtra("BusinessUnit", businessUnit);
        intent.putExtra("amount_to_pay", amountToPay);
        intent.putExtras(formParamsBundle);
        startActivityForResult(intent, NET_BANKING_FORM);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onNonPopularPaymentWithSubTypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        paymentOptionConfirmationListener.onNonPopularPaymentWithSubTypesConfirmed(selectedPaymentItemData, paymentRequest);
    }

    /**
     * Home navigates back and reports the event handled. Other items still reach `super`, but
     * false is returned whatever it decides.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                super.onOptionsItemSelected(item);
                return false;
        }
    }

    @Override
    public void onPopularPaymentWithSubTypeSelected(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        // A popular subtype selection goes straight to the popular confirmation callback.
        paymentOptionConfirmationListener.onpopularPaymentWithSubtypesConfirmed(selectedPaymentItemData, paymentRequest);
    }


    /**
     * `BookingDataStore` is restored here as well as in `onCreate`, so on recreation it receives
     * the same bundle twice.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves booking state after the activity's own state into the same bundle that `onCreate`
        // and `onRestoreInstanceState` read back.
        BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
    }

    /**
     * Choosing a saved card confirms it immediately.
     */
    @Override
    public void onSavedCardChosen(CardGenericPaymentData cardGenericPaymentData, String instrumentJsonToServer) {
        onSavedCardPaymentConfirmed(cardGenericPaymentData, instrumentJsonToServer);
    }

    @Override
    public void onSavedCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String instrumentJsonToServer) {
        paymentOptionConfirmationListener.onSavedCardPaymentConfirmed(cardGenericPaymentData, instrumentJsonToServer);
    }

    @Override
    public void onpopularPaymentWithSubtypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String paymentRequest) {
        paymentOptionConfirmationListener.onpopularPaymentWithSubtypesConfirmed(selectedPaymentItemData, paymentRequest);
    }

    /**
     * Needed before `launchSeatSelection` if held seats should be unblocked.
     */
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setPaymentOptionConfirmationListener(PaymentOptionConfirmationListener paymentOptionConfirmationListener) {
        this.paymentOptionConfirmationListener = paymentOptionConfirmationListener;
    }

    public void setRemainingDuration(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setTimerTextView(long remainingTime) {
        timerTextView.setText(getTimeInMinutesAndSecond(remainingTime));
    }

    /**
     * Shows the dialog with the framework fragment manager, tagged with the concrete class name.
     * The OK press reaches `onTimeOutInfoDialogClick`.
     */
    public void showTimeOutDialog(int resID) {
        infoDialog = InfoDialog.newInstance(R.string.ok_text, R.string.out_of_time, resID);
        infoDialog.setButtonClickListener(this);
        infoDialog.show(getFragmentManager(), this.getClass().getName());
    }

    /**
     * Only one timer runs at a time, because any previous one is cancelled before a new one
     * starts. When no duration is available from the field or the intent, the timer views are
     * hidden and no timer starts.
     */
    @Override
    public void startTimer() {
        // A non-zero duration set earlier wins over the intent extra, so calling
        // `setRemainingDuration` before `startTimer` overrides the launch value.
        remainingDuration = (remainingDuration == 0) ? getIntent().getLongExtra("remaining_time", 0) : remainingDuration;
        if (timerImageView!=null)
            timerImageView.setVisibility(View.VISIBLE);
        if(remainingDuration != 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Saves the absolute deadline. For example, 90000 ms remaining at wall time T stores T
            // + 90000, and the first tick shows about "01:30".
            SharedPreferenceManager.setPaymentFutureTime(System.currentTimeMillis() + remainingDuration);

            final long millisInFuture =  remainingDuration;
            final long countDownInterval = 1000L;

            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                // Each tick, about every second, records the remaining time for
                // `getDurationInMilliSeconds`, persists it per app country and refreshes the
                // label.
                public void onTick(long millisUntilFinished) {
                    updateRemainingTimer(millisUntilFinished);
                    SharedPreferenceManager.saveDetailSessionTime(millisUntilFinished, AppUtils.INSTANCE.getAppCountry());
                    timerTextView.setText(getTimeInMinutesAndSecond(millisUntilFinished));
                }

                // Clears card data and offer code, sets the stored deadline to -1 and shows
                // "00:00" before handing control to the subclass.
                public void onFinish() {
                    BookingDataStore.getInstance().clearUserCardData();
                    BookingDataStore.getInstance().setOfferCode("");
                    SharedPreferenceManager.setPaymentFutureTime(-1);
                    setTimerTextView(0);
                    onTimeOut();
                }
            }.start();
        } else {
            hideTimerTextView();
        }
    }

    /**
     * Called on each tick. The value is what `onNonPopularPaymentWithSubTypeSelected` sends as
     * `remaining_time`.
     */
    public void updateRemainingTimer(Long millisUntilFinished) {
        durationInMilliSeconds = millisUntilFinished;
    }
}
