/*
 * The presenter reads the typed values through the getters and reports each check back through the
 * paired show, hide, valid and invalid calls, so the view keeps no validation logic of its own.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.cardPayment;

import android.text.TextWatcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Map;

/**
 * The card entry form as CardPaymentPresenter drives it (CardPaymentView implements it).
 */
public interface CardPaymentItemScreen {

    /**
     * The watcher is attached to the card number field, and removal needs the same instance.
     */
    void addCardNumberTTxtWatcher(TextWatcher syncCardPayButton);

    void removeCardNUmberTextWatcher(TextWatcher syncCardPayButton);

    void clearDebitPlusATMError();

    void setDebitPlusATMError();

    boolean isDebitPlusATMPinEnabled();

    void decideOnSavedCard(boolean isCardChanged);

    String getCardExpiryDate();

    String getCardHolderName();

    String getCardNumber();

    String getCvv();

    int getSelectedSubTypePosition();

    /**
     * Returns the extra form fields as key/value pairs, checked separately by isExtrasValid.
     */
    Map<String, String> getUserInputData();

    boolean isExtrasValid();

    void hideBinBasedOfferMessage();

    /**
     * Two overloads: one takes a string resource, the other a validity flag with server text.
     */
    void setBinBasedOffer(@StringRes int message);

    void setBinBasedOffer(boolean isValid, String message);

    void hideCardFilterMessage();

    void showCardFilterMessage(@StringRes int resId);

    void hideCardIcon();

    void setCardBrandIcon(@DrawableRes int resID);

    void hideCardMessage();

    void showCardMessage(@StringRes int resId);

    void onCardExpiryDateInvalid();

    void onCardHolderNameInvalid();

    void onCardNumberIsInvalid();

    /**
     * Receives the length of the number typed so far, so the view can word its error for that
     * length.
     */
    void onInvalidCardNumber(int numberLength);

    void onValidCardNumberEntered();

    void onCvvInvalid();

    void onValidCvv();

    void setCardSupportErrorMsgVisibility(int visibility);

    void setErrorMessage(@StringRes int resId);

    void setErrorMessageVisibility(boolean makeVisible);

    void setMessage(String text);

    void setOfflineBlockDuration(long text);
}
