package in.redbus.android.payment.common.Payments.paymentOptions.cardPayment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of card_payment_confirmation_view: the confirmed card (name, number, expiry) with the
 * check box that unselects it; the listener hears of the uncheck.
 */
public class CardPaymentConformationView extends LinearLayout {

    public interface PaymentItemUnCheckListener {
        void onPaymentItemUnchecked();
    }

    public CardPaymentConformationView(Context context) {
        super(context);
    }

    public CardPaymentConformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
