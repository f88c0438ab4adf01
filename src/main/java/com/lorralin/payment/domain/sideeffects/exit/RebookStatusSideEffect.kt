/*
 * Runs the rebook-status flow of the payment screen. It listens for RebookStatusAction values on
 * the shared action stream and answers each one by dispatching further actions. A check action
 * reads the order id and the first onward bus item from state, then dispatches a get action. The
 * get action shows a progress message and calls the repository; fetchRebookStatus then dispatches
 * either a received action or an error action. The received action chooses a navigation from the
 * response's screen code, and the error action asks the timer for the remaining time before
 * opening the failure screen.
 */
package com.lorralin.payment.domain.sideeffects.exit

import com.caldroid.R
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.common.entities.states.RebookStatusUiState
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.RebookStatusRequest
import com.lorralin.payment.entities.reqres.RebookStatusResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The repository, resources, feature flags and Gson are used directly here, while services,
 * stateReserve and dispatchers are handed to the base class, which supplies the scope,
 * actionStates and dispatch used below.
 */
class RebookStatusSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    private val gson: Gson,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
): BasePaymentSideEffect<RedPaymentScreenState>(
    services = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    private val tag = "PAY_SE_RBS"
    /**
     * Shared by all launched get handlers. While it is true, a new GetRebookStatusAction returns
     * without showing progress or calling the network. It is set just before fetchRebookStatus and
     * cleared after it returns.
     */
    private var requestInFlight = false

    init {
        // UNDISPATCHED runs this block in the current thread up to its first suspension, so
        // collection of actionStates starts during construction instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PaymentAction.RebookStatusAction }
                .collect {
                    val action = it.action as PaymentAction.RebookStatusAction
                    val state = it.state
                    when (action) {

                        is PaymentAction.RebookStatusAction.CheckRebookStatusAction -> {
                            // Each branch launches its own coroutine, so awaiting a deferred or a
                            // network call never holds up the collector from taking the next
                            // action.
                            scope.launch {
                                val orderInfoResponse = state.orderInfoState.orderInfoResponseState.data
                                val orderUuId = orderInfoResponse?.orderUuId
                                // Picks the uuId of the first item that is both BUS and ONWARD.
                                // For example, items [BUS/RETURN a, BUS/ONWARD b] give b. A null
                                // order info or null itemInfo yields null.
                                val onwardItemUuId = orderInfoResponse?.itemInfo?.filter {
                                    it.itemType == "BUS" &&
                                            it.journeyType == "ONWARD"
                                }?.map {
                                    it.uuId
                                }?.firstOrNull()
                                val journeyTypeInfo = state.input?.journey
                                // Defaults to false when there is no input or the journey is not a
                                // bus journey.
                                val isBusPass = (journeyTypeInfo as? RedPaymentScreenState.Journey.Bus)?.isBusPass ?: false
                                // When either id is missing, nothing is dispatched and the check
                                // ends silently.
                                if (orderUuId != null && onwardItemUuId != null) {
                                    // This goes back through the action stream and is handled by
                                    // the GetRebookStatusAction branch of this same collector.
                                    dispatch(PaymentAction.RebookStatusAction.GetRebookStatusAction(orderId = orderUuId, onwardItemUuid = onwardItemUuId, isBusPass = isBusPass))
                                }
                            }

                        }

                        is PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction -> {
                            scope.launch {
                                // Hides the progress message that the get branch showed before the
                                // request.
                                dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(loading = false))
                                val deferred = CompletableDeferred<Long>()
                                // The deferred is passed inside the action so that whichever
                                // handler serves the timer can complete it with the remaining
                                // milliseconds. The await below suspends until that happens.
                                dispatch(RedPayTimerAction.GetRemainingTimeAction(deferred))
                                val remainingTime = deferred.await()
                                // The status match ignores case and also needs the matching
                                // feature flag. With status "wft_rebook" and the WFT flag on,
                                // isWftV2 is true. With "GFT_REBOOK" and the GFT flag off, isGftV2
                                // is false. A single status can make at most one of the two true.
                                val wftEligible = "WFT_REBOOK".equals(action.status, true) && featureConfig.isPaymentWFTV2Enabled
                                val gftEligible = "GFT_REBOOK".equals(action.status, true) && featureConfig.isPaymentGFTV2Enabled
                                dispatch(PaymentNavigateAction.OpenPaymentFailureScreenAction(
                                    orderId = action.orderId,
                                    status = action.status,
                                    errorCode = action.errorCode,
                                    encErrorCode = action.encErrorCode,
                                    isWftV2 = wftEligible,
                                    isGftV2 = gftEligible,
                                    isBusPass = action.isBusPass,
                                    remainingTimeInMilliSeconds = remainingTime
                                ))
                            }
                        }

                        is PaymentAction.RebookStatusAction.GetRebookStatusAction -> {
                            scope.launch {
                                if(requestInFlight) return@launch
                                // Shows the localized please-wait message before the request
                                // payload is built.
                                dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(loading = true, text = resourceRepository.getString(R.string.pleaseWait)))
                                val requestPayload = RebookStatusRequest(onwardItemUuid = action.onwardItemUuid, rs = action.rs, status = action.status)
                                requestInFlight = true
                                // Suspends until the response has been mapped and its resulting
                                // action dispatched, so the flag is cleared only after that.
                                fetchRebookStatus(requestPayload, action.orderId, action.onwardItemUuid, action.status, action.errorCode, action.encErrorCode, action.isBusPass)
                                requestInFlight = false
                            }

                        }

                        is PaymentAction.RebookStatusAction.ClearRebookStatusAction -> {
                        }

                        is PaymentAction.RebookStatusAction.RebookStatusReceivedAction -> {
                            scope.launch {
                                // Progress is hidden first, so an unrecognised screen code leaves
                                // the screen with no loader and no navigation.
                                dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(loading = false))
                                when (action.rebookStatusResponse.screen) {
                                    "WFT_0" -> {
                                        // The WFT_0 code sends the user to the home screen without
                                        // building any UI state.
                                        dispatch(PaymentScreenAction.OpenHomeScreenAction)
                                    }

                                    "WFT_1" -> {
                                        // Cancels the ongoing web transaction before the dialog is
                                        // shown. The UI state is then passed both as an object and
                                        // as its Gson JSON string.
                                        dispatch(WebPaymentAction.CancelOngoingTransactionAction)
                                        val rebookStatusUiState = rebookStatusUiState(action.rebookStatusResponse)
                                        val uiJson = gson.toJson(rebookStatusUiState)
                                        dispatch(
                                            PaymentNavigateAction.ShowRebookDialogAction(
                                                rebookStatusUiState = rebookStatusUiState,
                                                jsonString = uiJson
                                            )
                                        )
                                    }

                                    "WFT_2" -> {
                                        // Null when the journey is not a bus journey, and it is
                                        // passed on as null in that case.
                                        val selectedOnwardBusData = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData
                                        dispatch(
                                            PaymentNavigateAction.OpenSeatLayoutScreenAction(
                                                selectedBus = selectedOnwardBusData,
                                                rebookStatusUiState = rebookStatusUiState(action.rebookStatusResponse),
                                                // GUESS: the forward (self) reboarding flag of the WFT_2 screen is the action's isWFT.
                                                isWFT = true
                                            )
                                        )
                                    }

                                    "WFT_3" -> {
                                        // The WFT_3 code opens search, carrying the rebook UI
                                        // state built from the response.
                                        val rebookStatusUiState = rebookStatusUiState(action.rebookStatusResponse)
                                        dispatch(
                                            PaymentNavigateAction.OpenSearchScreenAction(
                                                rebookStatusUiState = rebookStatusUiState,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Returns the fixed tag "PAY_SE_RBS" that this side effect reports to the base class.
     */
    override val TAG: String
        get() =tag


    /**
     * Turns each of the four NetworkResponse kinds into exactly one dispatched action. Internal,
     * network and server errors all become ErrorGettingRebookStatusAction carrying the caller's
     * order id, item uuid, status and codes, and differ only in the exception. Success becomes
     * RebookStatusReceivedAction.
     */
    private suspend fun fetchRebookStatus(
        request: RebookStatusRequest,
        orderId: String,
        onwardItemUUID: String,
        status: String,
        errorCode: String?,
        encErrorCode: String?,
        isBusPass: Boolean
    ) {
        when (val networkResponse = paymentRepository.getRebookStatus(request = request)) {
            is NetworkResponse.InternalError -> {
                // The stack trace is printed before the exception is forwarded inside the error
                // action.
                networkResponse.exception.printStackTrace()
                dispatch(
                    PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction(
                        orderId = orderId,
                        onwardItemUuid = onwardItemUUID,
                        status = status,
                        errorCode = errorCode,
                        encErrorCode = encErrorCode,
                        isBusPass = isBusPass,
                        exception = networkResponse.exception
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction(
                        orderId = orderId,
                        onwardItemUuid = onwardItemUUID,
                        status = status,
                        errorCode = errorCode,
                        encErrorCode = encErrorCode,
                        isBusPass = isBusPass,
                        exception = networkResponse.error
                    )
                )
            }

            is NetworkResponse.ServerError -> {
                val error =
                    networkResponse.body
                // Wraps the server body's message in a new Exception. If the body or its message
                // is null, the exception has a null message.
                val exception = Exception(error?.message)
                dispatch(
                    PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction(
                        orderId = orderId,
                        onwardItemUuid = onwardItemUUID,
                        status = status,
                        errorCode = errorCode,
                        encErrorCode = encErrorCode,
                        isBusPass = isBusPass,
                        exception = exception
                    )
                )
            }

            is NetworkResponse.Success -> {
                // The success body is forwarded unchanged, and the received branch above reads its
                // screen code.
                val response = networkResponse.body
                dispatch(
                    PaymentAction.RebookStatusAction.RebookStatusReceivedAction(
                        rebookStatusResponse = response
                    )
                )
            }

        }
    }

    /**
     * Maps the response onto the dialog and screen UI state. Both icon URLs use one fixed image
     * base path followed by a name and ".png": screen "WFT_1" gives an icon named WFT_1.png. The
     * content icon is null when contentImageUrl is null. Title, subtitle, content, button and
     * footer text are copied as given.
     */
    private fun rebookStatusUiState(loResponse: RebookStatusResponse): RebookStatusUiState= RebookStatusUiState(
        titleIconUrl = "https://static.example/Images/FTNew/${loResponse.screen}.png",
        title = loResponse.title,
        subTitle = loResponse.subTitle,
        contentIconUrl = loResponse.dt.contentImageUrl?.let { "https://static.example/Images/FTNew/${it}.png" },
        content = loResponse.dt.content,
        buttonText = loResponse.dt.buttonText,
        footerText = loResponse.dt.footer
    )

}
