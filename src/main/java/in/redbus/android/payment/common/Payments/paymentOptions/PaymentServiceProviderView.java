/*
 * Shows a payment service provider's description in a LinearLayout. The text view is looked up
 * after inflation, and the text is filled in when a presenter is set.
 */
package in.redbus.android.payment.common.Payments.paymentOptions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentServiceProviderPresenter;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class PaymentServiceProviderView extends LinearLayout {

    private TextView serviceProviderDetails;
    private PaymentServiceProviderPresenter paymentPresenter;

    public PaymentServiceProviderView(Context context) {
        super(context);
    }

    public PaymentServiceProviderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentServiceProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The details view only exists once inflation is finished, so the presenter setter must
        // not be called before this runs.
        serviceProviderDetails = (TextView) findViewById(R.id.details);
    }

    public void setPaymentServiceProviderPresenter(PaymentServiceProviderPresenter paymentPresenter) {
        this.paymentPresenter = paymentPresenter;
        // A null presenter is stored, but the text shown earlier is left as it was.
        if(paymentPresenter != null) {
            final String description = paymentPresenter.getDescription();
            // A null or empty description falls back to the generic payment selection instruction.
            final String defaultDescription = (description == null || description.isEmpty()) ?
                    getResources().getString(R.string.payment_selection_instruction) : description;
            serviceProviderDetails.setText(defaultDescription);
        }
    }
}
