/*
 * Declares what the payment instruments screen needs from its presenter: loading the option list,
 * keeping the chosen option's form post data, login and save-card prompts, OLA Money and LazyPay
 * eligibility, and per-option checks that may remove entries from a list of payment types. The OLA
 * Money callback type is nested in PaymentsInstrumentsPresenterImpl, so this interface depends on
 * that class.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.Presenter;

import in.redbus.android.data.objects.lazypay.LazyPayResponse;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

import java.util.List;

public interface PaymentInstrumentsPresenter {

    void getPaymentOptionsList();

    String getBusinessUnit();

    /**
     * PaymentsInstrumentsPresenterImpl stores null as an empty string, and its
     * onOtherPaymentOptionsChosen clears the value back to empty.
     */
    void setChosenPaymentTypeFormPostData(String formPostData);

    void doLogin();

    void onOtherPaymentOptionsChosen();

    void activateTez(boolean isTezReady);

    void makeOLAMoneyEligibilityCall(OLAMoneyEligibilityRequest request, PaymentsInstrumentsPresenterImpl.OLAMoneyEligibilityCallback callback);

    void lazyPayEligibility();

    void checkLazyPayResponse(LazyPayResponse response, PaymentOptionsType paymentOptionsType);

    void onSaveCardCheckBoxClicked(boolean shouldSaveCard);

    /**
     * In PaymentsInstrumentsPresenterImpl, the decide methods remove entries through the list's
     * iterator, so the list passed in must be modifiable or the removal throws
     * UnsupportedOperationException.
     */
    void decideBhimOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideGoogleTezOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideWhatsAppOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideFriendPayOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideOnGoPayOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideOnBoostOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void decideOnPhonePeOption(List<PaymentOptionsType.PaymentType> paymentTypes);

    void setIsDBTForSubTypes(PaymentOptionsType paymentOptionsType);

    void setIsOfflineForVA(PaymentOptionsType paymentOptionsType);
}
