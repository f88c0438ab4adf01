/*
 * Shows a recharge order's summary inside the payment screen: operator and circle, mobile number
 * and recharge amount, plus a payable amount that follows the fare breakup. The view finds its
 * text views once inflation finishes and then creates an inner controller. setData hands the
 * recharge request and the FareBreakUp to that controller. The controller fills the texts,
 * registers itself as an observer of the FareBreakUp, and reformats the payable amount each time
 * the breakup reports a change, so setData works only after onFinishInflate has run.
 */
package in.redbus.android.payment.recharge;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.SimpleLinearListAdapter;
import in.redbus.android.util.PriceFormatter;

public class RechargePaymentDetailsView extends RelativeLayout {

    private TextView rechargeAmount;
    private TextView rechargeCircle;
    private TextView rechargeNumber;
    private RechargeDetailsViewController controller;
    private String formattedFare;

    public RechargePaymentDetailsView(Context context)
    {
        super(context);
    }

    public RechargePaymentDetailsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RechargePaymentDetailsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Child views exist only after inflation, and the controller is created here too, so
        // calling setData before this point finds a null controller.
        rechargeAmount = (TextView) findViewById(R.id.recharge_amount);
        rechargeCircle = (TextView) findViewById(R.id.recharge_circle_operator);
        rechargeNumber = (TextView) findViewById(R.id.recharge_no);
        RechargePaymentDetailsView detailView = (RechargePaymentDetailsView)findViewById(R.id.travel_summary_layout);
        controller = new RechargePaymentDetailsView.RechargeDetailsViewController();

    }


    public void setData(MobileRechargeRequest mobileRechargeRequest, FareBreakUp fareBreakUp) {
        controller.fillDetailSummary(mobileRechargeRequest,fareBreakUp);
    }


    class RechargeDetailsViewController implements BusPaymentFragment.FareBreakUpObserver {


        /**
         * The parcel constructor reads nothing and writeToParcel writes nothing, so a round trip
         * yields a controller with no state.
         */
        public final Parcelable.Creator<RechargePaymentDetailsView.RechargeDetailsViewController> CREATOR = new Parcelable.Creator<RechargePaymentDetailsView.RechargeDetailsViewController>() {
            public RechargePaymentDetailsView.RechargeDetailsViewController createFromParcel(Parcel source) {
                return new RechargePaymentDetailsView.RechargeDetailsViewController(source);
            }

            public RechargePaymentDetailsView.RechargeDetailsViewController[] newArray(int size) {
                return new RechargePaymentDetailsView.RechargeDetailsViewController[size];
            }
        };

        RechargeDetailsViewController(Parcel in) {
        }

        RechargeDetailsViewController() {
        }

        /**
         * Counts from the fare breakup's previous amount to the new one over 1000 ms, updating
         * formattedFare on each animation frame.
         */
        private void setAmountPay(final double amountToPay, FareBreakUp fareBreakUp) {


            final double previousAmount = fareBreakUp.getPreviousAmount();
             ValueAnimator valueAnimator = new ValueAnimator();
            // Object values need the custom evaluator set below, because ValueAnimator has no
            // built-in interpolation for Double.
            valueAnimator.setObjectValues(previousAmount, amountToPay);

            valueAnimator.setEvaluator(new TypeEvaluator<Double>() {
                @Override
                public Double evaluate(float fraction, Double startValue, Double endValue) {
                    // Linear interpolation: going from 100.0 to 150.0, a fraction of 0.5 gives 100
                    // + 50 × 0.5 = 125.0.
                    return startValue + ((endValue - startValue) * fraction);
                }
            });
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    formattedFare = PriceFormatter.getInstance().getFormattedFare((double) animation.getAnimatedValue(), true);

                }


            });
            // With a previous amount of 0 there is nothing to animate from, so the final amount is
            // formatted at once.
            if (previousAmount != 0) {
                valueAnimator.start();
            } else {
                formattedFare = PriceFormatter.getInstance().getFormattedFare(amountToPay, true);
            }
        }

        private void setFareBreakUp(FareBreakUp fareBreakUp) {
            new SimpleLinearListAdapter(
                    getContext(),
                    fareBreakUp.getCompleteFareBreakUpList());

        }

        /**
         * Fills the static texts and builds the breakup list adapter. It then registers as an
         * observer before formatting the current amount, so later changes also go through
         * onFareBreakUpChanged.
         */
        public void fillDetailSummary(MobileRechargeRequest mobileRechargeRequest,FareBreakUp fareBreakUpCopy) {
            setPaymentData(mobileRechargeRequest);
            setFareBreakUp(fareBreakUpCopy);
            fareBreakUpCopy.addObserver(this);
            setAmountPay(fareBreakUpCopy.getAmountToPay(), fareBreakUpCopy);

        }

        /**
         * Called by FareBreakUp on a change; it reformats using the new amount and whatever
         * previous amount the breakup now reports.
         */
        @Override
        public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
            setAmountPay(fareBreakUp.getAmountToPay(), fareBreakUp);
        }

        void setPaymentData(MobileRechargeRequest rechargePayment) {
            // Operator and circle share one line, joined by " - ".
            rechargeCircle.setText(rechargePayment.getOperatorName()+" - "+rechargePayment.getCircle());
            rechargeNumber.setText(rechargePayment.getMobileNo());
            // The currency symbol from App is prefixed here and the formatter is called with
            // false, unlike the payable amount, which passes true.
            rechargeAmount.setText(App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance().getFormattedFare(rechargePayment.getAmount(), false));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
