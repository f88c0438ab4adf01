/*
 * Validates card details typed into a payment screen, shows brand icons, messages and errors on
 * that view, and hands the result to a parent listener. Each validator reads the current input
 * from cardPaymentView, so calls need no arguments beyond a flag for showing errors. When the
 * option is tied to an offer or uses template 14, getBinBasedOffer asks PaymentNetworkManager
 * whether the card's BIN qualifies. Its reply sets isBinBasedOfferApplicable, which
 * isValidDataEntered requires on that path. Once the data is valid, onValidDataEntered packs it
 * into CardGenericPaymentData plus a form-post query string for the listener.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.cardPayment;

import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;

import android.text.TextWatcher;
import android.view.View;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentNetworkManager;
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentOptions.BasePaymentPresenter;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Luhn;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class CardPaymentPresenter implements BasePaymentPresenter {

	private static final String TAG = "CardPaymentPresenter";
	/**
	 * Shared by validation, icon and message lookups; getCardBrand builds its own instance
	 * instead.
	 */
	private final CardIdentifier cardIdentifier = new CardIdentifier();
	private CardPaymentItemScreen cardPaymentView;
	/**
	 * Sent to the view only when the payment option is offline.
	 */
	private long offlineBlockDuration;
	private CardPaymentUserInteractionListener cardPaymentUserInteractionListener;
	private PaymentOptionsType.PaymentType paymentOptionItem;
	private String mBusinessUnitStr="BUS";
	/**
	 * Any non-zero value makes getBinBasedOffer return before it contacts the listener or the
	 * network; only the int constructor sets it.
	 */
	private int mBusinessUnit=0;
	/**
	 * Starts false and changes only inside getBinBasedOffer, so on the offer or BBVA path
	 * validation fails until a qualifying BIN reply arrives.
	 */
	private boolean isBinBasedOfferApplicable;
	@Inject
	PaymentNetworkManager paymentNetworkManager;
	/**
	 * Template id compared with getTemplateId to choose the BBVA path in validation and offer
	 * lookup.
	 */
	private final int BBVA = 14;
	/**
	 * Template id for which isCvvValid accepts any CVV.
	 */
	private final int TUYA_CARD = 15;
	/**
	 * Holds the pending BIN-offer request so cancelRequest can drop it.
	 */
	CompositeDisposable compositeDisposable = new CompositeDisposable();
	public CardPaymentPresenter(CardPaymentItemScreen cardPaymentView, long offlineBlockDuration, PaymentOptionsType.PaymentType paymentOptionItem, CardPaymentUserInteractionListener cardPaymentUserInteractionListener,String businessUnit) {
		this.cardPaymentView = cardPaymentView;
		this.offlineBlockDuration = offlineBlockDuration;
		this.paymentOptionItem = paymentOptionItem;
		this.cardPaymentUserInteractionListener = cardPaymentUserInteractionListener;
		// This constructor leaves mBusinessUnit at 0.
		mBusinessUnitStr=businessUnit;
		// Must run before getBinBasedOffer, which uses the injected paymentNetworkManager.
		App.getAppComponent().inject(this);
	}

	/**
	 * Takes a numeric business unit; passing anything but 0 turns off BIN offer lookups.
	 */
	public CardPaymentPresenter(CardPaymentItemScreen cardPaymentView, long offlineBlockDuration, PaymentOptionsType.PaymentType paymentOptionItem, CardPaymentUserInteractionListener cardPaymentUserInteractionListener,int  businessUnit) {
		this.cardPaymentView = cardPaymentView;
		this.offlineBlockDuration = offlineBlockDuration;
		this.paymentOptionItem = paymentOptionItem;
		this.cardPaymentUserInteractionListener = cardPaymentUserInteractionListener;
		mBusinessUnit = businessUnit;
		// paymentNetworkManager is injected by both constructors.
		App.getAppComponent().inject(this);
	}

	/**
	 * Does nothing for online options.
	 */
	public void getOfflineBlockDuration() {
		if (paymentOptionItem.isOffline) {
			cardPaymentView.setOfflineBlockDuration(offlineBlockDuration);
		}
	}

	public void getMessage() {
		// A null or empty message leaves the view unchanged.
		if (null != paymentOptionItem.getMessage()&& !paymentOptionItem.getMessage().isEmpty()) {
			cardPaymentView.setMessage(paymentOptionItem.getMessage());
		}
	}

	/**
	 * Still forwards the rejected number, so the listener can re-check any offer tied to the
	 * previous BIN; a null listener is skipped.
	 */
	public void onInvalidCardNumber(String cardNumber, int integer) {
		cardPaymentView.onInvalidCardNumber(integer);
		if (null != cardPaymentUserInteractionListener) {
			cardPaymentUserInteractionListener.onExposeCardNumberToOfferForBinCheck(cardNumber);
		}
	}

	public void hidePay() {
		// Unlike onInvalidCardNumber, this expects a non-null listener.
		cardPaymentUserInteractionListener.onHidePay();
	}

	public void addCardNumberTextWatcher(TextWatcher cardNUmberTxtWatcher) {
		cardPaymentView.addCardNumberTTxtWatcher(cardNUmberTxtWatcher);
	}

	public void removeCardNumberTextWatcher(TextWatcher cardNumberTxtWatcher) {
		cardPaymentView.removeCardNUmberTextWatcher(cardNumberTxtWatcher);
	}

	public void onOneClickLinkClicked() {
		cardPaymentUserInteractionListener.onOneClickLinkClicked();
	}

	public boolean isCardHolderNameValid(boolean displayErrorMessage) {
		// Only an empty string fails; any other text passes, including spaces.
		if (cardPaymentView.getCardHolderName().isEmpty()) {
			if (displayErrorMessage) {
				cardPaymentView.onCardHolderNameInvalid();
			}
			return false;
		}
		return true;
	}

	/**
	 * Resolves the brand from the raw text but checks the brand rule and Luhn on digits with
	 * spaces removed. For example, "4111 1111 1111 1111" becomes "4111111111111111". The error is
	 * shown only when the brand rule fails.
	 */
	public boolean isValidCardNumber(CharSequence cardNumber, boolean displayErrorMessage) {
		CardBrand cardBrand = cardIdentifier.getCardBrand(cardNumber);
		String stripCardNumber=cardNumber.toString();
		stripCardNumber=stripCardNumber.replaceAll(" " ,"");
		final boolean isCardValid = cardBrand.isValidCard(stripCardNumber);
		if (!isCardValid && displayErrorMessage) {
			cardPaymentView.onCardNumberIsInvalid();
		}
		// && skips the Luhn test once the brand rule has failed.
		return isCardValid&&Luhn.luhnTest(stripCardNumber);
	}

	public boolean isCardNumberValid(boolean isToBeDisplayed) {
		return isValidCardNumber(cardPaymentView.getCardNumber(), isToBeDisplayed);
	}

	/**
	 * Reads the number from the view each time; the expiry and CVV checks use it to spot MAESTRO
	 * and LOCAL cards.
	 */
	public CardBrand getCardBrand() {
		CardIdentifier cardIdentifier = new CardIdentifier();
		CharSequence cardNumber = cardPaymentView.getCardNumber();
		return cardIdentifier.getCardBrand(cardNumber);
	}

	public void getCardBrandIcon(CharSequence cardNumber) {
		CardBrand cardBrand = cardIdentifier.getCardBrand(cardNumber);
		int cardBrandIconResId = cardIdentifier.getCardBrandIcon(cardNumber);
		// An unrecognised number (null brand) leaves the icon unchanged.
		if (cardBrand != null) {
			// With filtering on, the icon appears only for brand names in the CSV supported list,
			// and a null list shows none.
			if (MemCache.getFeatureConfig().isCardFilteringAllowed()) {
				if(MemCache.getCSVConfig().getSupportedCardList()!=null && MemCache.getCSVConfig().getSupportedCardList().contains(cardBrand.getCardBrandName())) {
					cardPaymentView.setCardBrandIcon(cardBrandIconResId);
				}
			} else {
				// Without filtering, CODENSA under pg type 1 or 2, or any other brand under type
				// 42, shows a filter error. The icon is set in every case.
				if ((paymentOptionItem.getPgTypeId() == 1 || paymentOptionItem.getPgTypeId() == 2) && cardBrand.equals(CardBrand.CODENSA)) {
					// Codensa card entered under a credit/debit card option
					cardPaymentView.setErrorMessage(R.string.payment_codensa_filter);
					cardPaymentView.setErrorMessageVisibility(true);
				} else if (paymentOptionItem.getPgTypeId() == 42 && !cardBrand.equals(CardBrand.CODENSA)){
					cardPaymentView.setErrorMessage(R.string.payment_cc_dc_filter);
					cardPaymentView.setErrorMessageVisibility(true);
				}
				cardPaymentView.setCardBrandIcon(cardBrandIconResId);
			}
		}
	}

	public void hideCardIcon() {
		cardPaymentView.hideCardIcon();
	}

	public void showCardMessage(CharSequence cardNumber) {
		CardBrand cardBrand = cardIdentifier.getCardBrand(cardNumber);
		// Assumes getCardBrand returns a brand here, since it is dereferenced without a check.
		if (cardBrand.getCardBrandName().equals(CardBrand.MAESTRO.getCardBrandName())) {
			cardPaymentView.showCardMessage(R.string.activity_card_payment_maestro_message);
		}
		// Passes true only for MAESTRO, letting the view decide what to do with the saved-card
		// option for that brand.
		cardPaymentView.decideOnSavedCard(cardBrand.getCardBrandName().equals(CardBrand.MAESTRO.getCardBrandName()));
		if (MemCache.getFeatureConfig().isCardFilteringAllowed()) {
			// A null supported list shows no filter message, the reverse of getCardBrandIcon,
			// where a null list hides the icon.
			if (MemCache.getCSVConfig().getSupportedCardList() != null && !MemCache.getCSVConfig().getSupportedCardList().contains(cardBrand.getCardBrandName())) {
				cardPaymentView.showCardFilterMessage(R.string.activity_card_payment_card_filter_message);
			}
		}

		// Sets VISIBLE or GONE on every call, so typing a different card clears an earlier
		// unsupported-card error.
		if ((MemCache.getFeatureConfig().getUnsupportedCards() != null) && (!MemCache.getFeatureConfig().getUnsupportedCards().isEmpty()) && MemCache.getFeatureConfig().getUnsupportedCards().contains(cardBrand.getCardBrandName())) {
			cardPaymentView.setCardSupportErrorMsgVisibility(View.VISIBLE);
		} else {
			cardPaymentView.setCardSupportErrorMsgVisibility(View.GONE);
		}
	}

	public void hideCardMessage() {
		cardPaymentView.hideCardMessage();
		cardPaymentView.hideCardFilterMessage();
	}

	public boolean isCardExpiryDateValid(boolean isToBeDisplayed) {
		String cardExpiryDate = cardPaymentView.getCardExpiryDate();
		CardBrand cardBrand = getCardBrand();
		// MAESTRO and LOCAL cards may leave the expiry blank.
		if (cardExpiryDate.length() == 0 && (cardBrand.getCardBrandName().equals("MAESTRO") || cardBrand.getCardBrandName().equals("LOCAL"))) {
			return true;
		}
		// Only five characters in MM/yy form are parsed; any other length fails.
		if (cardExpiryDate.length() == 5) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
			try {
				Date pickedDate = sdf.parse(cardExpiryDate);
				final Date now = new Date();
				Calendar expiryEnd = Calendar.getInstance();
				expiryEnd.setTime(pickedDate);
				// Parsing gives the first day of the expiry month, so adding one month keeps the
				// card valid through that whole month. For example, month 07 stays valid until the
				// first of month 08.
				expiryEnd.add(Calendar.MONTH, 1);
				if (expiryEnd.getTime().after(now)) {
					return true;
				}
				if (isToBeDisplayed) {
					cardPaymentView.onCardExpiryDateInvalid();
				}
			} catch (final ParseException e) {
				L.e(e);
				// A parse failure shows the error even when isToBeDisplayed is false.
				cardPaymentView.onCardExpiryDateInvalid();
			}
		} else {
			if (isToBeDisplayed) {
				cardPaymentView.onCardExpiryDateInvalid();
			}
		}
		return false;
	}

	@Override
	public boolean isValidDataEntered(boolean isToBeDisplayed) {
		final boolean isValidEntry;
		boolean debitPlusCardPin;
		// getOfferCode is compared with equals, so it must not be null here.
		if ((!BookingDataStore.getInstance().getOfferCode().equals("")&& BookingDataStore.getInstance().isPgSpecificOffer()) || isBBVAPayment()) {
			// Bitwise & runs every check, so all failing fields show errors at once instead of
			// only the first.
			isValidEntry = isCardNumberValid(isToBeDisplayed)
					& isCardHolderNameValid(isToBeDisplayed)
					& isCvvValid(isToBeDisplayed) & isCardExpiryDateValid(isToBeDisplayed)
					& cardPaymentView.isExtrasValid() & isBinBasedOfferApplicable ;
			// Runs on both paths, so its error is set or cleared whatever the outcome of the field
			// checks.
			debitPlusCardPin = validateATMDebitPin() ;

		} else {
			isValidEntry = isCardNumberValid(isToBeDisplayed)
					& isCardHolderNameValid(isToBeDisplayed)
					& isCvvValid(isToBeDisplayed) & isCardExpiryDateValid(isToBeDisplayed)
					& cardPaymentView.isExtrasValid() ;
			debitPlusCardPin = validateATMDebitPin() ;
		}
		return  isValidEntry & debitPlusCardPin;
	}


	/**
	 * When debit-plus-ATM-PIN mode is on, position 0 counts as no subtype chosen; the view's error
	 * is set or cleared to match.
	 */
	private boolean validateATMDebitPin() {
		if(cardPaymentView.isDebitPlusATMPinEnabled() ){
			if( cardPaymentView.getSelectedSubTypePosition() > 0){
				cardPaymentView.clearDebitPlusATMError();
				return true;
			}else {
				cardPaymentView.setDebitPlusATMError();
				return false;
			}

		}else {
			return true ;
		}
	}

	public void onValidDataEntered() {
		// Keys such as card_number and name_on_card must match the ones the view puts in this map.
		Map<String, String> dataEntered = cardPaymentView.getUserInputData();

		CardGenericPaymentData cardPaymentData = new CardGenericPaymentData.CardPaymentDataBuilder()
				.setCardNumber(dataEntered.get("card_number"))
				.setCardExpityYear(dataEntered.get("card_exp_year"))
				.setCardExpiryMonth(dataEntered.get("card_exp_month"))
				.setCardHolderName(dataEntered.get("name_on_card"))
				.setIsBypassFraudCheck(false)
				.isOffline(paymentOptionItem.isOffline)
				.setPgTypeId(paymentOptionItem.getPgTypeId())
				.setPaymentInstrumentName(paymentOptionItem.InstrumentName)
				.createCardPaymentData();
		cardPaymentData.setCardHolderCityName(dataEntered.get("CityName"));
		cardPaymentData.setCardHolderCountryName(dataEntered.get("Country_Name"));
		// Runs full validation again with errors shown, and returns "" if the input has gone
		// invalid since the last check.
		String formPostParams = getPaymentFormPostParams();
		cardPaymentUserInteractionListener.onValidCardDetailsEntered(cardPaymentData, formPostParams);
	}

	public void onValidCardNumberEntered() {
		cardPaymentView.onValidCardNumberEntered();
	}

	/**
	 * Produces "&key=value" for each input entry in map order, then bank fields when
	 * subTypeDisplayMode is 2, then PgTypeId. For example, card_number and name_on_card with pg
	 * type 2 give "&card_number=…&name_on_card=…&PgTypeId=2".
	 */
	@Override
	public String getPaymentFormPostParams() {
		if (isValidDataEntered(true)) {
			Map<String, String> userInputDataString = cardPaymentView.getUserInputData();
			String FormPostDataString = ""; //$NON-NLS-1$
			FormPostDataString = getFormPostUrlFromUserInput(userInputDataString);
			if (paymentOptionItem.subTypeDisplayMode == 2) {
				// Subtracts one because position 0 is the no-selection slot.
				PaymentOptionsType.PaymentSubType paymentSubType = paymentOptionItem.getPaymentSubType().get(cardPaymentView.getSelectedSubTypePosition() - 1);
				FormPostDataString = FormPostDataString + ("&bank_id=") + (String.valueOf(paymentSubType.getBankId()))+ ("&bank_code=")+(paymentSubType.getBankCode());// $NON-NLS-1$ //$NON-NLS-2$
			}
			FormPostDataString = FormPostDataString+("&PgTypeId=") +(paymentOptionItem.getPgTypeId());// $NON-NLS-1$
			return FormPostDataString;
		} else {
			return "";
		}
	}

	/**
	 * Keeps a leading "&". A null value is written as the text "null" by string concatenation.
	 */
	private String getFormPostUrlFromUserInput(Map<String, String> dataEntered) {
		Iterator<String> keySetIterator = dataEntered.keySet().iterator();
		String UpdatedQueryString = "";
		while (keySetIterator.hasNext()) {
			String key = keySetIterator.next();
			String value = dataEntered.get(key);
			UpdatedQueryString += "&" + key + "=" + value;
		}
		return  UpdatedQueryString;
	}

	@Override
	public void cancelRequest() {
		// clear disposes the pending subscriptions but leaves the container usable for later
		// requests.
		compositeDisposable.clear();
	}

	public boolean isCreditCard() {
		return paymentOptionItem != null && paymentOptionItem.getPgTypeId() == 1; // 1 => credit card, 2 => debit card
	}

	public boolean isDebitCard() {
		return paymentOptionItem != null && paymentOptionItem.getPgTypeId() == 2; // 1 => credit card, 2 => debit card
	}

	public void onSaveCardCheckBoxClicked(boolean isChecked) {
		cardPaymentUserInteractionListener.onSaveCardCheckBoxClicked(isChecked);
	}

	public boolean isCvvValid(boolean isToBeDisplayed) {
		// Holds the CVV, not the card number.
		String stripCardNumber=cardPaymentView.getCvv();


		if(paymentOptionItem!=null && paymentOptionItem.getTemplateId()==TUYA_CARD){
			/*
			Tuya cards skip the CVV check
			 */
			return true ;
		}
		CardBrand brand=getCardBrand();
		// MAESTRO and LOCAL cards may leave the CVV blank.
		if(stripCardNumber.length()==0 && (brand.getCardBrandName().equals("MAESTRO")|| brand.getCardBrandName().equals("LOCAL"))){
			return true;
		}

		// Only the length is checked, so any three or four characters pass.
		final boolean isValid = stripCardNumber.length() == 3 || stripCardNumber.length() == 4 ;
		if (isValid) {
			cardPaymentView.onValidCvv();
		} else if (isToBeDisplayed) {
			cardPaymentView.onCvvInvalid();
		}
		return isValid;
	}

	public void setErrorMessageVisibility(boolean isError) {
		cardPaymentView.setErrorMessageVisibility(isError);
	}

	private boolean isBBVAPayment(){
		// Dereferences paymentOptionItem, so it must not be null here.
		return  paymentOptionItem.getTemplateId() == BBVA ;
	}

	/**
	 * Hands the spaced number to the listener first, then strips all whitespace before the
	 * request. A request goes out only for a pg-specific offer with a non-empty code, or for BBVA.
	 */
	public void getBinBasedOffer(String userInputCardNumberWithSpaces) {
		if (mBusinessUnit != 0) return;
		if (cardPaymentUserInteractionListener != null) {
			cardPaymentUserInteractionListener.onExposeCardNumberToOfferForBinCheck(userInputCardNumberWithSpaces);
		}

		String userInputCardNumber = userInputCardNumberWithSpaces.replaceAll("\\s+","");
		if ((BookingDataStore.getInstance().isPgSpecificOffer() && BookingDataStore.getInstance().getOfferCode().length()>0) || isBBVAPayment()) {
			compositeDisposable.add(paymentNetworkManager.getBankCardOfferResponse(userInputCardNumber,BookingDataStore.getInstance().getOfferCode()).subscribeWith(new NetworkCallSingleObserver<BinBasedOfferValidationResponse>() {
				@Override
				public void onCallSuccess(BinBasedOfferValidationResponse bankCardOfferResponse) {
					// A success with applyOffer true marks the offer applicable, and a message is
					// shown only when the reply carries one.
					if (bankCardOfferResponse.isSuccess() && bankCardOfferResponse.getApplyOffer()) {
						RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusBinCardEligibleEvent("success");
						isBinBasedOfferApplicable = true ;
						if(bankCardOfferResponse.getOfferMessage() != null && bankCardOfferResponse.getOfferMessage().length() > 0) {
							cardPaymentView.setBinBasedOffer(bankCardOfferResponse.getApplyOffer(), bankCardOfferResponse.getOfferMessage());
						}
					} else if (bankCardOfferResponse.isSuccess() && isBBVAPayment() ) {
						isBinBasedOfferApplicable = true ;
						if(bankCardOfferResponse.getOfferMessage() != null && bankCardOfferResponse.getOfferMessage().length() > 0) {
							cardPaymentView.setBinBasedOffer(true, bankCardOfferResponse.getOfferMessage());
						}
					}else {
						// Any other reply clears the flag and shows the not-applicable text.
						// Failure analytics are sent only for non-BBVA payments.
						isBinBasedOfferApplicable = false ;
						cardPaymentView.setBinBasedOffer(bankCardOfferResponse.getApplyOffer(), App.getContext().getString(R.string.offer_not_applicable));
						if (!isBBVAPayment()){
							RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusBinCardEligibleEvent("failure");
						}
					}
					// Validates again without showing errors, because the flag may have changed.
					// Valid data goes straight to the listener; otherwise the pay action is
					// hidden.
					if (isValidDataEntered(false)) {
						onValidDataEntered();
					}
					else {
						hidePay();
					}
					}

				@Override
				public void onNetworkError(NetworkErrorType networkErrorType) {
					// Network errors leave isBinBasedOfferApplicable as it was and do not validate
					// again.
					cardPaymentView.setBinBasedOffer(R.string.error_fetching_bank_offer);
				}

				@Override
				public void onNoInternet() {
					cardPaymentView.setBinBasedOffer(R.string.internet_error);
				}
			}));
		}else {
			// With no offer and no BBVA, the flag is cleared so validation does not depend on an
			// old reply.
			isBinBasedOfferApplicable = false ;
		}
	}
	public void hideBinBasedOfferMessage(){
		cardPaymentView.hideBinBasedOfferMessage();
	}

	public void hideSavedCardView(){
		cardPaymentView.decideOnSavedCard(false);
	}
	public void invalidateData(String binStr){
		// Forwards the BIN text so the listener can drop any offer state tied to it.
		if(cardPaymentUserInteractionListener != null) {
			cardPaymentUserInteractionListener.onExposeCardNumberToOfferForBinCheck(binStr);
		}
	}

	/**
	 * Needs both the feature flag and a signed-in user.
	 */
	public boolean isOneClickEnabled() { return MemCache.getFeatureConfig().isOneClickEnabled() && AuthUtils.isUserSignedIn(); }

	/**
	 * Notifies the parent component of card specific user actions.
	 */

	public interface CardPaymentUserInteractionListener {
		public void onExposeCardNumberToOfferForBinCheck(String card_number);
		public void onSaveCardCheckBoxClicked(boolean isChecked);
		/**
		 * Receives the form-post string from getPaymentFormPostParams, which is "" if validation
		 * failed at that moment.
		 */
		public void onValidCardDetailsEntered(CardGenericPaymentData cardPaymentData, String FormPostDataString);
		public void onHidePay();
		public void onOneClickLinkClicked();
	}
}
