/*
 * Loads the user's saved cards and turns a chosen card plus CVV into payment data. getSavedCards
 * fetches the list when the business unit's feature flag allows it. setSavedCards wraps each card
 * as a list item, marks one-click cards as non-expandable, and hands the non-empty result to the
 * view. When the adapter calls onCvvSubmitted, the card fields are packed into a form-post string
 * and a CardGenericPaymentData, and both go to the payment selection listener. The network manager
 * is injected in the constructor, and cancelRequest disposes the pending fetch.
 */
package in.redbus.android.payment.bus.savedcard;

import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.SavedCardItem;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsAdapter;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SavedCardsPresenter implements CommonPresenterActions {


    /**
     * Callbacks for the screen hosting the list: selection changes and arrival of the fetched card
     * list.
     */
    public interface SavedCardListener {

        void onSavedCardChanged();

        void onSavedDownloadComplete(List<SavedCard> list);
    }

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final String businessUnit;
    /**
     * Flags held for callers to read and set; nothing in this class changes its behaviour based on
     * them.
     */
    private boolean isPaymentOptionChosen;
    private boolean shouldDisableSavedCards;

    private final NewSavedCardsView savedCardsView;
    private final PaymentInstrumentsAdapter.PaymentInstrumentSelectionListener paymentItemSelectionListener;
    private final SavedCardListener savedcardChangeListener;
    private List<SavedCard> cards;

    @Inject
    PaymentNetworkManager paymentNetworkManager;

    public SavedCardsPresenter(NewSavedCardsView savedCardsView, PaymentInstrumentsAdapter.PaymentInstrumentSelectionListener paymentItemSelectionListener, String businessUnit, boolean isPaymentOptionChosen, SavedCardListener cardListener) {
        this.savedCardsView = savedCardsView;
        this.paymentItemSelectionListener = paymentItemSelectionListener;
        this.businessUnit = businessUnit;
        this.isPaymentOptionChosen = isPaymentOptionChosen;
        this.savedcardChangeListener = cardListener;
        // Fills paymentNetworkManager, which getSavedCards needs, so the fetch can run on any
        // constructed instance.
        App.getAppComponent().inject(this);
    }

    /**
     * Joins every entry as "&key=value" in HashMap iteration order; for example {card_token=T}
     * gives "&card_token=T", and an empty map gives "".
     */
    private String getFormPostUrlFromUserInput(Map<String, String> savedCardFormPostData) {
        String postURL = "";
        for (String key : savedCardFormPostData.keySet()) {
            postURL += "&" + key + "=" + savedCardFormPostData.get(key);
        }
        return postURL;
    }

    /**
     * Case-insensitive mapping: "CC" gives 1, "DC" gives 2, and a null card, null mode or any
     * other mode falls back to 1.
     */
    private int getPgType(SavedCard savedCard){
        if(savedCard != null && savedCard.CardMode != null && savedCard.CardMode.equalsIgnoreCase("CC")){
            return 1;
        }
        else if(savedCard != null && savedCard.CardMode != null && savedCard.CardMode.equalsIgnoreCase("DC")){
            return 2;
        }
        else return 1;
    }

    private Map<String, String> getSavedCardFormPostData(String cvv, SavedCard savedCard) {
        Map<String, String> postData = new HashMap<>();
        // When the one-click feature is on and the card is one-click, security_code is "-1"
        // whatever CVV was passed; otherwise a null CVV leaves security_code out of the map.
        if(isOneClickEnabled() && isOneClickEnabledCard(savedCard)) {
            postData.put("security_code", String.valueOf(-1));
        }
        else if (cvv != null) {
            postData.put("security_code", cvv);
        }
        postData.put("card_token", savedCard.CardToken);
        postData.put("card_number", savedCard.getCardNo());
        postData.put("card_exp_month", savedCard.ExpMonth);
        postData.put("card_exp_year", savedCard.ExpYear);
        return postData;
    }

    private boolean isOneClickEnabled() {
        return MemCache.getFeatureConfig().isOneClickEnabled();
    }

    private boolean isOneClickEnabledCard(SavedCard savedCard) {
        // A card is one-click when its CardCVV field equals 1.
        return savedCard.CardCVV == 1;
    }

    private boolean isOneClickPayment(SavedCard savedCard) {
        return isOneClickEnabled() && isOneClickEnabledCard(savedCard) ;
    }

    private void onSavedCardFetchError() {
        if (savedCardsView != null) {
            savedCardsView.hide();
        }
    }

    /**
     * The listener is told about the raw list first, even when it is empty; it is called without a
     * null check here, so a listener must be supplied before a fetch can succeed.
     */
    private void setSavedCards(List<SavedCard> list) {
        savedcardChangeListener.onSavedDownloadComplete(list);
        this.cards = list;
        ArrayList<SavedCardItem> data = new ArrayList<>();
        for (SavedCard savedCard : list) {
            SavedCardItem savedCardItem = new SavedCardItem();
            List<Object> childList = new ArrayList<>();
            // Each card gets one placeholder child, which the adapter renders as the CVV row.
            childList.add("one");

            savedCardItem.setOneClickPayment(isOneClickPayment(savedCard));
            savedCardItem.setSavedCard(savedCard);
            // One-click cards need no CVV, so they cannot expand and are submitted directly when
            // tapped.
            savedCardItem.setParentExpand(!isOneClickPayment(savedCard));
            savedCardItem.setChildList(childList);
            data.add(savedCardItem);
        }
        // The view and analytics only hear about a non-empty list.
        if (data.size() > 0) {
            savedCardsView.setSavedCardsData(data);
            RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentScreenSavedCardShownEvent(data.size());

        }
    }

    @Override
    public void cancelRequest() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so a later
        // getSavedCards call will not deliver a result.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();

        }
    }

    public void disableSavedCards(boolean shouldDisable) {
        this.shouldDisableSavedCards = shouldDisable;
    }

    public void getSavedCards() {
        // Non-car units use the global saved-card flag, while "CAR" uses the country feature flag;
        // if neither flag allows it, no request is made.
        if((!"CAR".equals(businessUnit) && MemCache.getFeatureConfig().isSavedCardEnabled())||
                (App.getCountryFeatures().isCarsSavedCardEnabled() && "CAR".equals(businessUnit))) {
            compositeDisposable.add(paymentNetworkManager.getSavedCard(businessUnit).subscribeWith(new NetworkCallSingleObserver<List<SavedCard>>() {

                @Override
                public void onCallSuccess(List<SavedCard> list) {
                    setSavedCards(list);
                }

                @Override
                public void onNetworkError(NetworkErrorType networkErrorType) {
                    onSavedCardFetchError();
                }

                @Override
                public void onNoInternet() {

                }
            }));
        }
    }

    /**
     * False both before any fetch has completed and after a fetch returned no cards.
     */
    public boolean hasSavedCards(){
        if (cards != null)
            return !cards.isEmpty();
        else
            return false;
    }

    public boolean isPaymentOptionChosen() {
        return isPaymentOptionChosen;
    }

    public void onCvvSubmitted(String cvv, SavedCard selectedSavedCard) {
        // Example: a DC card whose form data is {card_token=T} gives "&card_token=T&PgTypeId=2".
        String postURL = getFormPostUrlFromUserInput(getSavedCardFormPostData(cvv, selectedSavedCard));
        postURL+= "&PgTypeId="+getPgType(selectedSavedCard);
        boolean oneClickPayment = isOneClickPayment(selectedSavedCard);
        // The auto-select OTP option follows the one-click status, and the fraud-check bypass
        // comes from the feature config.
        CardGenericPaymentData recordToSend = new CardGenericPaymentData.CardPaymentDataBuilder().setCardExpiryMonth(selectedSavedCard.ExpMonth)
                .setCardExpityYear(selectedSavedCard.ExpYear).setCardHolderName(selectedSavedCard.getNameOnCard()).isOffline(false)
                .isAutoReadOtp(true).isAutoSelectOtp(oneClickPayment).setPgTypeId(1).setCardNumber(selectedSavedCard.CardNo).setIsBypassFraudCheck(MemCache.getFeatureConfig().getIsFraudCheckByPassForSavedCards())
                .setCardToken(selectedSavedCard.CardToken).createCardPaymentData();
        paymentItemSelectionListener.onSavedCardsSelected(recordToSend, postURL);
        // The selection analytics event is sent only for OTB bookings.
        if(BookingDataStore.getInstance().isOTBBooking()){
            RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentScreenSavedCardSelectedEvent();
        }
    }

    public void savedCardChanged() {
        if (savedcardChangeListener != null) {
            savedcardChangeListener.onSavedCardChanged();
        }
    }

    public void setPaymentOptionChosen(boolean paymentOptionChosen) {
        isPaymentOptionChosen = paymentOptionChosen;
    }

    public boolean shouldDisableSavedCards() {
        return this.shouldDisableSavedCards;
    }

}
