/*
 * Turns payment-screen actions into analytics, customer-messaging and checkout-funnel events, and
 * records in the screen state which one-time events have already gone out.
 * PaymentAnalyticsSideEffect listens to two streams from its base class. Plain actions go to the
 * one-argument handle. Action-plus-state pairs go to the two-argument handle, which reads the
 * state snapshot that came with the action. Most "shown once" events follow the same pattern:
 * check a flag in paymentScreenAnalyticsActionState, send the event, then dispatch an
 * Update…EventAction that sets the flag, so later actions of the same kind skip the event.
 * Bus-journey data is read through journeyBus(), and the checkout bundles are built by the private
 * sendInitiateCheckout2Event and initiateCheckout3Event helpers.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.events.PaymentAnalyticalEvents
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentFailureModel
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * A side effect bound to the payment screen's StateReserve; it never changes state directly, only
 * through dispatch. streaksVault is optional, and when it is null the streak-related reads yield
 * null. isActivities turns on the one-time activities payment-load event in the two-argument
 * handle.
 */
class PaymentAnalyticsSideEffect(
    private val analytics: AnalyticsEngineProvider,
    private val streaksVault: StreaksVault?,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    redPayServices: RedPayServices,
    private val isActivities: Boolean
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    /**
     * Tag used to identify this side effect in the base class.
     */
    override val TAG = "PAY_SE_ANALYTICS"

    /**
     * Value of programFeature that sendClmFailureEvent compares against to fill the is_primo
     * field; the load-parameters branch compares against the same number written inline.
     */
    private var PROGRAM_PRIMO = 3

    /**
     * Safe cast: returns null when there is no input or the journey is not a Bus journey, so every
     * caller must handle null.
     */
    private fun journeyBus() = state().input?.journey as? RedPaymentScreenState.Journey.Bus
    /**
     * Evaluated once, when the instance is constructed, from whatever journey is in the state at
     * that moment; falls back to "bus" when there is no Bus journey or it has no itemType. Later
     * journey changes do not update it.
     */
    val lob = journeyBus()?.itemType ?: "bus"

    /**
     * Entry point for actions arriving without a state snapshot; it reads the current state
     * through state() at the moment each branch runs. Actions not listed fall through the when
     * without effect, and several listed branches are deliberately empty.
     */
    internal fun handle(action: Action) {
        when(action) {
            is RedPayNavigateAction.BackAction.HandleBackPressAction -> {
            }

            is PaymentAnalyticsAction.RedbusWalletDisplayedAction -> {
                // Sends the wallet-displayed event at most once per screen state, because the flag
                // is set right after sending.
                if (state().paymentScreenAnalyticsActionState.isRedbusWalletShownEventSentAction.not()) {
                    PaymentAnalyticalEvents.walletDisplayEvent(lob)
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateWalletShownEventAction(true))
                }
            }
            is RedPayTimerAction.TimeoutAction -> {
                // Same send-once guard for the session-timeout event.
                if (state().paymentScreenAnalyticsActionState.isTimeOutEventSentAction.not()) {
                    PaymentAnalyticalEvents.paymentSessionTimeout(lob)
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateTimeOutEventAction(true))
                }
            }

            is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                // The whole order-info block runs only until the order-created flag is set; both
                // the ferry and activity messaging events sit inside it, so a repeated order-info
                // response sends neither again.
                if(!state().paymentScreenAnalyticsActionState.isOrderCreatedEventAction){
                    val orderInfoResponse= action.orderInfoResponse
                    val itemInfo = orderInfoResponse.itemInfo?.firstOrNull()
                    // Only the first item decides whether this is a ferry order; a null item list
                    // or a different busType skips the ferry event.
                    if(itemInfo?.busType == "Ferry") {
                        // pax details of the primary passenger's group
                        val custData= journeyBus()?.passengers?.filter {passenger ->
                            passenger?.firstOrNull()?.isPrimaryPassenger==true
                        }?.firstOrNull()?.firstOrNull()?.paxList
                        // Values are read from the primary passenger's paxList and converted with
                        // toInt, defaulting to 1 and 0 when the map or entry is missing; a
                        // non-numeric entry would make toInt throw here.
                        val adultCount:Int = custData?.get("60")?.toInt() ?: 1
                        val childCount:Int = custData?.get("61")?.toInt() ?: 0
                        // Nothing is sent when getCoreCommunicatorInstance returns null.
                        // isRoundTrip is true only when the first item's journeyType equals
                        // "RETURN", and the return-leg time comes from ferryReturnTripInfo.
                        AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendFerryPaymentLoadCLMEvent(
                            source = journeyBus()?.onwardSourceCityData,
                            destination = journeyBus()?.onwardDestinationCityData,
                            adultCount = adultCount,
                            childCount =childCount,
                            isRoundTrip = itemInfo?.journeyType == "RETURN",
                            onwardDoj = journeyBus()?.onwardDateOfJourneyData,
                            returnDoj = journeyBus()?.rDateOfJourney,
                            onwardTime = itemInfo?.bpTime,
                            returnTime = orderInfoResponse.ferryReturnTripInfo?.bpTime,
                            operatorName = itemInfo?.travelsName ?: "NA",
                            operatorId = journeyBus()?.onwardSelectedBusData?.operatorId.toString(),
                            routeId = journeyBus()?.onwardSelectedBusData?.routeId.toString() ,
                            ferryClass = journeyBus()?.ferryClass ?: "NA",
                            totalFare = orderInfoResponse.orderFareSplitResponse.totalFare.toString(),
                            travellerName = custData?.get("4") ?: "${custData?.get("27")}${custData?.get("28")}",
                            travellerGender = custData?.get("22") ?: custData?.get("23") ?: "NA",
                            travellerMobile = custData?.get("6") ?: "1111100000",
                            travellerEmail = custData?.get("5") ?: "NA",
                            seatCount = journeyBus()?.passengers?.size,
                            travellerNationality = custData?.get("7") ?: "NA",
                            duration = (itemInfo?.duration ?: 0).toString()
                        )
                    }
                    // Case-insensitive match, so "activity" or "ACTIVITY" also triggers the
                    // activities event; this check is independent of the ferry check above.
                    if(action.orderInfoResponse.itemInfo?.firstOrNull()?.itemType.equals("Activity",true)){
                        AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendActivitiesPaymentLoadCLMEvent(
                            totalFare = orderInfoResponse.orderFareSplitResponse.totalFare.toString(),
                            email = orderInfoResponse.customerInfo.email,
                            mobileNo = orderInfoResponse.customerInfo.phone,
                            name = orderInfoResponse.customerInfo.name
                        )
                    }
                    // Set even when neither messaging event was sent, so any non-ferry,
                    // non-activity order also ends the guarded block.
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateOrderCreatedEventAction(true))
                }

            }

            is PaymentAnalyticsAction.PaymentPageOpenScreenEventAction -> {
                // An empty language string is passed when the communicator is unavailable.
                val language = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getLanguage() ?: ""
                PaymentAnalyticalEvents.paymentOpenScreenEvent(lob, language)
            }

            is RedPayNavigateAction.InternationalWalletAction.OpenGoPayWalletIntent->{
                // The three external-app branches below hardcode lob "Bus" rather than using the
                // lob field.
                PaymentAnalyticalEvents.openExternalAppEventAction(
                    lob = "Bus",
                    paymentInstrument = "GoPay",
                    eventName = "Go Pay app launch triggered"
                )
            }
            is RedPayNavigateAction.OpenIntlWalletStatusCheckScreen -> {
                // For the status-check screen the payment URL is recorded in the paymentInstrument
                // slot, or an empty string when there is no response.
                PaymentAnalyticalEvents.openExternalAppEventAction(
                    lob = "Bus",
                    paymentInstrument = action.paasFormPostResponse?.paymentUrl ?: "",
                    eventName = "Status screen launched"
                )
            }
            is RedPayNavigateAction.InternationalWalletAction.OpenShopeePayIntent -> {
                PaymentAnalyticalEvents.openExternalAppEventAction(
                    lob = "Bus",
                    paymentInstrument = "ShopeePay",
                    eventName = "ShopeePay app launch triggered"
                )
            }
            is RedPayNavigateAction.OpenNetBankingScreenAction,
            is RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction -> {}

            is PaymentAnalyticsAction.PaymentScreenLaunchAction -> {
                // Sent on every launch action, with no once-only flag.
                PaymentAnalyticalEvents.paymentPageLoads(lob)
            }
            is OfferAction.UpdateOfferAction -> {
            }
            is PaymentAnalyticsAction.PaymentPageOfferViewAction -> {
                // Only the send is guarded. The flag is dispatched unconditionally on the next
                // line, so the first offer view sends and later ones do not. Example: offerType
                // "BANK" and user type U give the label "BANK_U".
                if (!state().paymentScreenAnalyticsActionState.isOffersShownEventSentAction) {
                    PaymentAnalyticalEvents.viewOfferAction(lob, action.offerType + "_" + AuthUtil.getUserType())
                }
                // Runs even when the event was skipped, which keeps the flag true.
                dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateOffersShownEventAction(true))
            }
            is PaymentAnalyticsAction.PaymentPageExitDialogOfferViewAction -> {
                // Exit-dialog offer views have no flag and are sent every time.
                PaymentAnalyticalEvents.viewOfferAction(lob, action.offerType + "_" + AuthUtil.getUserType())
            }
            is PaymentAnalyticsAction.PaymentPageDynamicOfferViewAction -> {
                // The flag is checked inside the loop but set only after it, so every offer type
                // in the first dynamic action is sent. For example, ["A", "B"] with user type U
                // sends "A_DYNAMIC_U" and "B_DYNAMIC_U"; a later dynamic action sends nothing. A
                // null list sends nothing but still sets the flag.
                action.offerType?.forEach {
                    if (!state().paymentScreenAnalyticsActionState.isOffersShownEventSentAction) {
                        PaymentAnalyticalEvents.viewOfferAction(lob, it + "_DYNAMIC_" + AuthUtil.getUserType())
                    }
                }
                // Shares the flag with the static offer view above, so whichever arrives first
                // suppresses the other.
                dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateOffersShownEventAction(true))
            }
            is PaymentAnalyticsAction.UserTypeAction -> {
            }

            is PaymentNavigateAction.OpenOrderDetailsScreenAction -> {
                // A hard cast: it throws if the input is missing or the journey is not a Bus, so
                // this branch assumes a Bus journey.
                val bus = state().input?.journey as RedPaymentScreenState.Journey.Bus
                val layoverList = bus.onwardSelectedBusData.connectingServiceData?.layoverData
                // srcDst is "Source_Destination" only when both city names are non-empty;
                // otherwise null is passed.
                val name = if (bus.onwardSourceCityData.name.isNullOrEmpty().not() && bus.onwardDestinationCityData.name.isNullOrEmpty().not()) {
                    bus.onwardSourceCityData.name + "_" + bus.onwardDestinationCityData.name
                } else null
                PaymentAnalyticalEvents.journeySummaryClickedAction(
                    lob = lob, isExpanded = true,
                    layoverDataItems = layoverList,
                    srcDst = name
                )
            }
            is PaymentNavigateAction.CloseOrderDetailsScreenAction -> {
                val bus = state().input?.journey as RedPaymentScreenState.Journey.Bus
                val layoverList = bus.onwardSelectedBusData.connectingServiceData?.layoverData
                val name = if (bus.onwardSourceCityData.name.isNullOrEmpty().not() && bus.onwardDestinationCityData.name.isNullOrEmpty().not()) {
                    bus.onwardSourceCityData.name + "_" + bus.onwardDestinationCityData.name
                } else null
                PaymentAnalyticalEvents.journeySummaryClickedAction(
                    lob = lob, isExpanded = false,
                    layoverDataItems = layoverList,
                    srcDst = name
                )
            }
            is PaymentAnalyticsAction.PaymentScreenLoadParameters -> {
                // Exact, case-sensitive match on "FERRY"; the ferry load event goes out before the
                // generic page-load event. The rating is converted with toString after a safe
                // call, so a missing rating becomes the text "null".
                if(journeyBus()?.itemType == "FERRY")
                {
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendFerryPaymentLoadEvent(
                        journeyBus()?.onwardSourceCityData,
                        journeyBus()?.onwardDestinationCityData,
                        journeyBus()?.journeyType == "RETURN",
                        journeyBus()?.onwardDateOfJourneyData,
                        journeyBus()?.onwardSelectedBusData?.tuplePos ?: "NA",
                        journeyBus()?.onwardSelectedBusData?.travelsName ?: "NA",
                        journeyBus()?.onwardSelectedBusData?.busRating?.totRt .toString(),
                        journeyBus()?.ferryClass ?: "Economy",
                    )
                }



                // Forwards the load parameters exactly as they arrived in the action; nothing here
                // is read from state.
                PaymentAnalyticalEvents.paymentPageLoadEvent(
                    action.sourceDestination,
                    action.doj,
                    action.isLmb,
                    action.flexiTicket,
                    action.sameDaySearch,
                    action.busOperator,
                    action.tuplePosition,
                    action.lob,
                    action.rating,
                    action.selectedCountry,
                    action.dojDoi,
                    action.busType,
                    action.rtc,
                    action.language,
                    action.tripType,
                    action.layoverDataItems
                )
                // Uses the action's sourceDestination, not the one built below from parent city
                // names.
                PaymentAnalyticalEvents.busScoreSort(action.sourceDestination)

                val onwardSelectedBusData = journeyBus()?.onwardSelectedBusData
                // Everything from here to the checkout call defaults missing values to "NA", 0.0
                // or 0, so the funnel event is always sent with every field filled.
                val FSDRouteId = onwardSelectedBusData
                    ?.routeId?.toString() ?: "NA"
                val source = journeyBus()?.onwardSourceCityData?.parentCityName
                val destination = journeyBus()?.onwardDestinationCityData?.parentCityName
                // Built from parent city names; when either is missing the string interpolation
                // inserts the word "null", for example "CityA-null".
                val sourceDestination = "$source-$destination"

                val busTravel = onwardSelectedBusData
                    ?.busTravel ?: "NA"
                // Used as the variant and formatted as the country ISO code followed by "-Bus".
                val category = "${AppUtils.getAppCountryISO()}-Bus"
                // The total payable from the order-info response, so the price is 0.0 until that
                // response has been stored in state.
                val price = state().orderInfoState.orderInfoResponseState?.data
                    ?.orderFareSplitResponse?.totalPayable ?: 0.0
                val agentName = onwardSelectedBusData
                    ?.travelsName ?: "NA"
                // Counts the passengers in the first passenger group only.
                val quantity = state().input?.journey?.journeyPassengers?.firstOrNull()
                    ?.size?.toLong() ?: 0L
                val busType = onwardSelectedBusData
                    ?.type ?: "NA"
                // The date-difference value as text, or "NA" when there is no Bus journey or
                // journey date.
                val dojdoi = journeyBus()?.onwardDateOfJourneyData
                    ?.let { it.getDOJ_DOI_Difference().toString() } ?: "NA"

                val busRating = onwardSelectedBusData
                    ?.busRating?.totRt?.toString() ?: "NA"
                val busTuplePos = onwardSelectedBusData
                    ?.tuplePos ?: "NA"
                val discount = state().orderInfoState.orderInfoResponseState?.data
                    ?.orderFareSplitResponse?.totalDiscount?.toString() ?: "NA"
                // Step 2 of the checkout funnel; note that category receives busTravel and variant
                // receives the country label.
                sendInitiateCheckout2Event(
                    routeId = FSDRouteId,
                    name = sourceDestination,
                    category = busTravel,
                    variant = category,
                    price = price,
                    brand = agentName,
                    quantity = quantity,
                    busType = busType,
                    dojdoi = dojdoi,
                    busRating = busRating,
                    tuplePos = busTuplePos,
                    discount = discount
                )

                // custinfo
                PaymentAnalyticalEvents.custInfoProceedABPaymentEvent()

                // streaks
                val isPrimo = journeyBus()?.onwardSelectedBusData?.programFeature == 3
                // Nullable Boolean, passed through as is.
                val streakOptInOperator = (journeyBus()?.isStreakOptIn)
                // Null when there is no streaks vault, which makes isUnlockShown false below.
                val streakState = streaksVault?.state()?.getSelectedOperatorItemState(isPrimo)
                // Reports whether the unlock was clicked and whether the selected operator's
                // streak is in the Inactive state.
                PaymentAnalyticalEvents.streakCopyAB(
                    isUnlockClicked = streakOptInOperator,
                    isUnlockShown = streakState is StreakItemState.Inactive
                )
                //clm
                val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
                // The selected bus data is serialized with Gson; when there is no Bus journey,
                // Gson turns null into the text "null", which is still sent.
                coreCommunicatorInstance?.let {
                    val gson = Gson()
                    val  selectedBusData= gson.toJson(journeyBus()?.onwardSelectedBusData)
                    it.sendPaymentCLMEvent(selectedBusData)
                }

            }
            is PaymentNavigateAction.ShowSignInDialogAction -> {
                PaymentAnalyticalEvents.paymentLoginShown(lob)
            }
            is PaymentAction.RedBusWalletSelectionChangedAction -> {
                // Only selection is reported; deselecting the wallet sends nothing.
                if (action.isSelected) {
                    PaymentAnalyticalEvents.walletSelected(lob)
                }
            }
            is RedPayAction.PayViaAllUPIInstrumentDisplayedAction -> {
            }
            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                handlePaymentScreenUserTypeAction(action.paymentInstrumentsResponse.userType ?: "NA")
            }
            is RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction -> {
                // The result is reduced to "success" or "failure" from isValid.
                PaymentAnalyticalEvents.verifyAndPayUPI(
                    lob,
                    "Add UPI",
                    if (action.isValid) "success" else "failure"
                )
            }
            is PaymentNavigateAction.ShowTentativeFailureBottomSheetAction -> {
                // A fixed fallback message is sent when the failure message is null.
                PaymentAnalyticalEvents.paymentTentativeFailure(lob, action.failureMessage ?: "Api response not available")
            }
            is OfferAction.UpdateOfferUsageStateAction -> {
                // An empty analytics source is replaced by "STATIC" for the success and failure
                // labels.
                val source = action.offerUsageState.sourceForAnalytics.ifEmpty {
                    "STATIC"
                }
                // APPLIED and INVALID are the only states that produce an applied-offer event; any
                // other state only saves the offer code on the last line.
                if (action.offerUsageState.currentState == PaymentScreenOfferState.CurrentState.APPLIED) {
                    // The clipboard is read to check whether the applied code matches what the
                    // user last copied.
                    val clipboard: ClipboardManager? = AppUtils.getAppContext()
                        ?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val item: ClipData.Item? = clipboard?.primaryClip?.getItemAt(0)
                    // Calling toString on a null text gives the word "null", so an empty clipboard
                    // never matches a real offer code.
                    val clipBoardText = item?.text.toString()
                    // Example: the clipboard holds "SAVE10" and the applied code is "SAVE10", so
                    // the offer-code event and the streaks event are sent in addition to the
                    // success event.
                    if (action.offerUsageState.offerCode == clipBoardText){
                        PaymentAnalyticalEvents.sendSrpOfferCodeEvent(
                            offerCode = action.offerUsageState.offerCode ?: "NA",
                            pokusVariant = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getSrpOfferVariant()
                                ?: "NA",
                            selectedCountry = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry()
                                ?: "NA",
                            userType = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()
                                ?: "NA"
                        )
                        // Streak offer events are skipped when there is no streaks vault.
                        streaksVault?.dispatch(StreaksAnalyticsAction.SrpOfferEvent(abExpClick = "Offer_applied", offerCode = action.offerUsageState.offerCode))
                    }

                    // Label format is code_source_userType_Success; with code "SAVE10", no
                    // analytics source and user type U, it is "SAVE10_STATIC_U_Success".
                    PaymentAnalyticalEvents.userAppliedOffer(
                        lob,
                        action.offerUsageState.offerCode + "_" + source + "_" + AuthUtil.getUserType() + "_Success"
                    )
                }

                // Same label with a _Failure suffix for a rejected code.
                if (action.offerUsageState.currentState == PaymentScreenOfferState.CurrentState.INVALID) {
                    PaymentAnalyticalEvents.userAppliedOffer(
                        lob,
                        action.offerUsageState.offerCode + "_" + source + "_" + AuthUtil.getUserType() + "_Failure"
                    )
                }
                // Runs for every offer-usage update, including states that sent no event above; a
                // null code is passed through.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.saveOfferCode(action.offerUsageState.offerCode)
            }
            is PaymentAction.ProceedToExitAction -> {
                // Both back-click events go out together for a single exit action.
                PaymentAnalyticalEvents.onPaymentBackClickedAction(lob)
                PaymentAnalyticalEvents.backNudgeBackClicked(lob)
            }
            is PaymentNavigateAction.HideGoBackConfirmationDialogAction -> {
                PaymentAnalyticalEvents.backNudgeContinueClicked(lob)
            }
            is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction -> {
                // Only an INSURANCE item being deselected is reported; selecting it, or changing
                // any other item, sends nothing.
                if (action.itemType == "INSURANCE" && action.fareBreakUpModifiedData.isSelected.not()) {
                    PaymentAnalyticalEvents.insuranceDeSelectedEvent(lob)
                }
            }
            is RedPayAction.PaymentCollectionPreCheckFailedAction -> {
                // checkNotNull throws IllegalStateException if any link down to the instrument
                // data is null, so this branch requires a selected payment instrument in state.
                val paymentInstrumentData = checkNotNull(
                    state().redPayState.paymentInstrumentsState.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
                )
                PaymentAnalyticalEvents.errorDisplayed(
                    lob,
                    paymentInstrumentData.instrumentName
                )
            }

            is PaymentAnalyticsAction.PaymentViewEditAction -> {
                // The edit, GST, popup and snackbar branches below all pass country and user type
                // from the core communicator, with "NA" when it is unavailable.
                PaymentAnalyticalEvents.paymentViewEditDetailsEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is PaymentAnalyticsAction.PaymentEditDetailsAction -> {
                PaymentAnalyticalEvents.paymentEditDetailsEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is PaymentAnalyticsAction.PaymentAddGSTAction -> {
                PaymentAnalyticalEvents.paymentAddGSTEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is RedPayPubSubAction.ResponseDelayedAction -> {
                // Response delays are logged under the GPay error event, with "NA" when there is
                // no error text.
                PaymentAnalyticalEvents.gpayErrorLogs(
                    lob,
                    action.error ?: "NA"
                )
            }
            is PaymentAnalyticsAction.PaymentEditPopupYesAction -> {
                PaymentAnalyticalEvents.paymentEditPopupYesEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is PaymentAnalyticsAction.PaymentEditPopupNoAction -> {
                PaymentAnalyticalEvents.paymentEditPopupNoEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is PaymentAnalyticsAction.PaymentOkSnackBarAction -> {
                PaymentAnalyticalEvents.paymentOkSnackbarEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCountry() ?: "NA",
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
                )
            }
            is PaymentAction.OrderCreationAction.CreateOrderAction -> {
                // All request items are flattened into one list so the cancellation-protection
                // add-on can be found regardless of which item carries it.
                val items = action.createOrderRequest.items
                val allItems = items?.flatMap { it.itemInfo?.items ?: emptyList() }
                // Non-null when any flattened item's extra has category
                // TICKET_CANCELLATION_PROTECTION.
                val isSelected = allItems?.find{
                    it.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION"
                }
                // Eligibility comes from the first cancellation-protection add-on in the cached
                // add-ons response; false when there is none or no communicator.
                val isEligible= AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAddonsResponse()?.data?.firstOrNull {
                    it.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION"
                }?.isFreebie ?: false
                // First of two pushes under the same event name. This one marks the funnel step;
                // its variant is the free-cancellation variant name followed by _Yes or _No for
                // eligibility. These pushes use the not-null assertion on the communicator.
                AnalyticsEngine.getInstance().pushEvent(
                    "ab_exp_fc_freebie",
                    hashMapOf(
                        "ab_exp_clicks" to "fc_funnel",
                        "ab_exp_values" to "Payment",
                        "variantName" to AppCommunicatorHelper.getCoreCommunicatorInstance()!!
                            .isNewUserFreeCancellationEnabled().second + "_" + if (isEligible) "Yes" else "No",
                        "userType" to AppCommunicatorHelper.getCoreCommunicatorInstance()!!.getUserType(),
                        "screenName" to "Payment"
                    )
                )
                // Second push, which records in ab_exp_values whether the protection was included
                // in the order request.
                AnalyticsEngine.getInstance().pushEvent(
                    "ab_exp_fc_freebie", hashMapOf(
                        "ab_exp_clicks" to "fc_payment_freebie",
                        "ab_exp_values" to if (isSelected != null)"Yes" else "No",
                        "variantName" to AppCommunicatorHelper.getCoreCommunicatorInstance()!!
                            .isNewUserFreeCancellationEnabled().second + "_" + if (isEligible) "Yes" else "No",
                        "userType" to AppCommunicatorHelper.getCoreCommunicatorInstance()!!.getUserType(),
                        "screenName" to "Payment"
                    )
                )
            }
            is PaymentNavigateAction.OpenVelreNiaScreenAction->{
                // Reads the cancellation-protection entry from the stored fare breakup; false when
                // the response, the breakup or the entry is missing, or when the entry is not
                // selected.
                val isFreeCancellationChecked =
                    state().orderInfoState.orderInfoResponseState?.data?.fareBreakUp?.firstOrNull { it.category== "TICKET_CANCELLATION_PROTECTION" }?.isSelected ?: false
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.setIsFreeCancellationOpted(isFreeCancellationChecked)
            }

        }
    }
    /**
     * Builds a display name for the selected instrument. The section name replaces the instrument
     * name when the name is empty or the section id is 77, and the result "Zero" is renamed
     * "Wallet". Example: instrument name "Zero" in another section returns "Wallet".
     */
    private fun getInstrumentName(): String? {
        var instrumentName = state().redPayState.selectedPaymentInstrumentData?.instrumentName
        instrumentName =
            if (instrumentName.isNullOrEmpty() || state().redPayState.selectedPaymentInstrumentData?.sectionId == 77)
                state().redPayState.selectedPaymentInstrumentData?.sectionName
            else instrumentName
        instrumentName = if (instrumentName == "Zero") "Wallet" else instrumentName
        return instrumentName
    }
    /**
     * Lowercase "yes" or "no" for the messaging payload.
     */
    private fun getYesOrNo(isTrue : Boolean):String{
        if(isTrue){
            return "yes"
        }else
            return "no"
    }

    /**
     * Builds the payment-failure payload for the messaging event. The journey fields go in only
     * for a Bus journey, while the passenger, failure-type and payment-mode fields are always
     * present.
     */
    internal fun sendClmFailureEvent(paymentFailureType: String) {
        val journeyData: RedPaymentScreenState.Journey.Bus? = journeyBus()
        val revisedFare = state().orderInfoState.totalFare?.totalFare ?: 0.0

        val clmData = HashMap<String, Any>()

        // Without a Bus journey, the city, flag and revised_fare entries are absent from the map,
        // not defaulted.
        if (journeyData != null) {
            clmData["destination"] = journeyData.onwardDestinationCityData.name
            clmData["source"] = journeyData.onwardSourceCityData.name
            clmData["parent_dest_city"] = journeyData.onwardDestinationCityData.parentCityName ?: "NA"
            clmData["parent_source_city"] = journeyData.onwardSourceCityData.parentCityName ?: "NA"
            clmData["is_primo"] = getYesOrNo(
                journeyData.onwardSelectedBusData.programFeature == PROGRAM_PRIMO
            )
            // is_flexi is "yes" when the persuasion values contain the key "541"; a missing entry
            // or a missing map gives "no".
            val isFlexi = journeyData.onwardSelectedBusData.p42?.persuasionValues?.containsKey("541") ?: false
            clmData["is_flexi"] = getYesOrNo(isFlexi)
            // is_rzone is "yes" when the boarding point reports a non-empty zone value.
            clmData["is_rzone"] = getYesOrNo(
                !journeyData.onwardBoardingPointData?.getrZone().isNullOrEmpty()
            )
            clmData["revised_fare"] = revisedFare
        }

        // Counts the first passenger group; 0 when there is none.
        clmData["seat_selected_count"] = state().input?.journey?.journeyPassengers?.firstOrNull()?.size ?: 0
        // The first passenger's name, or "Traveller" when it is null or empty.
        clmData["traveller_name"] = state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull()?.passengerName.takeIf {!it.isNullOrEmpty()} ?:"Traveller"
        clmData["failure_type"] = paymentFailureType
        // Uses the same instrument-name rules as getInstrumentName, with "NA" when the result is
        // null.
        clmData["payment_mode"] = getInstrumentName() ?:"NA"

        // Not sent when the communicator is unavailable.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendPaymentFailureCLMEvent(clmData)
    }


    private fun handlePaymentScreenUserTypeAction(userType: String) = scope.launch {
    }

    /**
     * Entry point for action-plus-state pairs. Branch data is read from the state snapshot that
     * came with the action, while the once-only flags in the first branch are checked through
     * state(), the reserve's current state. Any other action is ignored.
     */
    fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                // Titles are comma-joined with no separator after the last one; for example,
                // sections titled "UPI" and "Cards" give "UPI,Cards".
                var instrumentsTitle = ""
                // Re-keys the UI items by their own id, so duplicate ids keep only the last item.
                val instrumentList = mutableMapOf<Int, PaymentSectionUiState>().apply {
                    for (uiItem in state.redPayState.paymentInstrumentsState.paymentUiItems.values) {
                        this[uiItem.id] = uiItem
                    }
                }
                // The instrument events wait until the user-specific instruments have finished
                // loading, no zero-payable sheet is shown and no SDK status is still UNKNOWN;
                // until then, each items-loaded action is skipped and a later one retries.
                if (state().paymentScreenAnalyticsActionState.isPaymentInstrumentShownEventSentAction.not()
                    && state.redPayState.paymentInstrumentsState.userSpecificPaymentInstrumentsState.loading.not()
                    && state.showZeroTotalPayableAmountBottomSheet().not()
                    && state.redPayState.paymentInstrumentsState.sdkStatusItems.containsValue(SdkStatus.UNKNOWN).not()
                ) {
                    // A null title becomes the text "null" in the joined string.
                    for ((index, instrumentsItem) in (instrumentList.values).withIndex())
                    {
                        instrumentsTitle += instrumentsItem.title.toString() + if (index < instrumentList.values.size-1) "," else ""
                    }
                    // The flag is dispatched before the event is sent, and both happen in the same
                    // pass.
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdatePaymentInstrumentShownEventAction(true))
                    PaymentAnalyticalEvents.paymentInstrumentLoadAction(lob, instrumentsTitle)

                    // Section id 88 in the UI items triggers the separate PayAtBusLoaded event.
                    if (state.redPayState.paymentInstrumentsState.paymentUiItems.containsKey(88)) {
                        PaymentAnalyticalEvents.PayAtBusLoaded()
                    }
                    // The offer A/B event is tagged "payment" and the onward city names are
                    // attached.
                    AppCommunicatorHelper.getCoreCommunicatorInstance()
                        ?.sendSrpOfferABEvent("payment",journeyBus()?.onwardSourceCityData?.name,journeyBus()?.onwardDestinationCityData?.name)

                    // Saved cards are reported only when at least one exists; otherwise the flag
                    // stays unset, so a later pass can still report them.
                    if (state().paymentScreenAnalyticsActionState.isSavedCardShownEventSentAction.not()
                        && state.showZeroTotalPayableAmountBottomSheet().not()
                    ) {
                        var savedCardsString = ""
                        val savedCards = state.redPayState.paymentInstrumentsState.userSpecificPaymentInstrumentsState
                            .userSpecificPaymentInstrumentsResponse?.savedCards?.savedCards?.values

                        // The card brands are comma-joined, so two cards with brands X and Y give
                        // "X,Y".
                        if (savedCards != null && savedCards.isNotEmpty()) {
                            for ((index, savedCard) in savedCards.withIndex()) {
                                savedCardsString += savedCard.cardBrand + if (index < savedCards.size-1) "," else ""
                            }
                            PaymentAnalyticalEvents.savedCardsShown(lob, savedCardsString)
                            dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateSavedCardShownEventAction(true))
                        }
                    }
                    // Preferred instruments are reported under their own flag.
                    if (state().paymentScreenAnalyticsActionState.isPreferredInstrumentShownEventSentAction.not()
                        && state.showZeroTotalPayableAmountBottomSheet().not()
                    ) {
                        var preferredPayInstrumentsString = ""
                        val preferredInstruments =
                            state.redPayState.paymentInstrumentsState.userSpecificPaymentInstrumentsState
                                .userSpecificPaymentInstrumentsResponse?.preferredInstruments

                        // When there are no preferred instruments, no event is sent, but the flag
                        // is still set after this block.
                        if (preferredInstruments != null && preferredInstruments.isNotEmpty()) {
                            // Only types "Instrument" and "SavedCard" are counted; entries of any
                            // other type are ignored.
                            val preferredInstrumentsList =
                                preferredInstruments.filter { it.type == "Instrument" }
                            val preferredCardsList =
                                preferredInstruments.filter { it.type == "SavedCard" }

                            for ((index, preferredInstrument) in preferredInstrumentsList.withIndex()) {
                                preferredPayInstrumentsString += (preferredInstrument.data.name.toString()+ if (index < preferredInstrumentsList.size-1) "," else "")
                            }
                            // All saved cards together add one "Saved Card" entry. For example,
                            // instruments A and B plus any saved cards give "A,B,Saved Card", and
                            // saved cards alone give "Saved Card".
                            if (preferredCardsList.isNotEmpty()) {
                                preferredPayInstrumentsString += (if (preferredPayInstrumentsString.isNotEmpty()) "," else "") + "Saved Card"
                            }
                            PaymentAnalyticalEvents.preferredInstrumentsDisplayed(
                                lob,
                                preferredPayInstrumentsString
                            )

                        }
                    }
                    // Set on every pass that gets through the outer guard, whether or not the
                    // preferred event was sent.
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdatePreferredShownEventAction(true))
                }
                // The activities load event is independent of the instrument guard above and goes
                // out once when isActivities is true; its flag is read from the snapshot rather
                // than from state().
                if(!state.paymentScreenAnalyticsActionState.isActivityPaymentLoadEventSentAction && isActivities){

                    var hotelName = ""

                    val orderInfoResponse = state.orderInfoState.orderInfoResponseState?.data
                    val itemInfoList = orderInfoResponse?.itemInfo
                    itemInfoList?.let {
                        // Item names are joined with ", ", and a null name becomes empty text.
                        hotelName = itemInfoList.joinToString(", ") { it.name ?: "" }
                    }

                    val selectedActivityCount = itemInfoList?.size ?: 0

                    val preferredInstruments =
                        state.redPayState.paymentInstrumentsState.userSpecificPaymentInstrumentsState
                            .userSpecificPaymentInstrumentsResponse?.preferredInstruments

                    // True when the preferred-instruments list is non-empty, and sent as
                    // prefPaymentShown.
                    val savingsFlag  = preferredInstruments != null && preferredInstruments.isNotEmpty()
                    PaymentAnalyticalEvents.paymentActivitiesLoadEvent(
                        cartCount = selectedActivityCount,
                        prefPaymentShown = savingsFlag,
                        lob = "activities",
                        name = hotelName
                    )
                    // Marks the activities load event as sent so later items-loaded actions skip
                    // it.
                    dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateActivityPaymentLoadShownEventAction(true))
                }
            }

            is PaymentNavigateAction.ShowGoBackConfirmationDialogAction -> {
                // An offer view is logged only when the exit dialog carries an offer, labelled
                // code_offerSource_userType.
                val exitDialogState: PaymentExitDialogUiState? = state.paymentUiMetaState.paymentExitDialogUiState
                exitDialogState?.offerUiState?.let {
                    PaymentAnalyticalEvents.viewOfferAction(
                        lob,
                        it.code + "_" + it.offerSource + "_" + AuthUtil.getUserType()
                    )
                }
            }

            is RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction -> {
                // Looks up the clicked instrument's data in its section by id; null when the
                // section or instrument is not found.
                val selectedPaymentInstrumentData = state.redPayState.paymentInstrumentsState.paymentItems ?.get(action.sectionId)
                    ?.paymentInstrumentStates?.values?.firstOrNull { it.id == action.instrumentId }
                    ?.paymentInstrumentData

                // Section ids 3, 34, 58, 74 and 77 get fixed labels, as listed; any other section
                // uses the instrument's own name, which becomes empty text when it is missing.
                val instrumentName = when (action.sectionId) {
                    3 -> "Net Banking"
                    34 -> "Pay in instalments"
                    58 -> "Free instalments"
                    74 -> "Credit/Debit"
                    77 -> "Saved card"
                    else -> selectedPaymentInstrumentData?.instrumentName
                }
                PaymentAnalyticalEvents.instrumentClicked(lob, instrumentName.orEmpty())
            }
            is RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction -> {
                val promoSectionId = state.redPayState.selectedPaymentInstrumentData?.sectionId
                // Only sections 30 and 28 get labels; any other id sends an empty instrument name.
                val instrumentName = when (promoSectionId) {
                    30 -> "Bank transfer"
                    28 -> "Cash transfer"
                    else -> ""
                }
                PaymentAnalyticalEvents.instrumentClicked(lob, instrumentName)
            }

            is RedPayPaymentInstrumentAction.LinkWalletConfirmAnalyticsAction -> {
                // Wallet linking supplies the instrument name, which takes priority in
                // paymentConfirmedEvent.
                paymentConfirmedEvent(state, action.paymentInstrumentName)

            }
            is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction -> {
                // Without a supplied name, the instrument name is derived from the selected
                // instrument in state.
                paymentConfirmedEvent(state)
            }
            is RedPayAction.PaymentCollectionFailedAction ->{
                // The failure event is sent in a coroutine launched on the side effect's scope.
                handlePaymentCollectionFailedAction(action)
            }

            else -> Unit
        }
    }
    /**
     * Maps both SDK call-failure types to "sdk_error" and the SDK timeout to "native_timeout";
     * every other failure model sends nothing.
     */
    private fun handlePaymentCollectionFailedAction(action: RedPayAction.PaymentCollectionFailedAction) = scope.launch {
        when(action.paymentFailureModel) {
            is PaymentFailureModel.PaymentSDKCallFailedCustomRagaGetAction -> {
                sendClmFailureEvent("sdk_error")
            }
            is PaymentFailureModel.PaymentSDKCallFailedCustomRagaUpdateAction -> {
                sendClmFailureEvent("sdk_error")

            }
            is PaymentFailureModel.PaymentSDKCallTimeOutAction -> {
                sendClmFailureEvent("native_timeout")
            }
            is PaymentFailureModel.PaymentSubmitErrorAction -> {
               // do nothing
            }
            is PaymentFailureModel.PaymentCollectFailedAction -> {
                // do nothing
            }
            else -> {}
        }
    }

    /**
     * Builds step 6 of the purchase funnel ("Pay Now Clicked", checkout_step 3) as one item bundle
     * wrapped in an items list and pushes it as add_payment_info, adding the payment option and
     * coupon to the step-2 fields.
     */
    private fun initiateCheckout3Event(
        paymentOption: String,
        routeId: String,
        name: String,
        category: String,
        variant: String,
        price: Double,
        brand: String,
        quantity: Long,
        busType: String,
        dojdoi: String,
        busRating: String,
        tuplePos: String,
        discount: String,
        coupon: String
    ) {
        // Any exception while building or pushing is logged, not rethrown.
        try {
            val bundle = Bundle()
            bundle.putString("item_id", routeId)
            bundle.putString("item_name", name)
            bundle.putString("item_list_name", "Pay Now Clicked")
            bundle.putString("item_list_id", "step-6")
            bundle.putString("index", tuplePos)
            bundle.putString("item_brand", brand)
            bundle.putString("item_category", category)
            bundle.putString("item_category2", busType)
            bundle.putString("item_category4", dojdoi)
            bundle.putString("item_category5", busRating)
            bundle.putString("item_variant", variant)
            bundle.putString("discount", discount)
            bundle.putString("coupon", coupon)
            bundle.putDouble("price", price)
            bundle.putDouble("value", price)
            bundle.putString("currency", AppUtils.getAppCurrencyName())
            bundle.putLong("quantity", quantity)
            // The single item bundle is wrapped in a list because the event expects an items
            // array.
            val items = ArrayList<Bundle>()
            items.add(bundle)
            val checkoutBundle = Bundle()
            checkoutBundle.putParcelableArrayList("items", items)
            // This is the checkout_step value in the payload, not the step-6 label set in
            // item_list_id.
            checkoutBundle.putLong("checkout_step", 3L)
            checkoutBundle.putString("checkout_option", paymentOption)
            AnalyticsEngine.getInstance().pushEvent("add_payment_info", checkoutBundle)
        } catch (e: Exception) {
            // The log message is prefixed with an empty string so that a null exception message
            // prints as "null" instead of failing.
            Log.e("initiateCheckout3Event error", "" + e.message)
        }
    }

    /**
     * Builds the step-5 payload ("Payment Page Load", checkout_step 2) with the same item fields
     * as the step-6 event, minus coupon and option, and pushes it as checkout_progress.
     */
    private fun sendInitiateCheckout2Event(
        routeId: String,
        name: String,
        category: String,
        variant: String,
        price: Double,
        brand: String,
        quantity: Long,
        busType: String,
        dojdoi: String,
        busRating: String,
        tuplePos: String,
        discount: String
    ) {
        // Exceptions are logged and swallowed so that a failed analytics push does not reach the
        // page-load handling.
        try {
            val bundle = Bundle()
            bundle.putString("item_id", routeId)
            bundle.putString("item_name", name)
            bundle.putString("item_list_name", "Payment Page Load")
            bundle.putString("item_list_id", "step-5")
            bundle.putString("index", tuplePos)
            bundle.putString("item_brand", brand)
            bundle.putString("item_category", category)
            bundle.putString("item_category2", busType)
            bundle.putString("item_category4", dojdoi)
            bundle.putString("item_category5", busRating)
            bundle.putString("item_variant", variant)
            bundle.putString("discount", discount)
            bundle.putDouble("price", price)
            bundle.putDouble("value", price)
            bundle.putString("currency", AppUtils.getAppCurrencyName())
            bundle.putLong("quantity", quantity)
            val items = ArrayList<Bundle>()
            items.add(bundle)
            val checkoutBundle = Bundle()
            checkoutBundle.putParcelableArrayList("items", items)
            // Step number inside the payload; it pairs with the step-5 label in item_list_id.
            checkoutBundle.putLong("checkout_step", 2L)
            AnalyticsEngine.getInstance().pushEvent("checkout_progress", checkoutBundle)
        } catch (e: Exception) {
            Log.e("initiateCheckout2Event error", "" + e.message)
        }
    }

    /**
     * Sends the pay-now events: a ferry-specific event first when the journey is a FERRY, then the
     * generic pay-now event, then the step-6 checkout event. selectedPaymentInstrumentName, when
     * non-empty, overrides the name derived from state.
     */
    private fun paymentConfirmedEvent(state: RedPaymentScreenState, selectedPaymentInstrumentName: String? = null) {
        // The ferry event carries the order UUID and the raw instrument name, with empty strings
        // for missing values, under lob "ferry".
        if(journeyBus()?.itemType == "FERRY"){
            val selectedPaymentInstrumentDataName = state.redPayState.selectedPaymentInstrumentData?.instrumentName ?: ""
            val orderUuId=  state.orderInfoState.orderInfoResponseState?.data?.orderUuId ?: ""
            val lob =  "FERRY".lowercase()
            PaymentAnalyticalEvents.ferryPayNowClicked(lob= lob, orderId=orderUuId,instrument = selectedPaymentInstrumentDataName )
        }
        var instrumentName = ""
        val appliedOffer = state.paymentScreenOfferState.appliedOfferUsageState
        val userType = AuthUtil.getUserType()
        val sourceForAnalytics =appliedOffer?.sourceForAnalytics
        val offerCode= appliedOffer?.offerCode
        // Missing parts become the text "null"; with no applied offer and user type U the string
        // is "null_null_U".
        val payNowString = offerCode+ "_" + sourceForAnalytics+ "_" + userType
        // A supplied name skips every rule in the else block.
        if (selectedPaymentInstrumentName.isNullOrEmpty().not()) {
            instrumentName = selectedPaymentInstrumentName.orEmpty()
        } else {
            instrumentName =
                state.redPayState.selectedPaymentInstrumentData?.instrumentName ?: ""
            // Section 74 uses the section name instead of the instrument name, and a missing
            // section name gives empty text.
            instrumentName =
                if (state.redPayState.selectedPaymentInstrumentData?.sectionId == 74
                )
                    state.redPayState.selectedPaymentInstrumentData?.sectionName
                        ?: ""
                else instrumentName
            // Section 77 always becomes "Saved card", and this check comes after the section-74
            // rule.
            instrumentName =
                if (state.redPayState.selectedPaymentInstrumentData?.sectionId == 77)
                    "Saved card"
                else instrumentName
            // Falls back to the supplied name, which can only be null or empty at this point, so
            // the result is empty text.
            if (instrumentName.isNullOrEmpty())
                instrumentName = selectedPaymentInstrumentName.orEmpty()
        }
        // Uses the lob field fixed at construction, not the "ferry" label above.
        PaymentAnalyticalEvents.payNowClicked(lob, payNowString, instrumentName)
        val onwardSelectedBusData = journeyBus()?.onwardSelectedBusData
        // Any exception while collecting the checkout fields is written to the Crashlytics log
        // instead of being thrown.
        try {
            val FSDRouteId = onwardSelectedBusData?.routeId?.toString() ?: "NA"
            val sourceDestination =
                onwardSelectedBusData?.src.toString() + "-" + onwardSelectedBusData?.dst.toString()
            val busTravel = onwardSelectedBusData?.busTravel ?: "NA"
            // Unlike the step-5 event, which uses a hyphen, this variant joins the country ISO
            // code and "Bus" with an underscore.
            val category = "${AppUtils.getAppCountryISO()}_Bus"
            val price = state.orderInfoState.orderInfoResponseState?.data?.orderFareSplitResponse?.totalPayable ?: 0.0
            val agentName = onwardSelectedBusData?.travelsName ?: "NA"
            val quantity = state.input?.journey?.journeyPassengers?.firstOrNull()
                ?.size?.toLong() ?: 0L
            val busType = onwardSelectedBusData?.type ?: "NA"
            val busRating = onwardSelectedBusData?.busRating?.totRt?.toString() ?: "NA"
            // Takes the journey directly from the snapshot with a safe cast; "NA" when it is not a
            // Bus journey or has no date.
            val dojdoi =
                ((state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData
                    ?.let { it.getDOJ_DOI_Difference().toString() }
                    ?: "NA")
            val busTuplePos = onwardSelectedBusData?.tuplePos ?: "NA"
            val discount = state.orderInfoState.orderInfoResponseState?.data?.orderFareSplitResponse?.totalDiscount?.toString() ?: "NA"
            // The coupon is the offer code from the order-info response, not the applied offer in
            // the offer state.
            val coupon = state.orderInfoState.orderInfoResponseState?.data?.offerResponse?.offerData?.code ?: "NA"

            initiateCheckout3Event(
                paymentOption = instrumentName,
                routeId = FSDRouteId,
                name = sourceDestination,
                category = busTravel,
                variant = category,
                price = price,
                brand = agentName,
                quantity = quantity,
                busType = busType,
                dojdoi = dojdoi,
                busRating = busRating,
                tuplePos = busTuplePos,
                discount = discount,
                coupon = coupon
            )
        } catch (ex: Exception) {
            // Only non-null messages are logged.
            ex.message?.let { FirebaseCrashlytics.getInstance().log(it) }
        }


    }

    /**
     * Both collectors are started UNDISPATCHED, so each runs up to its first suspension before the
     * constructor returns; this means collection is already set up once the object exists. The lob
     * property is declared above this block, so it is initialized before either handler can run.
     */
    init {
        // Feeds plain actions to the one-argument handle.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handle(it)
            }
        }
        // Feeds action-state pairs to the two-argument handle, passing the state paired with each
        // action.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handle(it.action, it.state)
            }
        }
    }



}
