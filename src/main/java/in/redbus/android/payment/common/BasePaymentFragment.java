package in.redbus.android.payment.common;

import androidx.fragment.app.Fragment;

import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;

/**
 * Base of the payment screens' fragments (bus, hotel, cars, recharge, XP). Holds the instruments
 * view, the fare break-up and its view, and the payment data the user last confirmed; each
 * confirmation is kept in genericPaymentData and then handed to performPaymentOperation.
 */
public abstract class BasePaymentFragment extends Fragment implements PaymentOptionConfirmationListener {

    protected GenericPaymentData genericPaymentData;
    protected FareBreakUp fareBreakUp;
    protected PaymentInstrumentsView paymentInstrumentsView;
    protected FareBreakUpView fareBreakUpView;

    public abstract void doLogin();

    public abstract void performPaymentOperation();

    private void onPaymentConfirmed(GenericPaymentData paymentData) {
        genericPaymentData = paymentData;
        performPaymentOperation();
    }

    @Override
    public void onpopularPaymentWithSubtypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        onPaymentConfirmed(selectedPaymentItemData);
    }

    @Override
    public void onIndependentPaymentServiceProviderConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        // The instrument list keeps the chosen form post data the payment reads (the activity hands the choice here).
        if (paymentInstrumentsView != null)
            paymentInstrumentsView.onIndependentPaymentServiceProviderConfirmed(selectedPaymentItemData, formPostData);
        onPaymentConfirmed(selectedPaymentItemData);
    }

    @Override
    public void onNonPopularPaymentWithSubTypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        onPaymentConfirmed(selectedPaymentItemData);
    }

    @Override
    public void onCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String formPostData) {
        onPaymentConfirmed(cardGenericPaymentData);
    }

    @Override
    public void onLastUsedPaymentOptionConfirmed(GenericPaymentData genericPaymentData, String formPostData) {
        onPaymentConfirmed(genericPaymentData);
    }

    @Override
    public void onCashonDeliveryPaymentOptionConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        onPaymentConfirmed(selectedPaymentItemData);
    }

    @Override
    public void onSavedCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String formPostData) {
        onPaymentConfirmed(cardGenericPaymentData);
    }
}
