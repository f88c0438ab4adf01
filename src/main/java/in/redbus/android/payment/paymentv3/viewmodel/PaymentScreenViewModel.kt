/*
 * Holds the payment screen's state and routes its actions. processAction records each action's
 * class name, emits it on actions, and then either updates one of the LiveData or StateFlow states
 * or the transient payment data, or passes the action with the current states to a processor or
 * helper object. Those helpers answer through actionCallback, which leads back into processAction.
 * For example, PayNowConfirmedAction stores the chosen instrument and dispatches
 * CheckForFraudAction at once. Unmatched actions end in the event, navigation or generic action
 * LiveData. Because LiveData values are set directly, calls have to come from the main thread.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.states.FinishActivityAction
import `in`.redbus.android.analytics.addons.AdditionalServicesEvent
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.delegator.PaymentFlowDelegator
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.BusOrderProcessor
import `in`.redbus.android.payment.paymentv3.processor.CreateBusOrder
import `in`.redbus.android.payment.paymentv3.processor.DiscardAddonService
import `in`.redbus.android.App
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import `in`.redbus.android.payment.paymentv3.processor.DoFraudCheck
import `in`.redbus.android.payment.paymentv3.processor.DoPaymentFormPost
import `in`.redbus.android.payment.paymentv3.processor.GetBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetOrderDetails
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentOffers
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentScreenItems
import `in`.redbus.android.payment.paymentv3.processor.GetTransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.processor.GetUserSignInStatus
import `in`.redbus.android.payment.paymentv3.processor.GetUserSpecificPaymentInstruments
import `in`.redbus.android.payment.paymentv3.processor.GetWalletBalances
import `in`.redbus.android.payment.paymentv3.processor.LinkWallet
import `in`.redbus.android.payment.paymentv3.processor.MakePayment
import `in`.redbus.android.payment.paymentv3.processor.PaymentProcessor
import `in`.redbus.android.payment.paymentv3.processor.PaymentPubSub
import `in`.redbus.android.payment.paymentv3.processor.PaymentScreenCommonProcessor
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.RebookStatusProcessor
import `in`.redbus.android.payment.paymentv3.processor.SeatReleaseProcessor
import `in`.redbus.android.payment.paymentv3.processor.UserEligibilityCheck
import `in`.redbus.android.payment.paymentv3.processor.WalletFlowHandler
import `in`.redbus.android.payment.paymentv3.processor.amazonpay.AmazonPayFlowHandler
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus
import `in`.redbus.android.payment.paymentv3.processor.googlepay.GetFormPostDataFromPaaS
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferProcessor
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeSdkStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeTransactionStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.GetEncryptedPhonePeCommunicationData
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentUrlProcessor
import `in`.redbus.android.root.Model
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.ArrayDeque

/**
 * View model of the payment screen (bus and rails). It holds the screen, order and offer states
 * and the data of the payment in progress; actions are routed to the processors and to the
 * payment-flow helpers (BusOrderProcessor, PaymentFlowDelegator, OfferProcessor, WalletFlowHandler,
 * PaymentScreenCommonProcessor, PaymentProcessor), which report back through [actionCallback].
 * Navigation actions go to [BasePaymentViewModel]; every action is also emitted on [actions].
 */
