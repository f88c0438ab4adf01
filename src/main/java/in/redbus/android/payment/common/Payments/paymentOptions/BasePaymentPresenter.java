package in.redbus.android.payment.common.Payments.paymentOptions;

/**
 * Presenter of one payment option screen (PaymentItemScreen.setPresenter): checks the user's
 * entry, builds the form-post parameters for the gateway and cancels its pending request.
 */
public interface BasePaymentPresenter {

    boolean isValidDataEntered(boolean isToBeDisplayed);

    String getPaymentFormPostParams();

    void cancelRequest();
}
