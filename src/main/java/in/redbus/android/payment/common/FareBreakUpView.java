/*
 * Shows the payable fare at the foot of a payment screen and forwards taps on it to a listener.
 * onFinishInflate binds the child views, so setPresenter and the amount methods work only after
 * inflation. setPresenter must also come before setPayAbleAmount, which reads the previous amount
 * from the presenter. The view has two modes: the payable-amount row, restored by
 * onPaymentOptionChanged, and the single pay-now text, shown by onPaymentOptionConfirmed. Amount
 * changes animate from the old figure to the new one.
 */
package in.redbus.android.payment.common;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter;
import in.redbus.android.util.PriceFormatter;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class FareBreakUpView extends RelativeLayout implements View.OnClickListener {
    private TextView payAbleAmountText, payNowText;
    private Button payButton;
    private LinearLayout payableAmountContainer;
    /**
     * Receives the clicks from all three tappable views. It must be set before the user taps,
     * because onClick calls it without a check.
     */
    private FareBreakUpClickListener fareBreakUpClickListener;
    private FareBreakUpPresenter fareBreakUpPresenter;
    /**
     * Last formatted amount written to the texts, shared by the animation, the direct update and
     * onPaymentOptionConfirmed.
     */
    private String formattedFare;

    public void setFareBreakUpClickListener(FareBreakUpClickListener fareBreakUpClickListener) {
        this.fareBreakUpClickListener = fareBreakUpClickListener;
    }

    public void setPayButtonEnabled(boolean enable) {
        payButton.setEnabled(enable);
    }

    /**
     * Collapses the view to the pay-now text. A voucher shows the voucher label and ignores the
     * amount. Otherwise the text shows the pay label, the currency symbol and the formatted
     * amount.
     */
    public void onPaymentOptionConfirmed(double amount, boolean isVoucher) {
        payableAmountContainer.setVisibility(GONE);
        payNowText.setVisibility(VISIBLE);
        if (isVoucher) {
            payNowText.setText(getContext().getString(R.string.get_voucher_code));
        } else {
            formattedFare = PriceFormatter.getInstance().formatPrice(amount, true);
            payNowText.setText(getContext().getString(R.string.pay) +
                    " " + App.getAppCurrencyUnicode() + " " + formattedFare);
        }
    }

    public FareBreakUpView(Context context) {
        super(context);
    }

    public FareBreakUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FareBreakUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payAbleAmountText = (TextView) findViewById(R.id.payable_amount_text);
        payButton = (Button) findViewById(R.id.pay_text);
        payButton.setOnClickListener(this);
        payNowText = (TextView) findViewById(R.id.pay_now);
        payableAmountContainer = (LinearLayout) findViewById(R.id.payable_amount_container);
        payAbleAmountText.setOnClickListener(this);
        payNowText.setOnClickListener(this);
    }

    public void setPresenter(FareBreakUpPresenter fareBreakUpPresenter) {
        this.fareBreakUpPresenter = fareBreakUpPresenter;
        // Makes the pay button visible and asks the presenter for the amount to display.
        payButton.setVisibility(VISIBLE);
        fareBreakUpPresenter.getPayAbleAmount();

    }

    public void onPaymentOptionChanged() {
        payableAmountContainer.setVisibility(VISIBLE);
        payNowText.setVisibility(GONE);
    }

    public void setPayAbleAmount(String payableAmount) {
        // Negative amounts are shown as zero, and a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (Double.valueOf(payableAmount) < 0) {
            payableAmount = "0";
        }
        double initial = fareBreakUpPresenter.getPreviousPayAmount();
        double next = Double.valueOf(payableAmount);

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(initial, next);
        // Object values need an explicit evaluator. This one interpolates linearly, so going from
        // 500 to 450, the halfway point of the one-second animation shows 475.
        valueAnimator.setEvaluator(new TypeEvaluator<Double>() {
            @Override
            public Double evaluate(float fraction, Double startValue, Double endValue) {
                return startValue + (endValue - startValue) * fraction;
            }
        });
        valueAnimator.setDuration(1000);
        // Each frame rewrites both texts, so whichever mode is visible shows the running figure.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                formattedFare = PriceFormatter.getInstance().formatPrice((Double) animation.getAnimatedValue(), true);
                payAbleAmountText.setText(getContext().getString(R.string.payable) + " "
                        + App.getAppCurrencyUnicode() + " " + formattedFare);
                payNowText.setText(getContext().getString(R.string.pay) +
                        " " + App.getAppCurrencyUnicode() + " " + formattedFare);
            }
        });
        // A zero previous amount skips the animation and sets both texts at once.
        if (initial != 0) {
            valueAnimator.start();
        } else {
            formattedFare = PriceFormatter.getInstance().formatPrice(Double.valueOf(payableAmount), true);
            payAbleAmountText.setText(getContext().getString(R.string.payable) + " "
                    + App.getAppCurrencyUnicode() + " " + formattedFare);
            formattedFare = PriceFormatter.getInstance().formatPrice(Double.valueOf(payableAmount), true);
            payNowText.setText(getContext().getString(R.string.pay) +
                    " " + App.getAppCurrencyUnicode() + " " + formattedFare);
        }
        // A zero payable amount switches straight to the pay-now mode, showing the pay label with
        // 0.
        if (Double.valueOf(payableAmount) == 0) {
            onPaymentOptionConfirmed(Double.valueOf(payableAmount), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the amount logs an analytics event before opening the fare breakup, while
            // the pay button and the pay-now text both start payment.
            case R.id.payable_amount_text:
                BusEvents.sendFareBreakUpClickEvent();
                fareBreakUpClickListener.onFareBreakUpClick();
                break;
            case R.id.pay_text:
            case R.id.pay_now:
                fareBreakUpClickListener.onPayButtonClick();
                break;
        }
    }

    /**
     * Implemented by the screen that hosts this view, to open the fare breakup and to start
     * payment.
     */
    public interface FareBreakUpClickListener {
        void onFareBreakUpClick();

        void onPayButtonClick();
    }
}