class PaymentScreenViewModel(
    private val bookingDataStore: BookingDataStore,
    private val getPaymentScreenItems: GetPaymentScreenItems,
    private val createBusOrder: CreateBusOrder,
    private val getBusOrder: GetBusOrder,
    private val getOrderDetails: GetOrderDetails,
    private val doFraudCheck: DoFraudCheck,
    private val makePayment: MakePayment,
    private val processPayment: ProcessPayment,
    private val doPaymentFormPost: DoPaymentFormPost,
    private val getTransactionProcessingSteps: GetTransactionProcessingSteps,
    private val checkGooglePaySdkStatus: CheckGooglePaySdkStatus,
    private val getFormPostDataFromPaaS: GetFormPostDataFromPaaS,
    private val checkPhonePeSdkStatus: CheckPhonePeSdkStatus,
    private val getEncryptedPhonePeCommunicationData: GetEncryptedPhonePeCommunicationData,
    private val checkPhonePeTransactionStatus: CheckPhonePeTransactionStatus,
    private val getUserSignInStatus: GetUserSignInStatus,
    private val getUserSpecificPaymentInstruments: GetUserSpecificPaymentInstruments,
    private val getWalletBalances: GetWalletBalances,
    private val linkWallet: LinkWallet,
    private val paymentPubSub: PaymentPubSub,
    private val webPaymentUrlProcessor: WebPaymentUrlProcessor,
    private val rebookStatusProcessor: RebookStatusProcessor,
    private val getPaymentOffers: GetPaymentOffers,
    private val userEligibilityCheck: UserEligibilityCheck,
    private val amazonPayFlowHandler: AmazonPayFlowHandler?,
    private val resourceRepository: ResourceRepository,
    val featureConfig: FeatureConfig,
    private val paymentV3ScreenEvents: PaymentV3ScreenEvents,
    private val busScreenEvents: BusScreenEvents,
    private val additionalServicesEvent: AdditionalServicesEvent,
    private val seatReleaseProcessor: SeatReleaseProcessor
) : BasePaymentViewModel() {

    // Starts with a default state. It is internal so that other code of the module can write to it
    // directly.
    internal val paymentScreenMutableState = MutableLiveData(PaymentScreenState())
    val paymentScreenState: LiveData<PaymentScreenState>
        get() = paymentScreenMutableState

    // Null until UpdateBusOrderDetailStateAction stores an order, and set back to null when that
    // action carries null. amountToPay then reads as "0".
    private val orderInfoMutableState = MutableLiveData<OrderInfoState?>()
    val orderInfoState: LiveData<OrderInfoState?>
        get() = orderInfoMutableState

    // A StateFlow, so it always has a value, unlike the LiveData states here. AddCardFragment
    // collects it for as long as its view exists.
    private val paymentScreenOfferMutableState =
        MutableStateFlow(PaymentScreenOfferState())
    val paymentScreenOfferState: StateFlow<PaymentScreenOfferState>
        get() = paymentScreenOfferMutableState

    // tryEmit never suspends. With no collector the action is simply not kept; with 64 buffered
    // and a collector that lags, tryEmit returns false and the action is not emitted. Either way
    // processAction goes on handling it.
    private val mutableActions = MutableSharedFlow<Action>(extraBufferCapacity = 64)
    val actions: SharedFlow<Action>
        get() = mutableActions

    /** Message of the payment gateway charges of the selected mode. */
    internal val pgChargeMessageMutable = MutableLiveData<String>()
    val pgChargeMessage: LiveData<String>
        get() = pgChargeMessageMutable

    /** (shown, message) of the full-screen progress. */
    private val progressBarMutableState = MutableLiveData<Pair<Boolean, String>>()
    val progressBarState: LiveData<Pair<Boolean, String>>
        get() = progressBarMutableState

    // Exposed through a function instead of a property, but read-only like the other states.
    private val secondaryProgressBarState = MutableLiveData<Boolean>()
    fun getSecondaryProgressBarState(): LiveData<Boolean> = secondaryProgressBarState

    // Set from ShowInvalidCardErrorAction.
    private val invalidCardErrorMutableLiveData = MutableLiveData<String>()
    val invalidCardErrorLiveData: LiveData<String>
        get() = invalidCardErrorMutableLiveData

    /** (pub-sub transaction id, payment data) of the transaction being tracked. */
    val paymentPubSubSubscriptionData = MutableLiveData<Pair<String, WebPaymentData>>()

    /** Fare of the pay-now sheet, reloaded when the chosen mode carries gateway charges. */
    val updatePayNowFareDetails = MutableLiveData<PaymentScreenState.PayNowState>()

    // Replaced by a copy in the actions that change it, never changed in place. Actions that run
    // later therefore see only the fields written before them.
    private var transientPaymentDataContainer = TransientPaymentDataContainer()
    // Set by AddonFailed and passed to getBusOrder.
    private var hasAddonFailed = false
    // At most one timer runs: each start cancels the previous one, and onCleared cancels the last.
    private var countDownTimer: CountDownTimer? = null

    /** A user action that waits for a step (e.g. signing in) before it runs. */
    private var pendingUserAction: Action? = null

    // Lazy because the callback is built from this view model. It is created on first use, after
    // construction.
    override val actionCallback: (Action) -> Unit by lazy { PaymentScreenActionCallback(this) }

    // Each listed processor is registered with the base view model through addProcessor.
    init {
        listOf(
            getPaymentScreenItems, createBusOrder, getBusOrder, getOrderDetails, doFraudCheck, makePayment,
            processPayment, doPaymentFormPost, getTransactionProcessingSteps, checkGooglePaySdkStatus,
            getFormPostDataFromPaaS, getEncryptedPhonePeCommunicationData, checkPhonePeTransactionStatus,
            getUserSignInStatus, getUserSpecificPaymentInstruments, getWalletBalances, linkWallet, paymentPubSub,
            webPaymentUrlProcessor, rebookStatusProcessor, getPaymentOffers, userEligibilityCheck, seatReleaseProcessor
        ).forEach(::addProcessor)
        // Clears the base class's webPaymentProcessor. Payment URLs are handled by
        // webPaymentUrlProcessor in processAction.
        webPaymentProcessor = null
    }

    fun isDynamicOfferEnabled(): Boolean = paymentScreenOfferMutableState.value.isDynamicOfferEnabled

    // Validates the CVV stored by UpdateSavedCardCvvNumberAction.
    fun isCvvNumberValid(): Boolean = CardFieldValidator.isCvvValid(transientPaymentDataContainer.savedCardCvvNumber)

    /** A phone number is entered when it has digits only, at least 6 of them. */
    fun isPhoneNumberValid(): Boolean {
        val phoneNumber = transientPaymentDataContainer.phoneNumber ?: return false
        // "987654" passes; "98765" (too short) and "98-7654" (not all digits) fail, and so does a
        // null number.
        return phoneNumber.length >= 6 && phoneNumber.all { it.isDigit() }
    }

    fun getFormatCard(cardNumber: String?): String = CardFieldValidator.formatCardWithFourDigitSeparation(cardNumber)

    fun createSelectedPaymentInstrumentAndFormPost(
        paymentInstrument: CommonPaymentInstrumentData
    ): Pair<GenericPaymentData, String> =
        PaymentScreenViewModelHelper.createPaymentInstrumentAndFormPost(paymentInstrument)

    // The saved card is combined with the CVV stored in the transient data.
    fun createSavedCardInstrumentAndFormPost(
        card: UserSpecificPaymentResponse.SavedCards.SavedCard,
        isFromPreferredSection: Boolean,
        userTokenizationConsent: Boolean?
    ): Pair<GenericPaymentData, String> =
        PaymentScreenViewModelHelper.createSavedCardInstrumentAndFormPost(
            card, transientPaymentDataContainer.savedCardCvvNumber, isFromPreferredSection, userTokenizationConsent
        )

    fun createOVOInstrumentAndFormPost(paymentInstrument: CommonPaymentInstrumentData): Pair<GenericPaymentData, String> =
        PaymentScreenViewModelHelper.createOVOInstrumentAndFormPost(paymentInstrument, transientPaymentDataContainer.phoneNumber ?: "")

    fun createOfflineInstrumentAndFormPost(
        paymentInstrument: CommonPaymentInstrumentData,
        payerName: String
    ): Pair<GenericPaymentData, String> =
        PaymentScreenViewModelHelper.createOfflineInstrumentAndFormPost(paymentInstrument, payerName)

    fun createFormPostForTngWallet(
        paymentInstrument: CommonPaymentInstrumentData,
        isLinkingRequired: Boolean
    ): Pair<GenericPaymentData, String> =
        PaymentScreenViewModelHelper.createFormPostForTng(paymentInstrument, isLinkingRequired)

    /** Starts the payment of the bus journey in [bundle]: creates the order, then runs the timer. */
    fun startBusPayment(bundle: Bundle) {
        // Creates the order with the bundle's data and reports through actionCallback. The timer
        // start is dispatched right after, in the same call.
        BusOrderProcessor.initializeBusOrder(bundle, createBusOrder, resourceRepository, actionCallback)
        processAction(PaymentScreenAction.TimerAction.StartTimerAction)
    }

    /** Runs the user action that waited (see [pendingUserAction]), once. */
    fun processPendingUserAction() {
        // Cleared before it runs, so the action runs once even if processing it leads back here.
        val action = pendingUserAction ?: return
        pendingUserAction = null
        processAction(action)
    }

    // Null until UpdateJourneyDetailsAction sets it. Several actions are dropped while it is null.
    private val journey: PaymentScreenState.Journey?
        get() = paymentScreenMutableState.value?.journeyDetails

    // The order's total payable as a string, or "0" without order info. For example, a total of
    // 499.0 gives "499.0", and callers that need a number parse it back.
    private val amountToPay: String
        get() = orderInfoMutableState.value?.response?.orderFareSplitResponse?.totalPayable?.toString() ?: "0"

    // A null state is replaced by a default PaymentScreenState before update is applied.
    private fun updateState(update: (PaymentScreenState) -> PaymentScreenState) {
        paymentScreenMutableState.value = update(paymentScreenMutableState.value ?: PaymentScreenState())
    }

    // The new offer state is built from the current value and replaces it.
    private fun updateOfferState(update: (PaymentScreenOfferState) -> PaymentScreenOfferState) {
        paymentScreenOfferMutableState.value = update(paymentScreenOfferMutableState.value)
    }

    // Branches are checked in order, so an action that matches an earlier type never reaches the
    // EventAction, FinishActivityAction or NavigateAction branches at the end.
    override fun processAction(action: Action) {
        // Every action's class name is recorded in the base class's trackAllActions before it is
        // handled.
        trackAllActions.add(action.javaClass.simpleName)
        // Emitted before the action is handled, including the actions that the branches below only
        // pass on.
        mutableActions.tryEmit(action)
        // Actions that re-dispatch, such as PayNowConfirmedAction or ExtendRemainingTimeAction,
        // call processAction again, so the actions they dispatch are fully handled before the
        // outer call returns.
        when (action) {
            is PaymentScreenAction.UpdatePaymentScreenStateAction -> action.paymentScreenState?.let { paymentScreenMutableState.value = it }
            is PaymentScreenAction.UpdateJourneyDetailsAction -> updateState {
                // A bus journey takes its addonInFunnel flag. Any other journey, or null, counts
                // as in the funnel (true), so nothing is discarded when leaving.
                it.copy(journeyDetails = action.journeyDetails, isAddonInFunnel = (action.journeyDetails as? PaymentScreenState.Journey.Bus)?.addonInFunnel ?: true)
            }
            is PaymentScreenAction.SetBusinessUnitAction -> updateState { it.copy(businessUnit = action.businessUnit) }
            is PaymentScreenAction.UpdateCreateOrderResponseAction -> updateState { it.copy(createOrderV3Response = action.createOrderV3Response) }
            is PaymentScreenAction.UpdateBusOrderDetailStateAction -> {
                // Stored even when null. The dynamic-offer flag changes only when a response is
                // present, so otherwise it keeps its previous value.
                orderInfoMutableState.value = action.orderInfoState
                action.orderInfoState?.response?.let { response ->
                    updateOfferState { it.copy(isDynamicOfferEnabled = response.isDynamicOfferEnabled) }
                }
            }
            is PaymentScreenAction.UpdatePaymentInstrumentDataAction -> updateState { it.copy(paymentInstrumentData = action.paymentInstrumentData, loading = false) }
            is PaymentScreenAction.UpdatePaymentInstrumentSectionsStateAction ->
                (paymentScreenMutableState.value?.paymentScreenItemsState as? MutableLiveData)?.value = action.paymentSectionLiveDataMapState
            is PaymentScreenAction.UpdatePayNowStateAction -> {
                // A null pay-now state is stored in the screen state but leaves
                // updatePayNowFareDetails unchanged.
                updateState { it.copy(payNowState = action.payNowState) }
                action.payNowState?.let { updatePayNowFareDetails.value = it }
            }
            is PaymentScreenAction.UpdateScreenTitleAction -> updateState { state ->
                state.copy(screenTitle = ArrayDeque(state.screenTitle ?: ArrayDeque()).apply { push(action.title) })
            }
            is PaymentScreenAction.ResetTitleAction -> updateState { state ->
                state.copy(screenTitle = ArrayDeque(state.screenTitle ?: ArrayDeque()).apply { if (size > 1) pop() })
            }
            is PaymentScreenAction.UpdateTransactionProgressStateAction -> updateState { it.copy(isPaymentInProgress = action.isPaymentInProgress) }
            is PaymentScreenAction.UpdateSecondaryProgressBarStateAction -> secondaryProgressBarState.value = action.show
            is PaymentScreenAction.ShowProgressBarMessageAction -> progressBarMutableState.value = action.loaderMsg
            is PaymentScreenAction.HideProgressBar -> progressBarMutableState.value = Pair(false, "")
            is PaymentScreenAction.ShowInvalidCardErrorAction -> invalidCardErrorMutableLiveData.value = action.invalidCardErrorMessage
            is PaymentScreenAction.UpdateTransientPaymentDataContainerAction -> transientPaymentDataContainer = action.transientPaymentDataContainer
            is PaymentScreenAction.UpdatePhoneNumberAction -> transientPaymentDataContainer = transientPaymentDataContainer.copy(phoneNumber = action.phoneNumber)
            is PaymentScreenAction.UpdateSavedCardCvvNumberAction ->
                transientPaymentDataContainer = transientPaymentDataContainer.copy(savedCardCvvNumber = action.cvvNumber)
            is PaymentScreenAction.UpdateCardEligibilityForOfferAction ->
                transientPaymentDataContainer = transientPaymentDataContainer.copy(isCardEliglibleForBinBasedOffer = action.isCardEligibleForBinBasedOffer)
            is PaymentScreenAction.UpdateSdkStatusAction -> updateState { state ->
                state.copy(sdkStatus = HashMap(state.sdkStatus).apply { put(Pair(action.sectionId, action.instrumentId), action.sdkStatus) })
            }
            is PaymentScreenAction.AddonFailed -> hasAddonFailed = action.hasAddonFailed
            is PaymentScreenAction.UserAction.ShowGoBackConfirmationDialog -> updateState { it.copy(goBackConfirmationDialogShown = true) }
            is PaymentScreenAction.UserAction.HideGoBackConfirmationDialog -> updateState { it.copy(goBackConfirmationDialogShown = false) }
            // Leaving: add-ons ordered outside the booking funnel are discarded at the server in the background.
            is PaymentScreenAction.UserAction.GoBackExitConfirmationDialogAction -> if (paymentScreenMutableState.value?.isAddonInFunnel == false) {
                // Enqueued as one-time work with WorkManager, so the discard is not tied to this
                // view model's lifetime. The order UUID may be null when no order info is held.
                WorkManager.getInstance(App.getContext()).enqueue(OneTimeWorkRequest.Builder(DiscardAddonService::class.java)
                    .setInputData(workDataOf(DiscardAddonService.DISCARD_ORDER_UUID to orderInfoMutableState.value?.response?.orderUuId)).build())
            }
            is PaymentScreenAction.GetBusOrderAction -> {
                // If the journey is null, the return leaves processAction without fetching the
                // order. The two request flags are packed into one Pair.
                val state = paymentScreenMutableState.value
                BusOrderProcessor.getBusOrder(
                    action.busGetOrderV3Request, action.currentOrderInfoState, state, paymentScreenOfferMutableState.value,
                    transientPaymentDataContainer, journey ?: return, getBusOrder, hasAddonFailed,
                    action.isUserLoggedInOnPaymentPage, Pair(action.isEligibilityForDynamicOffersRequest, action.isFromSavedCards), resourceRepository, actionCallback
                )
            }
            is PaymentScreenAction.GetOrderDetailsAction ->
                BusOrderProcessor.getOrderDetails(action.orderId, paymentScreenMutableState.value?.isOpenTicketFunnel, getOrderDetails, actionCallback)
            is PaymentScreenAction.GetPaymentInstrumentsAction -> getPaymentInstruments(action)
            is PaymentScreenAction.FareBreakUpItemChangedAction -> paymentScreenMutableState.value?.createOrderV3Response?.let {
                // Runs only when a create-order response is present; otherwise the change is
                // ignored. The applied offer code is passed so that it can be taken into account.
                PaymentScreenCommonProcessor.processFareBreakUpItemChange(
                    action.data, action.fareBreakUpModifiedData, it, orderInfoMutableState.value,
                    paymentScreenOfferMutableState.value.appliedOfferCode, actionCallback, paymentV3ScreenEvents
                )
            }
            is PaymentScreenAction.UserAction.RedBusWalletSelectionChangedAction -> paymentScreenMutableState.value?.createOrderV3Response?.let {
                // Like the fare item change, this runs only with a create-order response, and
                // passes both analytics event sources.
                PaymentScreenCommonProcessor.processRedBusWalletItemChange(
                    action.isSelected, action.callApi, it, orderInfoMutableState.value,
                    paymentScreenOfferMutableState.value.appliedOfferCode, actionCallback, paymentV3ScreenEvents, busScreenEvents
                )
            }
            is PaymentScreenAction.CheckIsCardEligibleForBinBasedOfferAction -> paymentScreenMutableState.value?.createOrderV3Response?.let {
                // Needs a create-order response. The result comes back as actions, such as
                // UpdateCardEligibilityForOfferAction.
                OfferProcessor.checkIsCardEligibleForBinBasedOffer(
                    actionCallback, orderInfoMutableState.value, paymentScreenOfferMutableState.value.appliedOfferCode, it, action.cardNumber
                )
            }
            is PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction -> journey?.let {
                // Ignored while the journey is null.
                PaymentFlowDelegator.processSelectedPaymentInstrument(
                    paymentScreenMutableState.value, null, action.selectedPaymentInstrument, orderInfoMutableState.value,
                    transientPaymentDataContainer, it, paymentV3ScreenEvents, actionCallback
                )
            }
            is PaymentScreenAction.UserAction.SavedCardClickedAction -> PaymentFlowDelegator.onSavedCardClicked(
                action.showTokenizationNudge, action.defaultTokenization, action.card, paymentScreenMutableState.value,
                transientPaymentDataContainer, action.isPreferredInstrumentSelected, action.visaEligibilityCheckData, actionCallback
            )
            is PaymentScreenAction.CreateSavedCardPaymentInstrumentAction ->
                PaymentFlowDelegator.createSavedCardPaymentInstrument(action.card, transientPaymentDataContainer, actionCallback)
            is PaymentScreenAction.UserAction.PayNowConfirmedAction -> {
                // Only the listed fields are replaced. The phone number, CVV and the other fields
                // set by earlier actions are kept.
                transientPaymentDataContainer = transientPaymentDataContainer.copy(
                    selectedPaymentInstrument = action.selectedPaymentInstrument,
                    selectedPaymentFormPost = action.selectedPaymentFormPost,
                    isPreferredSectionInstrumentSelected = action.isPreferredInstrumentSelected,
                    isSavedCardSelected = action.isSavedCardSelected,
                    visaEligibilityCheckData = action.visaEligibilityCheckData,
                    removeAdditionalServices = action.removeAdditionalServices,
                    isPhoneVerificationRequired = action.isPhoneVerificationRequired
                )
                // Dispatched right away, after the copy above, so the fraud check sees the chosen
                // instrument.
                processAction(PaymentScreenAction.CheckForFraudAction)
            }
            is PaymentScreenAction.CheckForFraudAction -> PaymentProcessor.checkForFraud(
                transientPaymentDataContainer, journey, orderInfoMutableState.value, doFraudCheck, resourceRepository,
                paymentScreenMutableState.value?.paymentInstrumentData?.fraudCheckMerchantId, actionCallback
            )
            is PaymentScreenAction.ProceedToMakePaymentAction -> {
                // Ignored while the journey is null. Rails journeys pass 1 and any other journey
                // passes 0. The mobile counts as verified only when the primary passenger data
                // says so.
                val orderInfo = orderInfoMutableState.value
                PaymentFlowDelegator.proceedToMakePayment(
                    userEligibilityCheck, transientPaymentDataContainer, journey ?: return,
                    paymentScreenMutableState.value?.isUserSignedIn, orderInfo?.response?.orderUuId ?: "", amountToPay,
                    PaymentScreenViewModelHelper.getUserEligibilityProperties(amountToPay, orderInfo),
                    Model.getPrimaryPassengerData()?.isMobileVerified == true, if (journey is PaymentScreenState.Journey.Rails) 1 else 0,
                    paymentV3ScreenEvents, actionCallback
                )
            }
            is PaymentScreenAction.StartPaymentFlowAction -> PaymentFlowDelegator.startPaymentFlow(
                journey ?: return, transientPaymentDataContainer, orderInfoMutableState.value, paymentScreenOfferMutableState.value,
                makePayment, resourceRepository, paymentScreenOfferMutableState.value.offerSelectionMode, paymentV3ScreenEvents,
                actionCallback, viewModelScope, paymentScreenMutableState.value
            )
            is PaymentScreenAction.ProcessPaymentAction ->
                PaymentFlowDelegator.processPayment(action, amountToPay.toDoubleOrNull() ?: 0.0, processPayment, resourceRepository, actionCallback)
            is PaymentScreenAction.DoPaymentFormPostAction -> PaymentFlowDelegator.doPaymentFormPost(action, doPaymentFormPost, actionCallback)
            is PaymentScreenAction.GetTransactionProcessingStepsAction ->
                PaymentFlowDelegator.getPaymentProcessingSteps(action, getTransactionProcessingSteps, resourceRepository, actionCallback)
            is PaymentScreenAction.ProcessPaymentUrlAction -> webPaymentUrlProcessor.execute(action, actionCallback)
            is PaymentScreenAction.GetRebookStatusAction -> rebookStatusProcessor.execute(action, actionCallback)
            is PaymentScreenAction.ReleaseSeatAction -> orderInfoMutableState.value?.let { orderInfo ->
                // Then the booking is left as the newer screen leaves it: a bus booking goes back to its seats, any other closes.
                seatReleaseProcessor.execute(PaymentFlowDelegator.getOnwardItemUUID(orderInfo)) {
                    // Runs in the release callback. A bus journey whose itemType is not "BUS"
                    // finishes the activity too.
                    val bus = (journey as? PaymentScreenState.Journey.Bus)?.takeIf { it.itemType == "BUS" }
                    processAction(bus?.let { PaymentScreenAction.NavigateAction.OpenSeatLayoutScreen(selectedBus = it.onwardSelectedBusData) } ?: FinishActivityAction)
                }
            }
            is PaymentScreenAction.WalletAction.GetWalletBalancesAction ->
                WalletFlowHandler.getWalletBalances(paymentScreenMutableState.value, amountToPay, getWalletBalances, actionCallback)
            is PaymentScreenAction.WalletAction.LinkWalletAction -> WalletFlowHandler.linkWallet(action.request, linkWallet, resourceRepository, actionCallback)
            is PaymentScreenAction.WalletAction.WalletBalancesLoadedAction -> {
                // The wallet data is stored first, so the next call already reads the new wallet
                // balances from the screen state.
                updateState { it.copy(walletData = action.walletData) }
                WalletFlowHandler.setWalletBalanceDataInPaymentInstrument(
                    paymentScreenMutableState.value, amountToPay.toDoubleOrNull() ?: 0.0, action.walletData,
                    resourceRepository, paymentV3ScreenEvents, actionCallback
                )
            }
            is PaymentScreenAction.OfferAction.OffersLoadedAction -> updateOfferState {
                // Only these three fields are replaced. The applied offer and usage state are
                // kept.
                it.copy(
                    paymentOfferResponse = action.paymentOfferResponse,
                    offerItems = action.offerItems,
                    isDynamicOfferAvailable = action.isDynamicOfferAvailable
                )
            }
            is PaymentScreenAction.OfferAction.UpdateOfferAction -> OfferProcessor.handleUpdateOfferAction(
                action.offerId, action.source, action.sourceForAnalytics, paymentScreenOfferMutableState.value, resourceRepository, actionCallback
            )
            is PaymentScreenAction.OfferAction.UpdateOfferUsageStateAction -> updateOfferState { it.copy(currentOfferUsageState = action.offerUsageState) }
            is PaymentScreenAction.OfferAction.UpdateAnalyticsEventSentAction -> updateOfferState { it.copy(isAnalyticsEventsSent = action.isAnalyticsEventsSent) }
            is PaymentScreenAction.OfferAction.UserSignedInAction ->
                OfferProcessor.checkAndApplyOfferAfterSignIn(paymentScreenOfferMutableState.value, actionCallback)
            is PaymentScreenAction.TimerAction -> processTimerAction(action)
            is EventAction -> eventLiveData.value = action
            is FinishActivityAction -> navigateLiveData.value = action
            is NavigateAction -> super.processAction(action)
            else -> mutableActionLiveData.value = action
        }
    }

    // Builds the instrument request from the current screen, offer and transient states. Missing
    // nitro flags count as false, and an unknown sign-in status counts as signed out.
    private fun getPaymentInstruments(action: PaymentScreenAction.GetPaymentInstrumentsAction) {
        val state = paymentScreenMutableState.value
        val offerState = paymentScreenOfferMutableState.value
        val request = PaymentScreenViewModelHelper.getPaymentInstrumentsRequest(
            action.pgOfferAllowedPayment,
            state?.isUserSignedIn == true,
            journey,
            action.redBusWalletState.isSelected,
            amountToPay,
            action.subItemType,
            action.itemUuid,
            transientPaymentDataContainer.isFraud,
            offerState.nitroState.isNitroRoute == true,
            offerState.nitroState.isNitroRedDealApplied == true
        )
        // Passes the current section items and SDK statuses, with an empty map when none are
        // known. The callback is bound to the amount read now, not to later changes.
        getPaymentScreenItems.execute(
            request,
            state?.paymentScreenItemsState?.value,
            action.redBusWalletState,
            offerState,
            state?.sdkStatus ?: hashMapOf<Pair<Int, Int>, PaymentScreenState.SdkStatus>(),
            false,
            !offerState.isStaticOfferSectionExpandedByDefault,
            callback = PaymentInstrumentResultFunction(amountToPay, this)
        )
    }

    // If the timer state is null or not a MutableLiveData, its updates are skipped. A start then
    // counts from a default TimerState.
    private fun processTimerAction(action: PaymentScreenAction.TimerAction) {
        val timerState = paymentScreenMutableState.value?.timerState as? MutableLiveData<PaymentScreenState.TimerState>
        when (action) {
            is PaymentScreenAction.TimerAction.StartTimerAction -> {
                // The previous timer is cancelled so that two timers never count at once.
                countDownTimer?.cancel()
                // Resumes from the remaining time, or from a default TimerState's value when none
                // is stored.
                val remaining = timerState?.value?.remainingTimeInMilliSeconds ?: PaymentScreenState.TimerState().remainingTimeInMilliSeconds
                countDownTimer = PaymentScreenViewModelCountDownTimer(remaining, this).start()
            }
            is PaymentScreenAction.TimerAction.StopTimerAction -> countDownTimer?.cancel()
            is PaymentScreenAction.TimerAction.UpdateRemainingTimeAction ->
                timerState?.value = (timerState?.value ?: PaymentScreenState.TimerState()).copy(remainingTimeInMilliSeconds = action.timeInMilliSeconds)
            is PaymentScreenAction.TimerAction.ExtendRemainingTimeAction -> {
                // Both values grow by the same amount. For example, with 60000 remaining, an
                // extension of 120000 gives 180000, and the timer restarts for 180000.
                val current = timerState?.value ?: PaymentScreenState.TimerState()
                timerState?.value = current.copy(
                    availableTimeInMilliSeconds = current.availableTimeInMilliSeconds + action.timeInMilliSeconds,
                    remainingTimeInMilliSeconds = current.remainingTimeInMilliSeconds + action.timeInMilliSeconds
                )
                // Restarted so that the countdown uses the extended remaining time.
                processAction(PaymentScreenAction.TimerAction.StartTimerAction)
            }
            is PaymentScreenAction.TimerAction.TimeoutAction -> {
                // The remaining time is set to 0 first. ShowTimeoutDialogAction then comes back
                // through processAction to this method, where it goes to the event LiveData if it
                // is an EventAction, and otherwise to the generic action LiveData.
                timerState?.value = (timerState?.value ?: PaymentScreenState.TimerState()).copy(remainingTimeInMilliSeconds = 0)
                processAction(PaymentScreenAction.TimerAction.ShowTimeoutDialogAction)
            }
            is EventAction -> eventLiveData.value = action
            else -> mutableActionLiveData.value = action
        }
    }

    // The countdown is stopped so that it does not keep ticking after the model is gone.
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    // Each of these targets only forwards the action to processAction.
    companion object {
        // Targets of PaymentScreenActionRunnable (an action posted to run later on the main thread).
        @JvmStatic
        fun runProcessActionLambda0(viewModel: PaymentScreenViewModel, action: Action) = viewModel.processAction(action)

        @JvmStatic
        fun runProcessActionLambda6(viewModel: PaymentScreenViewModel, action: Action) = viewModel.processAction(action)

        @JvmStatic
        fun runProcessActionLambda7(viewModel: PaymentScreenViewModel, action: Action) = viewModel.processAction(action)

        @JvmStatic
        fun runProcessActionLambda14(viewModel: PaymentScreenViewModel, action: Action) = viewModel.processAction(action)
    }
}
