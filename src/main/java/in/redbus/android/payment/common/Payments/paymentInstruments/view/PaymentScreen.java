/*
 * Lets the presenter control loading, the instrument list, saved cards, the wallet and
 * payment-method readiness checks on the screen without depending on any view class.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.view;

import in.redbus.android.data.objects.lazypay.LazyPayResponse;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

/**
 * The payment instruments screen as its presenter drives it.
 */
public interface PaymentScreen {

    void showProgress();

    void hideProgress();

    void setPaymentInstruments(PaymentOptionsType paymentInstruments, String brandingImageUrl);

    void initSavedCards();

    void initRedbusWallet(FareBreakUp fareBreakUp);

    void setLazyPayEligibility(LazyPayResponse response);

    /**
     * Refreshes the list with new instruments, unlike setPaymentInstruments, which also takes a
     * branding image URL.
     */
    void updatePIList(PaymentOptionsType paymentInstruments);

    void checkIfTezIsReady();
}
