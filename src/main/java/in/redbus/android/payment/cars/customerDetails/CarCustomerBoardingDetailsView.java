/*
 * A collapsible trip summary card for the cars payment screen, with a short row (date, operator,
 * passenger, price) and a long panel (bus details, boarding and dropping points, travellers, fare
 * breakup, payable amount). onFinishInflate caches the child views, then setData hands the trip
 * and fare data to an inner controller that fills both panels at once. The controller also
 * registers with the FareBreakUp as an observer, so later fare changes rebuild the fare list and
 * update the amount shown. Tapping the card swaps between the short and long panels using a reveal
 * and a height animation.
 */
package in.redbus.android.payment.cars.customerDetails;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.SimpleLinearListAdapter;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.animations.RBAnimationUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class CarCustomerBoardingDetailsView extends LinearLayout implements View.OnClickListener {
    private ImageView dropDownIcon;
    private TextView busOperatorTitle;
    private TextView travelDateText;
    private TextView boardingPoint;
    private TextView droppingPoint;
    private TextView busType;
    /**
     * Last formatted amount written by setAmountPay and its animator callbacks;
     * setShortTravelSummary uses a local of the same name and leaves this field alone.
     */
    private String formattedFare;
    private LinearLayout longTravelSummary;
    private LinearLayout shortTravelSummary;
    /**
     * Set by setFareBreakUp and reused by onFareBreakUpChanged to swap in a new adapter.
     */
    private in.redbus.android.payment.bus.customerDetails.LinearListView fareBreakupLinearListView;
    private TextView shortSummaryDOJ;
    private TextView shortSummaryPrice;
    private TextView shortSummaryTravelName;
    private TextView shortSummaryPassengerName;
    private TextView payableAmount;

    /**
     * The standard view constructors, for creation from code and from XML inflation; all view
     * lookups wait for onFinishInflate.
     */
    public CarCustomerBoardingDetailsView(Context context) {
        super(context);
    }

    public CarCustomerBoardingDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarCustomerBoardingDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children exist only once inflation is done, so every lookup happens here, and setData must
     * not run before this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        shortSummaryDOJ = (TextView) findViewById(R.id.short_date_of_journey);
        shortSummaryPrice = (TextView) findViewById(R.id.price);
        shortSummaryTravelName = (TextView) findViewById(R.id.short_travels_name);
        shortSummaryPassengerName = (TextView) findViewById(R.id.short_passengerName);
        payableAmount = (TextView) findViewById(R.id.payable_amount_text);

        travelDateText = (TextView) findViewById(R.id.text_date_of_journey);
        busOperatorTitle = (TextView) findViewById(R.id.text_travels_name);
        longTravelSummary = (LinearLayout) findViewById(R.id.holder_details);
        dropDownIcon = (ImageView) findViewById(R.id.cust_details_drop_down);
        busType = (TextView) findViewById(R.id.text_travels_bus_type);
        boardingPoint = (TextView) findViewById(R.id.text_boarding);
        droppingPoint = (TextView) findViewById(R.id.text_dropping);
        shortTravelSummary = (LinearLayout) findViewById(R.id.holder_travel_short);
        CarCustomerBoardingDetailsView travelSummaryLayout = (CarCustomerBoardingDetailsView) findViewById(R.id.travel_summary_layout);
        // One listener covers the whole card, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);

    }

    /**
     * The controller does all its work in its constructor and is kept alive only by the
     * FareBreakUp it registers with, so each call adds one more observer to that breakup.
     */
    public void setData(CustomerTravelDetail customerTravelDetail, FareBreakUp fareBreakUp) {
        new CarCustomerBoardingDetailsController(customerTravelDetail, fareBreakUp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The listener is set only on this view, so this case matches only when the layout
            // gives this view the travel_summary_layout id; otherwise taps do nothing.
            case R.id.travel_summary_layout:
                // Whether the long panel is currently on screen picks the direction: shown means
                // collapse, hidden means expand.
                if (longTravelSummary.isShown()) {
                    dropDownIcon.setRotation(0);
                    RBAnimationUtils.revealFromCenter(longTravelSummary, R.color.grouped_bg_color, false);
                    collapseAnim();
                } else {
                    dropDownIcon.setRotation(180);
                    RBAnimationUtils.revealFromCenter(longTravelSummary, R.color.grouped_bg_color, true);
                    expandAnim();
                    // The analytics event fires only on expand, never on collapse.
                    RBAnalyticsEventDispatcher.a().f().d();
                }

                break;
        }
    }


    /**
     * isShown is also false when an ancestor is hidden or the view is detached, so this can report
     * collapsed even when the panel's own visibility is VISIBLE.
     */
    public boolean isExpanded() {
        return longTravelSummary.isShown();
    }

    @EvdezoInclude
    public class CarCustomerBoardingDetailsController implements BusPaymentFragment.FareBreakUpObserver {
        /**
         * setFareBreakUp runs before addObserver, so fareBreakupLinearListView is already assigned
         * if a change notification arrives; setAmountPay runs last and replaces the price the
         * short summary set.
         */
        CarCustomerBoardingDetailsController(CustomerTravelDetail customerTravelDetail, FareBreakUp fareBreakUp) {
            setShortTravelSummary(customerTravelDetail, fareBreakUp);
            setLongTravelSummary(customerTravelDetail);
            setPassengerData(customerTravelDetail);
            setFareBreakUp(fareBreakUp);
            fareBreakUp.addObserver(this);
            setAmountPay(fareBreakUp.getAmountToPay(), fareBreakUp);
        }

        /**
         * Date and boarding time are joined with the localized "at" string, in the same format the
         * short summary uses.
         */
        private void setLongTravelSummary(CustomerTravelDetail customerTravelDetail) {
            travelDateText.setText(customerTravelDetail.getDateOfTravel() + " " + getResources().getString(R.string.at) + " " + customerTravelDetail.getBoardingTime());
            busType.setText(customerTravelDetail.getBusType());
            boardingPoint.setText(customerTravelDetail.getBoardingPointName());
            droppingPoint.setText(customerTravelDetail.getDroppingPointName());
            busOperatorTitle.setText(customerTravelDetail.getBusOperatorName());
        }


        /**
         * The traveller list takes five values from the passengers data, the first of which is
         * also shown as the passenger name in the short summary.
         */
        private void setPassengerData(CustomerTravelDetail customerTravelDetail) {
            in.redbus.android.payment.bus.customerDetails.LinearListView linearListView = (in.redbus.android.payment.bus.customerDetails.LinearListView) findViewById(R.id.travellers_list);
            PassengersLinearListAdapter adapter = new PassengersLinearListAdapter(getContext(),
                    customerTravelDetail.getPassengersData().a(),
                    customerTravelDetail.getPassengersData().c(),
                    customerTravelDetail.getPassengersData().g(),
                    customerTravelDetail.getPassengersData().f(),
                    customerTravelDetail.getPassengersData().h()
            );
            linearListView.setAdapter(adapter);
        }

        private void setFareBreakUp(FareBreakUp fareBreakUp) {
            fareBreakupLinearListView = (in.redbus.android.payment.bus.customerDetails.LinearListView) findViewById(R.id.fare_break_up_list);
            SimpleLinearListAdapter adapter = new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList());
            fareBreakupLinearListView.setAdapter(adapter);
        }

        /**
         * Shows the amount to pay straight away and bounces the short row; setAmountPay may then
         * animate this same text from the previous amount.
         */
        private void setShortTravelSummary(CustomerTravelDetail customerTravelDetail, FareBreakUp fareBreakUp) {
            shortSummaryPrice.setVisibility(VISIBLE);

            shortSummaryDOJ.setText(customerTravelDetail.getDateOfTravel() + " " + getResources().getString(R.string.at) + " " + customerTravelDetail.getBoardingTime());
            shortSummaryTravelName.setText(customerTravelDetail.getBusOperatorName());
            shortSummaryPassengerName.setText(customerTravelDetail.getPassengersData().a());
            String formattedFare = PriceFormatter.a().a(fareBreakUp.getAmountToPay(), true);
            shortSummaryPrice.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
            RBAnimationUtils.bounce(shortTravelSummary);
        }

        @Override
        public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
            // A new adapter is built from the updated list rather than changing the old one.
            fareBreakupLinearListView.setAdapter(new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList()));
            // Re-measure the expanded summary so it fits the new fare list
            LinearLayout.LayoutParams layoutParams = (LayoutParams) longTravelSummary.getLayoutParams();
            layoutParams.height = RBAnimationUtils.getMeasuredHeight(longTravelSummary);
            longTravelSummary.setLayoutParams(layoutParams);
            setAmountPay(fareBreakUp.getAmountToPay(), fareBreakUp);
        }

        /**
         * Both the payable amount and the short summary price get the same text on each update, so
         * the two always match.
         */
        private void setAmountPay(double amountToPay, FareBreakUp fareBreakUp) {
            double previousAmount = fareBreakUp.getPreviousAmount();
            ValueAnimator mValueAnimator = new ValueAnimator();
            mValueAnimator.setObjectValues(previousAmount, amountToPay);
            // Linear interpolation between the previous and the new amount
            mValueAnimator.setEvaluator(new TypeEvaluator<Double>() {

                @Override
                public Double evaluate(float fraction, Double startValue, Double endValue) {
                    // The fraction comes from the animator's interpolator; with start 500.0, end
                    // 700.0 and fraction 0.25 this returns 500 + 200 × 0.25 = 550.0.
                    return startValue + (endValue - startValue) * fraction;
                }
            });
            // The change runs over one second.
            mValueAnimator.setDuration(1000);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame re-formats the current value with the app currency symbol, so the
                    // digits count toward the new amount.
                    formattedFare = PriceFormatter.a().a(((Double) valueAnimator.getAnimatedValue())
                            .doubleValue(), true);
                    payableAmount.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
                    shortSummaryPrice.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
                }
            });
            // A previous amount of zero means there is no earlier value to count from, so the new
            // amount is written at once; if both amounts are equal the animation still runs but
            // the text stays the same.
            if (previousAmount != 0) mValueAnimator.start();
            else {
                formattedFare = PriceFormatter.a().a(amountToPay, true);
                payableAmount.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
                shortSummaryPrice.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
            }


        }

        /**
         * Rebuilds a controller through the Parcel constructor, which reads nothing, matching
         * writeToParcel, which writes nothing.
         */
        public final Parcelable.Creator<CarCustomerBoardingDetailsController> CREATOR = new Parcelable.Creator<CarCustomerBoardingDetailsController>() {
            @Override
            public CarCustomerBoardingDetailsController createFromParcel(Parcel in) {
                return new CarCustomerBoardingDetailsController(in);
            }

            @Override
            public CarCustomerBoardingDetailsController[] newArray(int size) {
                return new CarCustomerBoardingDetailsController[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }


        CarCustomerBoardingDetailsController(Parcel in) {

        }

    }

    /**
     * Grows the long panel starting from the short row's current height, so the card does not jump
     * in size when the short row is hidden at the start.
     */
    private void expandAnim() {
        RBAnimationUtils.expand(shortTravelSummary.getHeight(), longTravelSummary, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animation) {
                shortTravelSummary.setVisibility(GONE);
            }

            @Override
            public void animationEnd(Animator animation) {
                // The short row is hidden again here if anything made it visible while the
                // animation was running, so only one panel shows when it ends.
                if (shortTravelSummary.getVisibility() == VISIBLE)
                    shortTravelSummary.setVisibility(GONE);
                longTravelSummary.setVisibility(VISIBLE);
                longTravelSummary.setBackgroundColor(ContextCompat.c(App.getContext(), R.color.card_background));
            }

            @Override
            public void onAnimationComplete(View view) {
            }
        });


    }

    /**
     * Shrinks the long panel from its current height down to the short row's height; the panels
     * only swap visibility once the animation ends.
     */
    private void collapseAnim() {
        RBAnimationUtils.collapse(longTravelSummary.getHeight(),
                shortTravelSummary.getHeight(), longTravelSummary, new RBAnimationUtils.AnimatorListener() {
                    @Override
                    public void animationStart(Animator animation) {
                    }

                    @Override
                    public void animationEnd(Animator animation) {
                        // The short row comes back before the long panel is removed, so the card
                        // is never left with neither panel visible.
                        shortTravelSummary.setVisibility(VISIBLE);
                        longTravelSummary.setVisibility(GONE);
                        shortTravelSummary.setBackgroundColor(ContextCompat.c(App.getContext(), R.color.card_background));
                    }

                    @Override
                    public void onAnimationComplete(View view) {
                    }
                });
    }


}
