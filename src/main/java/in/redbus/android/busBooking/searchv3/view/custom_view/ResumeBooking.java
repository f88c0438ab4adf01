/*
 * Shows a card that lets the user go back to an unfinished payment, with a live countdown of the
 * time left. onFinishInflate binds the child views and click listeners. decideResumeBookingCard
 * then checks the feature config, stored preferences and the booking data store, fills in the
 * journey date and route, and starts a one-second timer. Each tick rewrites the time text until
 * the remaining time drops below the configured threshold or runs out, and then hideResumeCard
 * hides the card and stops the timer. Clicks either expand or collapse the details section or open
 * the payment screen.
 */
package in.redbus.android.busBooking.searchv3.view.custom_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.SharedPreferenceManager;

import unnamed.ComposeHelpers;

/**
 * ResumeBooking card using two layouts (expand_layout and collapse_layout);
 * the user can press on the arrow icon to collapse and expand the resume booking
 * card.
 */
public class ResumeBooking extends LinearLayout implements View.OnClickListener{

    /**
     * Shows the remaining payment time as minutes:seconds and is rewritten on each tick.
     */
    public TextView timeText;
    /**
     * At most one timer runs: decideResumeBookingCard cancels the previous one before starting
     * another, and hideResumeCard cancels it.
     */
    public CountDownTimer countDownTimer;
    public LinearLayout expandLayout, timeLayout;
    public TextView dateText;
    public TextView monthText;
    public TextView sourceText;
    public TextView destinationText;
    public ImageView arrowImage;
    /**
     * The card itself, found by id in onFinishInflate, so the layout must put that id on this
     * view; every show and hide goes through it.
     */
    public ResumeBooking rootView;
    public static final int DEFAULT_VALUE = 0;

    public ResumeBooking(Context context) {
        super(context);
    }

