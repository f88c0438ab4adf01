package in.redbus.android.payment.common.Payments.paymentInstruments.view;

import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;

/**
 * Holds the listener through which the saved-cards list hands a chosen card to the payment
 * instruments screen (PaymentInstrumentsView implements it).
 */
public class PaymentInstrumentsAdapter {

    public interface PaymentInstrumentSelectionListener {
        void onSavedCardsSelected(CardGenericPaymentData selectedPaymentItemData, String formPostData);
    }
}
