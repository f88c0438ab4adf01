package in.redbus.android.payment.common.Payments.paymentInstruments.Presenter;

import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;

public interface PaymentInstrumentsPresenter {

    void getPaymentOptionsList();

    String getBusinessUnit();

    void setChosenPaymentTypeFormPostData(String formPostData);

    void doLogin();

    void onOtherPaymentOptionsChosen();

    void activateTez(boolean isTezReady);

    void makeOLAMoneyEligibilityCall(OLAMoneyEligibilityRequest request, PaymentsInstrumentsPresenterImpl.OLAMoneyEligibilityCallback callback);
}
