/*
 * View contract for a payment item: receives its presenter and toggles progress.
 */
package in.redbus.android.payment.common.Payments.paymentOptions;

public interface PaymentItemScreen {

    void setPresenter(BasePaymentPresenter basePresenter);

    void showProgress();

    void hideProgress();
}