    public ResumeBooking(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public ResumeBooking(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
    }

  /**
   * Remaining payment time below which the resume booking card is hidden.
   * @param resumeBooking the card whose configured durations are used
   * @return in milliseconds
   */
  public static long getResumeBookingDuration(ResumeBooking resumeBooking) {
    // The timer's anonymous subclass calls this on every tick, so config changes take effect while
    // a countdown is already running.
    return resumeBooking.getResumeBookingTimeDuration();
  }

  /**
   * Payment timer duration minus the resume booking timer duration,
   * both configured in minutes.
   * @return in milliseconds
   */
    private long getResumeBookingTimeDuration() {
      long resumeBookingTimerInMillis =
          MemCache.getFeatureConfig().getResumeBookingTimerDuration() * 60 * 1000;
      // Example: a 15-minute payment timer and a 10-minute resume timer give 900000 - 600000 =
      // 300000 ms, so the card hides once less than five minutes remain.
      return MemCache.getFeatureConfig().getPaymentTimerDuration() * 60L * 1000L
          - resumeBookingTimerInMillis;
    }

    /**
     * Shared exit for every hide path; it needs onFinishInflate to have run first, because
     * rootView is null until then.
     */
    public final void hideResumeCard() {
        rootView.setVisibility(GONE);
        if(countDownTimer != null)
            countDownTimer.cancel();
    }

    public void decideResumeBookingCard() {

        BookingDataStore bookingDataStore = BookingDataStore.getInstance();

        // All of these must hold; if any of the store values is null, the card is hidden instead
        // of shown.
        if(MemCache.getFeatureConfig().isResumeBookingEnabled() &&
                SharedPreferenceManager.shouldShowResumePayment()
                 && bookingDataStore.getSourceCity() != null
                && bookingDataStore.getDestCity() != null
                && bookingDataStore.getBusCreateOrderResponse() != null
                && bookingDataStore.getPassengerDatas() != null) {

            if (!SharedPreferenceManager.isResumeBookingInSrpShown()){
                rootView.setVisibility(VISIBLE);

                BookingDataStore bookingStore = BookingDataStore.getInstance();
                if (bookingStore == null){
                    hideResumeCard();
                }else {
                    if (bookingStore.getSourceCity() != null
                            && bookingStore.getDestCity() != null){

                        int date = bookingStore.getDateOfJourneyData().getDayOfMonth();
                        String dateString =  String.valueOf(date);
                        // Pads single-digit days, so day 7 is shown as "07".
                        if (dateString.length() == 1){
                            dateString = "0"+dateString;
                        }

                        dateText.setText(dateString);
                        monthText.setText(bookingStore.getDateOfJourneyData().getMonthString());
                        sourceText.setText(bookingStore.getSourceCity().getName());
                        destinationText.setText(bookingStore.getDestCity().getName());
                    }
                }

                // Cancelling first stops an older timer from still writing to timeText or hiding
                // the card after this call.
                if(countDownTimer != null)
                    countDownTimer.cancel();

                // Counts down from the stored remaining payment time and ticks every 1000 ms.
                countDownTimer = new CountDownTimer(SharedPreferenceManager.getRemainingPaymentTime(),1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The check runs before any drawing, so a tick below the threshold never
                        // shows its time.
                        if(millisUntilFinished < getResumeBookingDuration(ResumeBooking.this)) {
                            hideResumeCard();
                            return;
                        }
                        // Example: 125400 ms gives second = 125 % 60 = 5 and minute = 125395 /
                        // 1000 / 60 = 2, which is shown as "2:05" after padding.
                        int second = (int) ((millisUntilFinished / 1000) % 60);
                        long minute = (millisUntilFinished - second) / 1000 / 60;
                        String secondString = ( second < 10) ? ComposeHelpers.concatStringAndInt("0", second) : String.valueOf(second);
                        String timeString =  minute + ":" + secondString;
                        timeText.setText(timeString);
                    }

                    @Override
                    public void onFinish() {
                        // Stores -1 as the payment future time once the whole remaining time has
                        // elapsed.
                        SharedPreferenceManager.setPaymentFutureTime((long) -1);
                        hideResumeCard();
                    }
                }.start();

                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendResumeBooking(false,true);
            }
            else {
                hideResumeCard();
            }
        }
        else {
            hideResumeCard();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow is rotated 180 degrees while expanded and 0 while collapsed; the hide event is
        // sent only on collapse.
        if (id == R.id.arrow) {
                if (expandLayout.getVisibility() == View.GONE) {
                    expandLayout.setVisibility(View.VISIBLE);
                    arrowImage.setRotation(180);
                } else {
                    expandLayout.setVisibility(View.GONE);
                    arrowImage.setRotation(0);
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                        .sendResumeBookingHide();
                }
        } else if (id == R.id.expand_layout || id == R.id.time_layout) {
                // The cast needs the view's context to be an Activity; any other context throws
                // ClassCastException.
                Intent intent = PaymentBaseActivity.getPaymentIntent((Activity) getContext());
                Bundle bundle = new Bundle();
                // Passes the remaining time as read at click time, together with the stored
                // passenger list under the Passenger class name as key.
                bundle.putLong("remaining_time", SharedPreferenceManager.getRemainingPaymentTime());
                bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(),
                        BookingDataStore.getInstance().getPassengerDatas());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendResumeBooking(false,false);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout collapseLayout = findViewById(R.id.collapse_layout);
        expandLayout = findViewById(R.id.expand_layout);
        timeLayout = findViewById(R.id.time_layout);

        dateText = findViewById(R.id.text_date);
        monthText = findViewById(R.id.month);
        timeText = findViewById(R.id.time);
        sourceText = findViewById(R.id.text_source);
        destinationText = findViewById(R.id.text_destination);

        arrowImage = findViewById(R.id.arrow);

        rootView = findViewById(R.id.rootView);

        // Only the arrow, the expanded section and the time row get listeners; onClick tells them
        // apart by id.
        arrowImage.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
    }
}
