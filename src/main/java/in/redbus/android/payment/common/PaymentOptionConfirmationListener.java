package in.redbus.android.payment.common;

import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;

/**
 * Receives the payment option the user confirmed, together with the request body to send to the
 * server. PaymentBaseActivity forwards each confirmation to the listener set on it.
 */
public interface PaymentOptionConfirmationListener {
    void onpopularPaymentWithSubtypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

    void onIndependentPaymentServiceProviderConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

    void onNonPopularPaymentWithSubTypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

    void onCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String formPostData);

    void onLastUsedPaymentOptionConfirmed(GenericPaymentData genericPaymentData, String formPostData);

    void onCashonDeliveryPaymentOptionConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

    void onSavedCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String formPostData);
}
