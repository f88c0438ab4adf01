/*
 * Drives the add-card payment form. The UI feeds each field edit through processAction, which only
 * stores the value, and then calls validateCardNumber, validateCardHolderName, updatePgCharges or
 * onPayNowClicked to act on it. setCardScreenState must run first, because cardScreenState,
 * currentOrderInfoState and identifier are lateinit and almost every method reads them.
 * Card-number changes drive brand detection, template-based extra fields, offer eligibility calls
 * through GetPgSpecificOffer or GetBusOrder, and an eligibility-check action. PG-charge fare
 * refreshes also go through GetBusOrder, and results reach the UI through LiveData fields and one
 * SharedFlow.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import androidx.lifecycle.viewModelScope

import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

import kotlinx.coroutines.launch
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardBrand
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.common.DocumentTypeIdentifier
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.AddCardAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.processor.GetBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetPgSpecificOffer
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Locale

/**
 * getBusOrder serves two requests, the BIN-based offer order call and the fare refresh, while
 * getPgSpecific serves both PG-specific offer checks and installment queries.
 */
class AddCardViewModel(
    private val getPgSpecific: GetPgSpecificOffer,
    private val getBusOrder: GetBusOrder,
    private val resourceRepository: ResourceRepository
) : BasePaymentViewModel() {

    /**
     * Re-emits the three known error choices on pgSpecificOfferErrorActionSharedFlow from
     * viewModelScope and drops any other subtype. The flow is built with no replay, so emit waits
     * until the current collectors receive the value, and a choice emitted while nothing collects
     * is lost.
     */
    fun processBinAction(action: PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction) {
        viewModelScope.launch {
            when (action) {
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCardAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCardAction)
                }
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCouponAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCouponAction)
                }
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.ProceedDirectlyToPayAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.ProceedDirectlyToPayAction)
                }
                else -> {}
            }
        }
    }

    /**
     * Replaced rather than mutated: setCardScreenState sets it, and handleAction and
     * validateCardNumber swap in copies. Reading it before setCardScreenState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardScreenState: CardScreenState
        private set

    private lateinit var currentOrderInfoState: OrderInfoState
    /**
     * getBinBasedOffer returns early when this is null. getUpdatedFareBreakup requires it to be
     * non-null.
     */
    private var orderItemDetailResponse: List<BusCreateOrderV3Response.OrderItemDetailResponse>? =
        null
    private lateinit var identifier: CardIdentifier
    private var busJourneyData: PaymentScreenState.Journey? = null
    /**
     * NO_CARD_SELECTED (-1) makes onPayNowClicked refuse to pay. It is not a valid index, so
     * anything that calls getSelectedCardType needs a real selection first.
     */
    val NO_CARD_SELECTED = -1
    var CARD_TYPE_0 = 0
        private set
    val CARD_TYPE_1 = 1
    private var selectedCardType = NO_CARD_SELECTED

    private var isUserOptedToSaveCard = false
    private lateinit var cardNumber: String
    private lateinit var cardExpiryDate: String
    /**
     * Holds the CVV, or the key checked by isTuyaKeyValid when additionalFieldId is 2000.
     * isCvvOrTuyaKeyValid picks the validator.
     */
    private lateinit var cvvOrTuyaKey: String
    private var cardHolderName: String? = null
    private lateinit var cardInstallment: String
    private lateinit var identificationType: String
    private lateinit var dniNumber: String
    /**
     * Set in validateCardNumber from metaInfo.isCVEXNReq. When true, the CVV and expiry validators
     * pass and blank the stored values, so the form post carries empty strings for both.
     */
    private var isCvvAndExpiryDateOptional = false
    /**
     * Holds the template id of the selected instrument, or 2000/2001 when forced by card brand,
     * and stays -1 until something sets it. It selects the extra form fields, the installment
     * choices, the extra validators and the CVV title.
     */
    private var additionalFieldId = -1

    /**
     * Null means the user made no explicit choice. prepareCardDetails then falls back to the
     * save-card result.
     */
    private var userTokenizationConsent: Boolean? = null

    var paymentScreenOfferState: PaymentScreenOfferState? = null
    /**
     * Holds the last message from either offer call. onPayNowClicked shows it when the card turned
     * out ineligible for the applied offer.
     */
    private var binOfferErrorMsg = ""
    /**
     * Set false for CardBrand.AMEX in validateCardNumber and back to true for any other brand. It
     * blocks onPayNowClicked while false.
     */
    private var isUserCardSupported = true
    /**
     * Decides in validateCardNumber whether the instrument template (true) or the brand-derived
     * template (false) is broadcast. Every call to broadcastAdditionalFieldLiveData flips it.
     */
    private var isRegexIdentified = true

    private val canEditCardNumberMutableLiveData = MutableLiveData<Boolean>()
    val canEditCardNumberLiveData: LiveData<Boolean> = canEditCardNumberMutableLiveData

    private val mutualCardBrandIcon = MutableLiveData<Int>()
    val cardBrandIconLiveData: LiveData<Int> = mutualCardBrandIcon

    private val showCardNumberClearIconMutableLiveData = MutableLiveData<Boolean>()
    val showCardNumberClearIconLiveData: LiveData<Boolean> = showCardNumberClearIconMutableLiveData

    private val showCardHolderNameClearIconMutableLiveData = MutableLiveData<Boolean>()
    val showCardHolderNameClearIconLiveData: LiveData<Boolean> = showCardHolderNameClearIconMutableLiveData

    /**
     * Each error triple is (message, resolved color int, visible), and the same shape is used for
     * holder name, CVV, expiry and DNI.
     */
    private val cardNumberErrorMutableLiveData = MutableLiveData<Triple<String, Int, Boolean>>()
    val cardNumberErrorLiveData: LiveData<Triple<String, Int, Boolean>> = cardNumberErrorMutableLiveData

    private val cardHolderNameErrorLabelMutableLiveData =
        MutableLiveData<Triple<String, Int, Boolean>>()
    val cardHolderNameErrorLabelLiveData: LiveData<Triple<String, Int, Boolean>> =
        cardHolderNameErrorLabelMutableLiveData

    private val pgSpecificOfferErrorScreenMutableLiveData =
        MutableLiveData<Pair<String, Boolean>>()
    val pgSpecificOfferErrorScreenLiveData: LiveData<Pair<String, Boolean>> =
        pgSpecificOfferErrorScreenMutableLiveData

    /**
     * Carries the user's choice after an offer-error screen: remove card, remove coupon or pay
     * directly.
     */
    private val pgSpecificOfferErrorActionMutableSharedFlow =
        MutableSharedFlow<PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction>()

    val pgSpecificOfferErrorActionSharedFlow: SharedFlow<PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction> =
        pgSpecificOfferErrorActionMutableSharedFlow

    /**
     * Both flags start false, so an applied offer blocks payment until its call reports the card
     * eligible.
     */
    private var isCardApplicableForBinBasedOffer = false
    private var isCardApplicableForPgOffer = false

    /**
     * Each flag guards one offer call against repeats. resetValuesToDefault clears both.
     */
    private var isPgSpecificApiCalled = false
    private var isBinBasedOrderInfoApiCalled = false

    private val selectedPaymentMutableLiveData =
        MutableLiveData<Pair<CardGenericPaymentData, String>>()
    val selectedPaymentLiveData: LiveData<Pair<CardGenericPaymentData, String>> =
        selectedPaymentMutableLiveData

    private val cardCvvTitleMutableLiveData = MutableLiveData<String>()
    val cardCvvTitleLiveData: LiveData<String> = cardCvvTitleMutableLiveData

    private val cardCvvErrorMutableLiveData = MutableLiveData<Triple<String, Int, Boolean>>()
    val cardCvvErrorLiveData: LiveData<Triple<String, Int, Boolean>> = cardCvvErrorMutableLiveData
    private val cardExpiryErrorMutableLiveData = MutableLiveData<Triple<String, Int, Boolean>>()
    val cardExpiryErrorLiveData: LiveData<Triple<String, Int, Boolean>> =
        cardExpiryErrorMutableLiveData

    private val additionalFieldsMutableLiveData = MutableLiveData<Int>().default(0)
    val additionalFieldsLiveData: MutableLiveData<Int> = additionalFieldsMutableLiveData

    private val dniErrorMutableLiveData = MutableLiveData<Triple<String, Int, Boolean>>()
    val dniErrorLabelLiveData: LiveData<Triple<String, Int, Boolean>> = dniErrorMutableLiveData

    private val cardHolderNameVisibilityMutableLiveData = MutableLiveData<Int>().default(0)
    val cardHolderNameVisibilityLiveData: MutableLiveData<Int> =
        cardHolderNameVisibilityMutableLiveData

    private val cardSaveSwitchToggleMutableLivedata = MutableLiveData<Boolean>()
    val cardSaveSwitchToggleLivedata: LiveData<Boolean> = cardSaveSwitchToggleMutableLivedata

    private val cardSaveNativeTokenizationToggleMutableLivedata = MutableLiveData<Boolean>()
    val cardSaveNativeTokenizationToggleLivedata: LiveData<Boolean> =
        cardSaveNativeTokenizationToggleMutableLivedata

    /**
     * Posted as (eligible, offer response or null, total payable as text). resetValuesToDefault
     * posts (false, null, amountToPay) to restore the original amount.
     */
    private val binBasedOfferDiscountMessageMutableLiveData =
        MutableLiveData<Triple<Boolean, BusGetOrderV3Response.OfferResponse?, String>>()
    val binBasedOfferDiscountMessageLiveData: LiveData<Triple<Boolean, BusGetOrderV3Response.OfferResponse?, String>> =
        binBasedOfferDiscountMessageMutableLiveData

    // to check and lock card type,to prevent fare breakup calls happen each time if user keep on moving till new card found
    private var currentSelectedCard: CardBrand? = null
    /**
     * fareUpdatesRunning marks a fare request in flight, so updatePgCharges cancels and restarts
     * instead of stacking calls. fareUpdated turns true after the first successful refresh and
     * then keeps isFareUpdateRequire true.
     */
    private var fareUpdatesRunning = false
    private var fareUpdated = false

    /**
     * Both fields deliver one-shot events. toastEvent carries text, and paymentActionLiveData
     * carries the eligibility-check action to the host.
     */
    val toastEvent = SingleLiveEvent<String>()
    val paymentActionLiveData = SingleLiveEvent<Action>()

    private val fareUpdateStateMutable = MutableLiveData<Boolean>()
    val fareUpdateState: LiveData<Boolean> = fareUpdateStateMutable
    private val fareUpdateMutable = MutableLiveData<OrderInfoData>()
    val fareUpdate: LiveData<OrderInfoData> = fareUpdateMutable

    /**
     * Each property reads one fixed index of the instrument list. Reading radioTwoInstrument with
     * fewer than two instruments throws IndexOutOfBoundsException when its initializer runs.
     */
    val radioOneInstrument by lazyAndroid { cardScreenState.instrument[CARD_TYPE_0] }
    val radioTwoInstrument by lazyAndroid { cardScreenState.instrument[CARD_TYPE_1] }

    var SELECTED_DEBIT_CARD_INSTRUMENT = 0
        private set

    val SELECTED_CREDIT_CARD_INSTRUMENT = 1


    /**
     * Holds 0 or 1, matching the two constants above, and defaults to credit. isFareUpdateRequire
     * compares against it, and the eligibility-check action carries it. setCurrentCardInstrument
     * can write any Int here.
     */
    var SELECTED_CARD_INSTRUMENT = SELECTED_CREDIT_CARD_INSTRUMENT

    /**
     * Template 0 on instrument id 187 hides the holder-name field, and template 300 shows it. Any
     * other id, including 0 on other instruments, refreshes the CVV title and publishes the id so
     * the UI can add matching fields. Example: template 2000 sets the title to secure_pin_hint and
     * posts 2000. Template 300 does not update additionalFieldsLiveData.
     */
    private fun addAdditionalFields() {
        if (additionalFieldId == 0 && isCardHolderNameNotRequired()) {
            cardHolderNameVisibilityMutableLiveData.value = View.GONE
        } else if (additionalFieldId == 300) {
            cardHolderNameVisibilityMutableLiveData.value = View.VISIBLE
        } else {
            changeTitleTextCvvOrTuya()
            additionalFieldsMutableLiveData.value = additionalFieldId
        }
    }

    /**
     * Stores and applies the id, then flips isRegexIdentified. Together with resetValuesToDefault
     * setting the flag false, this makes the brand-based override in validateCardNumber run at
     * most once after each reset.
     */
    private fun broadcastAdditionalFieldLiveData(additionalFieldId: Int) {
        this.additionalFieldId = additionalFieldId;
        addAdditionalFields();
        isRegexIdentified = !isRegexIdentified
    }

    // posts an error message with its color to the given live data
    private fun broadcastErrorLiveData(
        mutableLiveData: MutableLiveData<Triple<String, Int, Boolean>>,
        @StringRes errorMsgId: Int,
        @ColorRes errorMsgColor: Int = R.color.brand_color,
        showErrorMsg: Boolean = true
    ) {
        // postValue can be called off the main thread. The color resource is resolved to an int
        // here, so observers receive a ready color value.
        mutableLiveData.postValue(
            Triple(
                resourceRepository.getString(errorMsgId), ContextCompat.getColor(
                    resourceRepository.context, errorMsgColor
                ), showErrorMsg
            )
        )
    }

    /**
     * Template 2000 uses the secure_pin_hint title. Every other template uses cvv_number.
     */
    private fun changeTitleTextCvvOrTuya() {
        if (isCardTypeTuya()) {
            cardCvvTitleMutableLiveData.value = resourceRepository.getString(R.string.secure_pin_hint)
        } else {
            cardCvvTitleMutableLiveData.value = resourceRepository.getString(R.string.cvv_number)
        }
    }

    /**
     * When called on the main thread, the 5 ms delay lets the blank CVV and expiry triples that
     * resetValuesToDefault posts right after in validateCardNumber arrive first. The
     * optional-field labels are then not overwritten.
     */
    private fun delayedLiveData() {
        Handler().postDelayed({ postOptionalFieldErrors() }, 5)
    }

    /**
     * Uses setValue, so it must run on the main thread. The labels are visible only when
     * isCvvAndExpiryDateOptional is true and hidden otherwise.
     */
    fun postOptionalFieldErrors() {
        cardCvvErrorMutableLiveData.value = Triple(
            resourceRepository.getString(R.string.cvv_optional),
            ContextCompat.getColor(resourceRepository.context, R.color.payment_green),
            isCvvAndExpiryDateOptional
        )
        cardExpiryErrorMutableLiveData.value = Triple(
            resourceRepository.getString(R.string.expiry_optional),
            ContextCompat.getColor(resourceRepository.context, R.color.payment_green),
            isCvvAndExpiryDateOptional
        )
    }

    /**
     * @return map of necessary additional field parameters as per the additional field template id
     */
    private fun getAdditionalFields(): Map<String, String> {

        // This is null when the primary passenger is not the Bus type. DocumentTypeIdentifier then
        // receives a null paxList.
        val primaryPassengerBus =
            cardScreenState.primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus

        // Templates 103 and 104 send the typed DNI as the first of three values when input fields
        // are enabled, and otherwise the document info derived from passenger data. Templates 2000
        // and 2001 use that info's second value as the number, and 2001 also uses its first value
        // as the type. Any other template adds nothing to the form post.
        return when (additionalFieldId) {
            103, 104 -> FormPostCreator.getInstallmentAdditionalFields(
                if (isAdditionalInputFieldsEnabled()) Triple(
                    dniNumber,
                    "",
                    ""
                ) else DocumentTypeIdentifier.getPassengerDocumentInfo(primaryPassengerBus?.paxList),
                cardInstallment
            )

            2000 -> FormPostCreator.getTuyaAdditionalFields(
                getPrimaryPassengerEmailId(),
                getPrimaryPassengerPhoneNumber(),
                cardInstallment,
                if (isAdditionalInputFieldsEnabled()) dniNumber else DocumentTypeIdentifier.getPassengerDocumentInfo(
                    primaryPassengerBus?.paxList
                ).second
            )

            2001 -> FormPostCreator.getCodensaAdditionalFields(
                cardInstallment, if (isAdditionalInputFieldsEnabled()) dniNumber else DocumentTypeIdentifier.getPassengerDocumentInfo(
                    primaryPassengerBus?.paxList
                ).second, if (isAdditionalInputFieldsEnabled()) identificationType
                else DocumentTypeIdentifier.getPassengerDocumentInfo(primaryPassengerBus?.paxList).first
            )

            else -> {
                emptyMap()
            }
        }
    }

    /**
     * The card number goes into the order request with the offer code, which is upper-cased with
     * Locale.ROOT so device locale cannot change the letters. On success, the offer message
     * becomes binOfferErrorMsg. A response of "SUCCESS" marks the card eligible and posts the new
     * total. Any other response shows the message as a card-number error, marks the card
     * ineligible and still posts the returned total.
     */
    private fun getBinBasedOffer(cardNumber: String, cardScreenState: CardScreenState) {
        orderItemDetailResponse ?: return

        val busGetOrderRequestv3 = BusGetOrderV3Request(
            currentOrderInfoState.redBusWalletState?.isSelected == true,
            false,
            cardScreenState.offerCode?.uppercase(Locale.ROOT),
            orderItemDetailResponse!!,
            currentOrderInfoState.response?.orderUuId ?: "",
            cardNumber,
            isrbDisc = false
        )

        // Flipped before the request and flipped back on failure, so a failed call lets the next
        // card edit retry. After a success the flag stays set and no repeat call is made.
        isBinBasedOrderInfoApiCalled = !isBinBasedOrderInfoApiCalled

        // Registers the processor before execute. cancelFareBreakupCall removes this same
        // processor.
        addProcessor(getBusOrder)
        getBusOrder.execute(
            busGetOrderRequestv3,
            currentOrderInfoState,
            paymentScreenOfferState,
            busJourneyData
        ) {
            it.also { response ->
                response.onSuccess { orderInfoState ->
                    binOfferErrorMsg = orderInfoState?.response?.offerResponse?.offerData?.message!!
                    if (orderInfoState.response.offerResponse?.offerData?.response == "SUCCESS") {
                        isCardApplicableForBinBasedOffer = true
                        binBasedOfferDiscountMessageMutableLiveData.postValue(
                            Triple(
                                true,
                                orderInfoState.response.offerResponse
                                ,
                                orderInfoState.response.orderFareSplitResponse.totalPayable.toString()
                            )
                        )
                    } else {
                        // setValue here needs the callback on the main thread, unlike the
                        // postValue calls in the same callback.
                        cardNumberErrorMutableLiveData.value = Triple(
                            orderInfoState.response.offerResponse?.offerData?.message!!,
                            ContextCompat.getColor(
                                resourceRepository.context, R.color.brand_color
                            ),
                            true
                        )
                        isCardApplicableForBinBasedOffer = false
                        binBasedOfferDiscountMessageMutableLiveData.postValue(
                            Triple(
                                false,
                                orderInfoState.response.offerResponse,
                                orderInfoState.response.orderFareSplitResponse.totalPayable.toString()
                            )
                        )
                    }
                }

                response.onFailure { e ->
                    isBinBasedOrderInfoApiCalled = !isBinBasedOrderInfoApiCalled
                    e.printStackTrace()
                }

            }
        }


    }

    /**
     * Falls back to "1" when no installment was picked or the value is empty, so a user who never
     * opens the installment picker pays in one installment.
     */
    private fun getInstallmentNumber(): String {
        return if (::cardInstallment.isInitialized && this.cardInstallment.isNotEmpty()) {
            this.cardInstallment
        } else "1"
    }

    /**
     * calls the offer api for pg specific offers and for installment cards
     */
    private fun getPgSpecificOffer(cardNo: String, offerCode: String) {
        // Flipped before the request and flipped back on failure.
        isPgSpecificApiCalled = !isPgSpecificApiCalled
        addProcessor(getPgSpecific)
        getPgSpecific.execute(
            cardNo, offerCode
        ) {
            it.also { response ->
                response.onSuccess { offerResponse ->

                    if (isUserAppliedPgSpecificOffer()) {
                        // An empty server message falls back to the bin_offer_error string, so
                        // onPayNowClicked still has text to show.
                        binOfferErrorMsg =
                            if (offerResponse.offerMessage.isNullOrEmpty()) resourceRepository.getString(
                                R.string.bin_offer_error
                            ) else offerResponse.offerMessage!!
                        isPgSpecificApiCalled = !isPgSpecificApiCalled
                        // Both isSuccess and applyOffer must be true. For example, isSuccess true
                        // with applyOffer false still marks the card ineligible and shows the
                        // message in red.
                        if (offerResponse.isSuccess && offerResponse.applyOffer) {
                            RBAnalyticsEventDispatcher.getInstance().busPaymentScreenEvents.sendBusBinCardEligibleEvent(
                                "success"
                            )
                            isCardApplicableForPgOffer = true
                        } else {
                            this.cardNumberErrorMutableLiveData.value = Triple(
                                offerResponse.offerMessage,
                                ContextCompat.getColor(
                                    resourceRepository.context, R.color.brand_color
                                ),
                                true
                            )
                            isCardApplicableForPgOffer = false
                        }
                    } else if (isInstallment()) {
                        cardNumberErrorMutableLiveData.value = Triple(
                            offerResponse.offerMessage,
                            ContextCompat.getColor(
                                resourceRepository.context, R.color.track_green_dark
                            ),
                            true
                        )
                    }
                }

                response.onFailure { e -> isPgSpecificApiCalled = !isPgSpecificApiCalled; e.printStackTrace() }

            }
        }

    }

    /**
     * Returns the value under paxList key "5" only if it is a String. A non-Bus passenger, a
     * missing key or another type gives an empty string.
     */
    private fun getPrimaryPassengerEmailId(): String {
        return (cardScreenState.primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus)?.paxList?.get(
            "5"
        ) as? String
            ?: ""
    }

    /**
     * Follows the same rules as the method above, but reads key "6".
     */
    private fun getPrimaryPassengerPhoneNumber(): String {
        return (cardScreenState.primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus)?.paxList?.get(
            "6"
        ) as? String
            ?: ""
    }

    /**
     * Indexes the instrument list with selectedCardType, so it throws while selectedCardType is
     * NO_CARD_SELECTED.
     */
    private fun getSelectedCardType(): CommonPaymentInstrumentData {
        return cardScreenState.instrument[selectedCardType]
    }

    /**
     * Templates 103, 104, 2000 and 2001 need an installment. With input fields enabled they also
     * need a valid DNI, and 2001 additionally needs an identification type. Any other template
     * passes. isDniValid runs only after the installment check passes, so its error appears only
     * once an installment is chosen.
     */
    private fun isAdditionalInputsValid(): Boolean {
        val installmentValid = ::cardInstallment.isInitialized && cardInstallment.isNotEmpty()
        val idValid = if (isAdditionalInputFieldsEnabled()) {
            ::identificationType.isInitialized && identificationType.isNotEmpty()
        } else true

        return when (additionalFieldId) {
            104, 103 -> installmentValid && (if (isAdditionalInputFieldsEnabled()) isDniValid() else true)
            2000 -> installmentValid && (if (isAdditionalInputFieldsEnabled()) isDniValid() else true)
            2001 -> installmentValid && idValid && (if (isAdditionalInputFieldsEnabled()) isDniValid() else true)
            else -> true
        }
    }

    /**
     * Only instrument id 187 with template 0 skips the holder name, the same case that
     * addAdditionalFields hides.
     */
    private fun isCardHolderNameNotRequired(): Boolean {
        val instrument = getSelectedCardType()
        return instrument.instrumentId == 187 && instrument.templateId == 0
    }

    /**
     * On failure, the label text comes from CardFieldValidator for the current value, null
     * included.
     */
    private fun isCardHolderNameValid(): Boolean {
        if (isCardHolderNameNotRequired()) return true
        else if (cardHolderName != null && CardFieldValidator.isCardHolderNameValid(cardHolderName!!)) {
            return true
        }
        broadcastErrorLiveData(
            cardHolderNameErrorLabelMutableLiveData,
            CardFieldValidator.getCardHolderNameInValidMessage(cardHolderName)
        )
        return false
    }

    /**
     * With alertUser false, an invalid number posts nothing, while a valid number posts the
     * card-number error as hidden. When alertUser is false, the caller must have set cardNumber
     * already.
     */
    private fun isCardNumberValid(alertUser: Boolean = false): Boolean {
        if (!::cardNumber.isInitialized && alertUser) {
            broadcastErrorLiveData(
                cardNumberErrorMutableLiveData,
                R.string.please_enter_valid_card_number, showErrorMsg = alertUser
            )
            return false
        }

        val isValid = CardFieldValidator.isCardNumberValid(cardNumber, this.identifier)
        if (!isValid) {
            if (alertUser) this.broadcastErrorLiveData(
                cardNumberErrorMutableLiveData,
                R.string.please_enter_valid_card_number, showErrorMsg = alertUser
            )
        } else broadcastErrorLiveData(
            cardNumberErrorMutableLiveData,
            R.string.please_enter_valid_card_number, showErrorMsg = false
        )
        return isValid
    }

    private fun isCardTypeTuya(): Boolean {
        return additionalFieldId == 2000
    }

    /**
     * Template 2000 validates the stored value as the key. Otherwise, an optional CVV passes at
     * once after blanking the stored value.
     */
    private fun isCvvOrTuyaKeyValid(): Boolean {
        if (isCardTypeTuya()) return isTuyaKeyValid()
        else {
            if (isCvvAndExpiryDateOptional) {
                cvvOrTuyaKey = ""
                return isCvvAndExpiryDateOptional
            } else if (!::cvvOrTuyaKey.isInitialized || !CardFieldValidator.isCvvValid(cvvOrTuyaKey)) {
                broadcastErrorLiveData(cardCvvErrorMutableLiveData, R.string.cvv_invalid)
                return false
            }
            return true
        }
    }

    private fun isDniValid(): Boolean {
        if (::dniNumber.isInitialized && CardFieldValidator.isDniValid(dniNumber)) {
            return true
        }
        broadcastErrorLiveData(dniErrorMutableLiveData, R.string.dni_error)
        return false
    }

    /**
     * An optional expiry passes after being blanked. Otherwise a missing or invalid date posts
     * expiry_date_invalid.
     */
    private fun isExpiryDateValid(): Boolean {
        if (isCvvAndExpiryDateOptional) {
            cardExpiryDate = ""
            return isCvvAndExpiryDateOptional
        } else if (!::cardExpiryDate.isInitialized || !CardFieldValidator.isExpiryDateValid(cardExpiryDate)) {
            broadcastErrorLiveData(cardExpiryErrorMutableLiveData, R.string.expiry_date_invalid)
            return false
        }
        return true
    }

    /**
     * True when the selected instrument's sectionId is 58. It triggers the installment query in
     * validateCardNumber and the green message in getPgSpecificOffer.
     */
    private fun isInstallment(): Boolean {
        return getSelectedCardType().sectionId == 58
    }

    private fun isTuyaKeyValid(): Boolean {
        if (::cvvOrTuyaKey.isInitialized && CardFieldValidator.isTuyaKeyValid(cvvOrTuyaKey)) {
            return true
        }
        broadcastErrorLiveData(cardCvvErrorMutableLiveData, R.string.secure_pin_error)
        return false
    }

    /**
     * An offer counts as applied only when its flag is set and the offer code is non-empty.
     */
    private fun isUserAppliedBinBasedOffer(): Boolean {
        return if (cardScreenState.isUserAppliedBinBasedOffer) {
            !cardScreenState.offerCode.isNullOrEmpty()
        } else false
    }

    private fun isUserAppliedPgSpecificOffer(): Boolean {
        return if (cardScreenState.isPgSpecificOffer) {
            !cardScreenState.offerCode.isNullOrEmpty()
        } else false
    }

    /**
     * Checks run left to right and stop at the first failure, so only that field gets a new error
     * posted. For example, a bad card number leaves expiry, CVV and name unchecked.
     */
    private fun isValidCardDetailsEntered(): Boolean {
        return isCardNumberValid(true) && isExpiryDateValid() && isCvvOrTuyaKeyValid() && isCardHolderNameValid() && isAdditionalInputsValid()
    }

    /**
     * Builds the form post from the space-free number, then reads expiry month, year, holder name
     * and number back from that map into the payment data. The map keys and these builder calls
     * must therefore agree. The BIN gets the whole stripped number, and the fingerprint gets its
     * first six digits: "1234 5678 9012 3456" gives "123456". An unselected brand sends cardId 0.
     */
    private fun prepareCardDetails(): Pair<CardGenericPaymentData, Map<String, String>> {
        val cardNumber = CardFieldValidator.removeCardNumberSpaces(this.cardNumber)
        val cvvOrTuyaKey = this.cvvOrTuyaKey
        val cardExpiryDate = this.cardExpiryDate
        val paymentInstrument = getSelectedCardType()


        val formPost = FormPostCreator.getAddCardFormPost(
            cardNumber,
            cardExpiryDate,
            cvvOrTuyaKey,
            identifier.getCardBrand(this.cardNumber).cardBrandName,
            paymentInstrument.instrumentId.toString(),
            paymentInstrument.sectionId.toString(),
            cardHolderName,
            isUserOptedToSaveCard,
            isCvvAndExpiryDateOptional,
            userTokenizationConsent,
            additionalFields = getAdditionalFields()
        )


        val installmentNo = this.getInstallmentNumber()
        val cardPaymentDataBuilder =
            CardGenericPaymentData.CardPaymentDataBuilder().setCardExpiryMonth(formPost["card_exp_month"])
                .setCardExpityYear(formPost["card_exp_year"])
                .setCardHolderName(formPost["name_on_card"])
                .isOffline(paymentInstrument.isOffline)
                .setPgTypeId(paymentInstrument.sectionId)
                .setPaymentInstrumentName(paymentInstrument.name).setCardNumber(formPost["card_number"])
                .setInstallmentNumber(installmentNo).setCardBin(this.cardNumber.replace("\\s".toRegex(), ""))
                .setSecurityCode(this.cvvOrTuyaKey)
                .setCardFingerPrint(this.cardNumber.replace("\\s".toRegex(), "").take(6))
                .setCardId(this.currentSelectedCard?.cardId ?: 0)
                .setSectionid(paymentInstrument.sectionId)

        val cardPaymentData = cardPaymentDataBuilder.createCardPaymentData()


        val isSignInRequired = isUserOptedToSaveCard && AuthUtils.isUserSignedIn()

        // Sign-in is flagged only when the user opted to save the card while signed out.
        cardPaymentData.setIsSignInRequired(isUserOptedToSaveCard && !AuthUtils.isUserSignedIn())

        cardPaymentData.instrumentId = paymentInstrument.instrumentId

        cardPaymentData.setEligibilityCheckRequired(paymentInstrument.isEligibilityCheckRequired)

        cardPaymentData.pubSubPollingTime = paymentInstrument.pubSubPollingTime

        cardPaymentData.setPubSubEnabled(paymentInstrument.isPubSubEnabled)

        cardPaymentData.setFraudCheckEnabled(paymentInstrument.isFraudCheckEnabled)

        cardPaymentData.clientId = paymentInstrument.clientId

        cardPaymentData.instrumentId = paymentInstrument.instrumentId

        cardPaymentData.isNewCard = true

        // isSignInRequired is true only when the user opted to save and is signed in, so saving is
        // kept only in that case.
        cardPaymentData.isUserOptedToSaveCard = isSignInRequired

        // An explicit consent wins. Without one, consent follows that same opted-and-signed-in
        // value.
        cardPaymentData.userTokenizationConsent = userTokenizationConsent ?: isSignInRequired

        cardPaymentData.setAsyncPayEnabled(paymentInstrument.isAsyncPayEnabled)

        return Pair(cardPaymentData, formPost)
    }

    /**
     * Clears everything that depends on the card number. It posts the original amount with no
     * offer, hides the three field errors, reapplies the selected instrument's template, clears
     * the brand icon and clears both offer-call flags. isRegexIdentified ends false, so the next
     * brand check may override the template. A card type must be selected first.
     */
    private fun resetValuesToDefault() {
        binBasedOfferDiscountMessageMutableLiveData.postValue(
            Triple(
                false,
                null,
                cardScreenState.amountToPay
            )
        )
        cardCvvErrorMutableLiveData.postValue(
            Triple(
                "",
                ContextCompat.getColor(
                    resourceRepository.context,
                    R.color.brand_color
                ),
                false
            )
        )
        cardExpiryErrorMutableLiveData.postValue(
            Triple(
                "",
                ContextCompat.getColor(
                    resourceRepository.context,
                    R.color.brand_color
                ),
                false
            )
        )
        cardNumberErrorMutableLiveData.postValue(
            Triple(
                "",
                ContextCompat.getColor(
                    resourceRepository.context,
                    R.color.brand_color
                ),
                false
            )
        )

        broadcastAdditionalFieldLiveData(getSelectedCardType().templateId)
        isPgSpecificApiCalled = false
        mutualCardBrandIcon.value = 0
        isRegexIdentified = false
        isBinBasedOrderInfoApiCalled = false
    }

    /**
     * Three exclusive paths. With the non-logged-in save feature on, an allowed save is
     * pre-checked from the state for signed-in users and unchecked for guests. Otherwise, a
     * signed-in user shown tokenization consent gets the default consent, which also drives the
     * save flag. Otherwise, a signed-in user allowed to save gets the auto-check value.
     */
    fun addSaveCardToggle() {
        if (MemCache.getFeatureConfig().isSaveCardsNonLoggedInEnabled) {
            if (cardScreenState.isUserAllowedToSaveCard) {
                if (AuthUtils.isUserSignedIn()) {
                    val checkOrUnCheck = cardScreenState.isSaveCardToBeAutoCheck
                    isUserOptedToSaveCard = checkOrUnCheck
                    cardSaveSwitchToggleMutableLivedata.postValue(checkOrUnCheck)
                } else cardSaveSwitchToggleMutableLivedata.postValue(false)
            }
        } else if (AuthUtils.isUserSignedIn() && cardScreenState.showTokenizationConsent == true) {
            cardSaveNativeTokenizationToggleMutableLivedata.postValue(
                cardScreenState.defaultTokenization ?: false
            )
            userTokenizationConsent = cardScreenState.defaultTokenization
            // A null default consent leaves the earlier save choice unchanged.
            isUserOptedToSaveCard = userTokenizationConsent ?: isUserOptedToSaveCard
        } else if (AuthUtils.isUserSignedIn() && cardScreenState.isUserAllowedToSaveCard) {
            cardSaveSwitchToggleMutableLivedata.postValue(cardScreenState.isSaveCardToBeAutoCheck)
            isUserOptedToSaveCard = cardScreenState.isSaveCardToBeAutoCheck
        }
    }

    /**
     * stops the fare breakup call by removing its processor.
     */
    fun cancelFareBreakupCall() {
        removeProcessor(getBusOrder)
    }

    /**
     * Needs setCardScreenState and a card number. The brand is derived from the raw number, spaces
     * included.
     */
    val cardBrandName: String?
        get() = this.identifier.getCardBrand(this.cardNumber).cardBrandName

    /**
     * Takes the first name from paxList key "27", falling back to "4", and the last name from
     * "28", keeping only String values. Missing parts become empty, so with none present the
     * result is a single space.
     */
    fun getCardHolderName(): String {
        val primaryPassengerBus =
            cardScreenState.primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus

        val firstname: String =
            primaryPassengerBus?.paxList?.get("27")?.let {
                it as? String
            } ?: primaryPassengerBus?.paxList?.get("4")?.let {
                it as? String
            } ?: ""

        val lastName =
            primaryPassengerBus?.paxList?.get("28")?.let { it as? String }
                ?: ""

        return "$firstname $lastName"
    }

    /**
     * Pairs the nationality array with the index of the app country in it. The index is -1 when
     * that country is not listed.
     */
    val countryList: Pair<Array<String>, Int>
        get() {
            val countryList =
                App.getContext().resources!!.getStringArray(R.array.nationality)
            return Pair(countryList, countryList.indexOf(AppUtils.getAppCountry()))
        }

    /**
     * single() throws if more than one instrument has id 182, so at most one may match. None
     * matching gives null.
     */
    val creditInstrument: CommonPaymentInstrumentData?
        get() {
            val creditInstruments =
                cardScreenState.instrument.filter { it.instrumentId == 182 }
            if (creditInstruments.isNotEmpty()) return creditInstruments.single()
            return null
        }

    /**
     * single() throws if more than one instrument has id 187, so at most one may match. None
     * matching gives null.
     */
    val debitInstrument: CommonPaymentInstrumentData?
        get() {
            val debitInstruments =
                cardScreenState.instrument.filter { it.instrumentId == 187 }
            if (debitInstruments.isNotEmpty()) return debitInstruments.single()
            return null
        }

    fun getFareUpdated(): Boolean = fareUpdated

    val identificationTypeArray: Array<String>
        get() = App.getContext().resources!!.getStringArray(R.array.identification_instruments)

    /**
     * Choices depend on the template. For example, 103 offers "2" and "3", and any unlisted
     * template falls back to the same two.
     */
    val installmentArray: Array<String>
        get() = when (additionalFieldId) {
            104 -> arrayOf("2", "3", "4", "5", "6")
            103 -> arrayOf("2", "3")
            2000 -> arrayOf(
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "10",
                "11",
                "12",
                "18",
                "24",
                "36",
                "48"
            )
            2001 -> arrayOf("6", "12", "18", "24", "36")
            else -> arrayOf("2", "3")
        }

    /**
     * Keys are positions in the instrument list, so key 1 belongs to radioTwoInstrument.
     * Instruments without a message get no entry.
     */
    val alertMessage: SparseArray<String>
        get() {
            val instruments = cardScreenState.instrument
            val alertMessages = SparseArray<String>()
            instruments.forEachIndexed { index: Int, instrument: CommonPaymentInstrumentData ->
                if (!instrument.message.isNullOrEmpty()) {
                    alertMessages.put(index, instrument.message)
                }
            }
            return alertMessages
        }

    /**
     * One instrument uses its own name, and more than one uses the generic pay_using_card title.
     * An empty list throws on index 0.
     */
    val toolbarTitle: String
        get() = if (cardScreenState.instrument.size > 1) {
            resourceRepository.getString(R.string.pay_using_card)
        } else {
            cardScreenState.instrument[0].name
        }

    fun getSelectedPaymentAndFormPost(isSecureSignInFromNudge: Boolean?): Pair<CardGenericPaymentData, String> {
        /**
         * a value passed from the tokenization nudge overrides the tokenization consent
         */
        isSecureSignInFromNudge?.takeIf { true }?.let {
            userTokenizationConsent = it
        }
        // The map is flattened to a single string by FormPostCreator. A null argument keeps the
        // stored consent.
        val cardPaymentDetails = prepareCardDetails()
        val formPost = cardPaymentDetails.second
        val paymentData = cardPaymentDetails.first
        val cardDetails = FormPostCreator.createFormPostString(formPost)
        return Pair(paymentData, cardDetails)
    }

    /**
     * fetch latest fare from getOrder api and update
     */
    fun getUpdatedFareBreakup(cardBrand: CardBrand) {

        // Unlike the BIN request, this sends the selected section id, instrument id and the
        // brand's cardId, with no card number.
        val busGetOrderRequestv3 = BusGetOrderV3Request(
            currentOrderInfoState.redBusWalletState?.isSelected == true,
            false,
            cardScreenState.offerCode?.uppercase(Locale.ROOT),
            orderItemDetailResponse!!,
            currentOrderInfoState.response?.orderUuId ?: "",
            sectionId = getSelectedCardType().sectionId,
            instrumentId = getSelectedCardType().instrumentId,
            cardId = cardBrand.cardId,
            isrbDisc = false
        )

        addProcessor(getBusOrder)
        // true marks the refresh as loading until either callback sets it false.
        fareUpdateStateMutable.value = true
        getBusOrder.execute(
            busGetOrderRequestv3,
            currentOrderInfoState,
            paymentScreenOfferState,
            busJourneyData
        ) {
            it.also { result ->
                result.onSuccess { updatedOrderInfoState ->

                    setFareUpdated(true)
                    // After the first success, isFareUpdateRequire returns true even for
                    // instruments without PG charges. Clearing the running flag lets the next
                    // brand start a new request.
                    fareUpdatesRunning = false
                    fareUpdateStateMutable.value = false
                    fareUpdateMutable.value = updatedOrderInfoState

                }
                // Failure only ends loading. currentSelectedCard still holds the failed brand, so
                // updatePgCharges will not retry that same brand.
                result.onFailure {
                    fareUpdatesRunning = false
                    fareUpdateStateMutable.value = false
                }
            }

        }
    }

    /**
     * Either eligibility outcome clears the in-progress flag, so the next card change past six
     * characters can start a new check.
     */
    fun handleAction(action: Action) {
        when (action) {
            is PaymentScreenAction.VisaAction.EligibilityCheckCompletedAction,
            is PaymentScreenAction.VisaAction.EligibilityCheckFailedAction,
            -> {
                cardScreenState =
                    cardScreenState.copy(isEligibilityCheckInProgress = false)
            }

        }
    }

    fun isAdditionalInputFieldsEnabled(): Boolean {
        return cardScreenState.isAdditionalInputFieldsEnabled == true

    }

    fun isCardPayerNameClearTextIconEnabled(): Boolean {
        return MemCache.getFeatureConfig().isCardPaymentEnhancementEnabled
    }

    /**
     * Picks the debit or credit instrument by SELECTED_CARD_INSTRUMENT, and any other value gives
     * none. For example, credit selected with isPgChargesApplicable false and no earlier refresh
     * returns false.
     */
    fun isFareUpdateRequire(): Boolean {
        val instrument = when (SELECTED_CARD_INSTRUMENT) {
            SELECTED_DEBIT_CARD_INSTRUMENT -> debitInstrument
            SELECTED_CREDIT_CARD_INSTRUMENT -> creditInstrument
            else -> null
        }
        val isPgFeeApplicable = instrument?.isPgChargesApplicable ?: false

        return isPgFeeApplicable || fareUpdated

    }

    fun isNativeTokenizationEnabled() = this.cardScreenState.showTokenizationConsent == true

    fun isTokenizatioNudgeRequired() = this.cardScreenState.showTokenizationNudge == true
    fun isValidCardNumberBeforeTokenization(): Boolean {
        return this.isCardNumberValid(true)
    }

    /**
     * Resets offers, errors and template to the selected instrument, so a card type must be
     * selected.
     */
    fun onClearCardNumberClicked() {
        this.resetValuesToDefault()
    }


    /**
     * Gates run in order. A card type must be chosen, the brand must be supported and all fields
     * must validate. Then an applied PG offer and an applied BIN offer must each have found the
     * card eligible. An offer gate posts binOfferErrorMsg with false for PG or true for BIN and
     * stops. Only when every gate passes are the payment data and form post string posted and the
     * analytics event sent.
     */
    fun onPayNowClicked(isSecureSignInFromNudge: Boolean?) {

        if (selectedCardType == NO_CARD_SELECTED) {
            toastEvent.postValue(resourceRepository.getString(R.string.card_not_selected))
        } else if (!isUserCardSupported) {
            this.cardNumberErrorMutableLiveData.postValue(
                Triple(
                    resourceRepository.getString(
                        R.string.card_not_supported
                    ), ContextCompat.getColor(
                        resourceRepository.context, R.color.brand_color
                    ), true
                )
            )
        } else if (this.isValidCardDetailsEntered()) {


            if (isUserAppliedPgSpecificOffer()) {
                if (!isCardApplicableForPgOffer) {
                    this.pgSpecificOfferErrorScreenMutableLiveData.postValue(
                        Pair(
                            binOfferErrorMsg,
                            false
                        )
                    )
                    return
                }
            }
            if (isUserAppliedBinBasedOffer()) {
                if (!isCardApplicableForBinBasedOffer) {
                    this.pgSpecificOfferErrorScreenMutableLiveData.postValue(
                        Pair(
                            binOfferErrorMsg,
                            true
                        )
                    )
                    return
                }
            }

            val selectedPaymentAndFormPost =
                this.getSelectedPaymentAndFormPost(isSecureSignInFromNudge)
            this.selectedPaymentMutableLiveData.postValue(selectedPaymentAndFormPost)


            RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                .payNowConfirmation(
                    selectedPaymentAndFormPost.first.paymentInstrumentName,
                    2
                )


        }


    }

    /**
     * Field actions only store values. Validation and network calls run when validateCardNumber,
     * updatePgCharges or onPayNowClicked are called. Unmatched actions go to the base class.
     */
    override fun processAction(action: Action) {
        when (action) {
            is AddCardAction.UpdateSelectedCardTypeAction -> {
                // Selecting a type reloads its template and redraws the extra fields. It does not
                // rerun card validation.
                selectedCardType = action.cardType
                val instrument = getSelectedCardType()
                additionalFieldId = instrument.templateId
                addAdditionalFields()
                val instrumentName = instrument.name
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .selectedCardType(instrumentName)
            }
            is AddCardAction.UpdateShouldSaveCardAction -> {
                // Ignored for signed-out users.
                if (AuthUtils.isUserSignedIn()) isUserOptedToSaveCard = action.shouldSave
            }

            is AddCardAction.UpdateCardNumberAction -> {
                cardNumber = action.number
            }

            is AddCardAction.UpdateCardExpiryAction -> {
                cardExpiryDate = action.expiry
            }
            is AddCardAction.UpdateCardCvvOrTuyaKeyAction -> {
                cvvOrTuyaKey = action.cvvOrTuyaKey
            }
            is AddCardAction.UpdateCardHolderNameAction -> {
                cardHolderName = action.holderName
            }
            is AddCardAction.UpdateInstallmentAction -> {
                cardInstallment = action.noOfInstallment
            }
            is AddCardAction.UpdateDNIAction -> {
                dniNumber = action.id
            }
            is AddCardAction.UpdateIdentificationTypeAction -> {
                identificationType = action.identificationType
            }
            is AddCardAction.UpdateCurrentCardInstrumentAction -> {
                setCurrentCardInstrument(action.instrument)
            }
            is AddCardAction.UpdatePgChargesAction -> {
                this.updatePgCharges()
            }
            is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction -> {
                this.processBinAction(action)
            }
            is AddCardAction.UpdateUserTokenizationConsentAction -> {
                userTokenizationConsent = action.userTokenizationConsent
            }

            else -> {
                super.processAction(action)
            }
        }
    }

    /**
     * Must run before any other call, and orderInfoState must be non-null or the !! throws. The
     * identifier uses the server regex when present and the default otherwise. A list with one
     * instrument is auto-selected at index 0, so getSelectedCardType works without a user choice.
     */
    fun setCardScreenState(
        cardScreenState: CardScreenState,
        orderInfoState: OrderInfoState?,
        busJourneyData: PaymentScreenState.Journey?,
        orderItemDetailResponse: List<BusCreateOrderV3Response.OrderItemDetailResponse>?
    ) {
        this.cardScreenState = cardScreenState
        currentOrderInfoState = orderInfoState!!
        this.busJourneyData = busJourneyData
        this.orderItemDetailResponse = orderItemDetailResponse
        identifier = if (cardScreenState.regexResponse != null) {
            CardIdentifier(cardScreenState.regexResponse)
        } else CardIdentifier()

        // By default card type to show on screen if single view instruments
        if (cardScreenState.instrument.size == 1) {
            selectedCardType = 0
            additionalFieldId = getSelectedCardType().templateId
            addAdditionalFields()
        }
    }

    fun setCurrentCardInstrument(instrument: Int) {
        SELECTED_CARD_INSTRUMENT = instrument;
    }

    fun setFareUpdated(fareUpdated: Boolean) {
        this.fareUpdated = fareUpdated
    }


    /**
     * update pg charge to user, depending on the type of card he is using
     */
    fun updatePgCharges() {


        // fare update only when the selected instrument has pg charges or the fare was already updated
        if (!isFareUpdateRequire()) return

        // Needs cardNumber set. The brand is read from the raw number, spaces included.
        val cardBrand: CardBrand =
            identifier.getCardBrand(cardNumber)

        // update pg charges if we receive a new known card brand which isn't the same card
        if (!fareUpdatesRunning && cardBrand.ordinal != CardBrand.UNKNOWN.ordinal) {
            // dont update fare again on same card brand
            if (currentSelectedCard?.ordinal == cardBrand.ordinal) {
                return
            }
            currentSelectedCard = cardBrand
            // CardBrand.RUPAY is recorded as current but starts no request here.
            if (cardBrand.ordinal != CardBrand.RUPAY.ordinal) {
                fareUpdatesRunning = true
                getUpdatedFareBreakup(cardBrand)
            }

            // if fare update already running, cancel current call and update with new card details
        } else if (currentSelectedCard?.ordinal != cardBrand.ordinal && cardBrand.ordinal != CardBrand.UNKNOWN.ordinal) {
            // For example, with brand A in flight and the user editing to brand B, the A call is
            // removed and B is requested. While a request runs for the same brand, nothing
            // happens.
            cancelFareBreakupCall()
            currentSelectedCard = cardBrand
            fareUpdatesRunning = true
            getUpdatedFareBreakup(cardBrand)

        }

    }

    fun validateCardHolderName() {
        // Only toggles the clear icon. The name itself is validated when pay is pressed.
        showCardHolderNameClearIconMutableLiveData.postValue(!cardHolderName.isNullOrEmpty())
    }

    /**
     * on every change to card number, do the following
     *  identify card brand,
     *  make relevant offer api calls incase applicable
     *  validate of card
     *
     * */
    fun validateCardNumber() {
        // cardNumber must already be set. This space-free copy feeds the length checks and offer
        // calls, while this.cardNumber keeps its spaces.
        val cardNumber = CardFieldValidator.removeCardNumberSpaces(this.cardNumber)
        showCardNumberClearIconMutableLiveData.postValue(cardNumber.isNotEmpty())

        // At 5 or 6 digits, the method decides whether CVV and expiry are optional from
        // metaInfo.isCVEXNReq and the first six digits, then resets offers and template. Both
        // typing from 4 to 5 digits and deleting from 7 back to 6 reach this block. metaInfo must
        // be non-null here.
        if (cardNumber.length in 5..6) {
            isCvvAndExpiryDateOptional = cardScreenState.metaInfo?.isCVEXNReq!!.contains(cardNumber.take(6))
            this.delayedLiveData()
            if (isRegexIdentified) broadcastAdditionalFieldLiveData(getSelectedCardType().templateId)
            this.resetValuesToDefault()
        }

        // Checks the raw length with spaces, so "1234 56" (7 characters, 6 digits) already enters
        // this block.
        if (this.cardNumber.length > 6) {

            isPgSpecificApiCalled = false

            val isValid = this.isCardNumberValid()
            val cardBrand =
                identifier.getCardBrand(this.cardNumber)
            mutualCardBrandIcon.value = cardBrand.activeBrandIcon
            // Typing stays enabled while the digit count is below the brand's maxLength. For
            // example, 16 digits on a 16-digit brand disables further input.
            canEditCardNumberMutableLiveData.value = cardNumber.length < cardBrand.maxLength

            // Runs only while the flag is false, as resetValuesToDefault leaves it. A matching
            // CardBrand constant forces template 2000 or 2001, and that broadcast flips the flag
            // true, so the override happens once per reset.
            if (!isRegexIdentified) {
                if (cardBrand.name == CardBrand.EXITO.name) {
                    broadcastAdditionalFieldLiveData(2000)
                } else if (cardBrand.name == CardBrand.ALKOSTO.name) {
                    broadcastAdditionalFieldLiveData(2000)
                } else if (cardBrand.name == CardBrand.CODENSA.name) {
                    broadcastAdditionalFieldLiveData(2001)
                }
            }

            // CardBrand.AMEX shows card_not_supported, and onPayNowClicked refuses it through
            // isUserCardSupported.
            if (cardBrand.name == CardBrand.AMEX.name) {
                isUserCardSupported = false
                cardNumberErrorMutableLiveData.postValue(Triple(
                    resourceRepository.getString(R.string.card_not_supported),
                    ContextCompat.getColor(
                        resourceRepository.context, R.color.brand_color
                    ),
                    true
                ))
            } else {
                isUserCardSupported = true
                // offer api can be called only when entered card as section based offer is not running and valid card is present
                if (isValid && !isPgSpecificApiCalled) {
                    // At most one offer call per change: the BIN offer first, else the PG-specific
                    // offer with its code, else an installment query with an empty code.
                    if (isUserAppliedBinBasedOffer()) {
                        if (cardScreenState.offerCode != null && !isBinBasedOrderInfoApiCalled) {
                            this.getBinBasedOffer(cardNumber, cardScreenState)
                        }
                    } else if (isUserAppliedPgSpecificOffer()) {
                        cardScreenState.offerCode?.let { offerCode ->
                            this.getPgSpecificOffer(
                                cardNumber,
                                offerCode
                            )
                        }
                    } else if (isInstallment()) {
                        this.getPgSpecificOffer(cardNumber, "")
                    }
                }
            }

            // A new eligibility check starts only when none is in progress. The flag stays set
            // until handleAction receives a completed or failed action, so edits in between start
            // nothing. The action carries the space-free number and SELECTED_CARD_INSTRUMENT.
            if (!cardScreenState.isEligibilityCheckInProgress) {
                cardScreenState =
                    cardScreenState.copy(isEligibilityCheckInProgress = true)
                cardScreenState.instrument[0]
                paymentActionLiveData.value =
                    PaymentScreenAction.VisaAction.InitiateEligibilityCheckAction(
                        cardNumber =
                        this.cardNumber.replace("\\s".toRegex(), ""), SELECTED_CARD_INSTRUMENT
                    )
            }
        }
    }
}
