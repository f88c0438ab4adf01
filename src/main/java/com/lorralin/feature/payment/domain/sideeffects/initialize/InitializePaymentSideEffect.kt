/*
 * Sets up the payment screen when an intent-carrying action arrives. It reads the journey and
 * timing extras and stores them as screen input, then refreshes sign-in status and requests order
 * creation for a fresh screen. Last, it dispatches a screen-load analytics event. The init block
 * subscribes to the action stream once per instance, and each matching action launches its own
 * coroutine in the shared scope. Everything downstream happens through dispatch calls made in a
 * fixed order.
 */
package com.lorralin.feature.payment.domain.sideeffects.initialize

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.IntentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

open class InitializePaymentSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_INTENT"


    init {
        // UNDISPATCHED runs the block on the current thread up to its first suspension, so
        // collection starts before the constructor returns instead of waiting for the dispatcher
        // to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {

            // Only SetIntentAction values pass the filter, and collect keeps suspending for as
            // long as scope is active.
            actions.filterIsInstance<IntentAction.SetIntentAction>().collect { action ->
                handleSetIntentAction(action)
            }
        }

    }

    /**
     * Returns the launched Job so a caller or override can join or cancel this one handling run.
     */
    open fun handleSetIntentAction(action:IntentAction.SetIntentAction): Job = scope.launch {
        // A missing extras bundle throws IllegalStateException here, ending this coroutine before
        // anything is dispatched.
        val extras = checkNotNull(action.intent.extras)
        // Falls back to 600000 only when the intent has no "remaining_time" extra, and inFunnel
        // below likewise falls back to true.
        val remainingTime = action.intent.getLongExtra("remaining_time", 600000)
        val inFunnel = extras.getBoolean("inFunnel", true)
        // A journey that cannot be read from the extras throws at this point too, so every later
        // step can rely on busJourney being non-null.
        val busJourney = checkNotNull(PaymentScreenUtilities.getBusJourney(extras))
        extras.getBoolean("IS_ROUNDTRIP_ENABLED", false)
        extras.getBoolean("IS_ROUNDTRIP_SELECTION", false)
        val input = RedPaymentScreenState.Input(
            busJourney,
            remainingTime,
            inFunnel
        )
        val setInputAction =
            PaymentAction.SetInputAction(input)
        // The input is dispatched first, so the state holds the journey before any order or
        // analytics action follows.
        dispatch(setInputAction)

        // With no communicator instance, the comparison with true on null yields false, so the
        // user is treated as signed out.
        dispatch(
            PaymentAction.UpdateUserSignInStatusAction(
                AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true,
                shouldRefreshPaymentInstruments = true
            )
        )
        val request = CreateOrderSideEffect.getCreateOrderRequest(busJourney)
        val googleClientID = AppCommunicatorHelper.coreCommunicatorInstance?.getGoogleID() ?: ""
        val paymentGoogleID = HashMap<String, String>()
        paymentGoogleID["ga_client_id"] = googleClientID
        // Only an explicit false creates an order, so a null or true flag skips it and a restored
        // screen does not order again.
        if (action.isSavedStateInstance == false) {
            dispatch(
                PaymentAction.OrderCreationAction.CreateOrderAction(
                    request, paymentGoogleID
                )
            )
        }

        val getDateUnix =
            DateUtils.getDateUnixTime(busJourney.onwardDateOfJourneyData)
        val IsSameDay =
            PaymentScreenUtilities.convertBooleanToString(DateUtils.isSameDay(getDateUnix))
        val route =
            "" + busJourney.onwardSourceCityData.name + " - " + busJourney.onwardDestinationCityData.name
        val countryCode = AppCommunicatorHelper.coreCommunicatorInstance?.getCountry() ?: "NA"

        // RTC buses report their travels name, or an empty string when it is missing, while every
        // other bus reports "Private".
        val companyName = if (busJourney.onwardSelectedBusData.isRtc) busJourney.onwardSelectedBusData.travelsName
            ?: "" else "Private"
        val avail541Service =
            PaymentScreenUtilities.convertBooleanToString(busJourney.onwardSelectedBusData.p42?.persuasionValues?.containsKey("541") == true)
        val tuple = busJourney.onwardSelectedBusData.tuplePos ?: "NA"
        val isAuthLMB = PaymentScreenUtilities.convertBooleanToString(AppCommunicatorHelper.coreCommunicatorInstance?.getLmbFlowSelected() == true)
        val travelsName = busJourney.onwardSelectedBusData.travelsName ?: "NA"
        val isACorNonAC = busJourney.onwardSelectedBusData.busTravel ?: "NA"
        val DOJ = busJourney.onwardDateOfJourneyData.getDateOfJourney(1) ?: ""
        val DateOfJourneyAndDateOfIssuanceDiff =
            busJourney.onwardDateOfJourneyData.getDOJ_DOI_Difference()
        val langauge = AppCommunicatorHelper.coreCommunicatorInstance?.getLanguage() ?: ""
        val isRoundTrip =
            AppCommunicatorHelper.coreCommunicatorInstance?.isRoundTripBooking() == true
        // The journey type comes from the communicator rather than from the intent extras.
        val journeyType = if (isRoundTrip) "round trip" else "onward"

        val review = busJourney.onwardSelectedBusData.busRating?.totRt?.toString() ?: "NA"

        val onwardLayover =  busJourney.onwardSelectedBusData.connectingServiceData?.layoverData

        // Arguments are positional, so their order must match the constructor's parameter order.
        val paymentScreenLoadParameters = PaymentAnalyticsAction.PaymentScreenLoadParameters(
            route,
            DOJ,
            isAuthLMB,
            companyName,
            avail541Service,
            IsSameDay,
            travelsName,
            "bus",
            countryCode,
            DateOfJourneyAndDateOfIssuanceDiff,
            tuple,
            isACorNonAC,
            langauge,
            review,
            journeyType,
            onwardLayover
        )
        val paymentAnalyticsAction =
            paymentScreenLoadParameters
        dispatch(paymentAnalyticsAction)
    }
}
