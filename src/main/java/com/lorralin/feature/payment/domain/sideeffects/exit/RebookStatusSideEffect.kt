/*
 * Turns rebook status actions from the payment screen's action stream into a network request,
 * progress toggling and navigation. A check action reads the order uuid and the first onward bus
 * item uuid from the current state and dispatches a get action. The get handler shows a wait
 * message, calls the payment repository and dispatches either a received action or an error
 * action. Received responses are routed by their screen value to the home screen, a rebook dialog,
 * the seat layout or the search screen. Errors open the payment failure screen with the remaining
 * timer value.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.states.RebookStatusUiState
import com.lorralin.core.entities.payment.reqres.RebookStatusRequest
import com.lorralin.core.entities.payment.reqres.RebookStatusResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction.CheckRebookStatusAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction.ClearRebookStatusAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction.GetRebookStatusAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.RebookStatusAction.RebookStatusReceivedAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction.OpenHomeScreenAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction.OpenPaymentFailureScreenAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction.OpenSearchScreenAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction.OpenSeatLayoutScreenAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction.ShowRebookDialogAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState.Journey.Bus
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction.GetRemainingTimeAction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Gson serializes the dialog state for the rebook dialog, and the feature config supplies the two
 * V2 flags used on the failure path.
 */
class RebookStatusSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    private val gson: Gson,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    /**
     * Set just before the repository call and cleared after it returns; a get action that arrives
     * while it is true is dropped, not queued.
     */
    private var isInProgress = false
    override val TAG = "PAY_SE_RBS"

    init {
        // Route every rebook status action to its handler
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission pairs an action with the state it was emitted with; the cast below
            // cannot fail because the filter already passed only rebook status actions.
            actionStates
                .filter { it.action is RebookStatusAction }
                .collect { handle(it.action as RebookStatusAction, it.state) }
        }
    }

    /**
     * Only the request is sent; the order id, status, error codes and bus pass flag are carried
     * through so that a failure can still reach the failure screen with them.
     */
    private suspend fun getRebookStatus(
        rebookStatusRequest: RebookStatusRequest,
        orderId: String,
        onwardItemUuid: String,
        status: String,
        errorCode: String?,
        encErrorCode: String?,
        isBusPass: Boolean,
    ) {
        // The three failure kinds dispatch the same error action and differ only in the exception:
        // the internal exception, the network error, or for a server error a new Exception built
        // from the ErrorResponse message, which is null when the body is null.
        when (val result = paymentRepository.getRebookStatus(rebookStatusRequest)) {
            is NetworkResponse.InternalError ->{
                // Only the internal error branch prints a stack trace; the other failure branches
                // dispatch without logging.
                result.exception.printStackTrace()
                dispatch(ErrorGettingRebookStatusAction(orderId, onwardItemUuid, status, errorCode, encErrorCode, isBusPass, exception = result.exception))
            }
            is NetworkResponse.NetworkError -> dispatch(ErrorGettingRebookStatusAction(orderId, onwardItemUuid, status, errorCode, encErrorCode, isBusPass, exception = result.error))
            is NetworkResponse.ServerError -> dispatch(ErrorGettingRebookStatusAction(orderId, onwardItemUuid, status, errorCode, encErrorCode, isBusPass, exception = Exception((result.body as ErrorResponse?)?.message)))
            is NetworkResponse.Success -> dispatch(RebookStatusReceivedAction(rebookStatusResponse = result.body))
        }
    }

    /**
     * Both icon URLs are built by putting a fixed image base in front of a value and ".png" after
     * it, so screen "WFT_1" yields a title icon ending in "WFT_1.png"; the content icon stays null
     * when the response has no content image.
     */
    private fun getRebookStatusUiState(response: RebookStatusResponse): RebookStatusUiState {
            return RebookStatusUiState(
                titleIconUrl ="https://images.example/Images/FTNew/" + response.screen + ".png",
                title = response.title,
                subTitle = response.subTitle,
                content = response.dt.content,
                contentIconUrl = if(response.dt.contentImageUrl != null) "https://images.example/Images/FTNew/" + response.dt.contentImageUrl + ".png" else null,
                buttonText = response.dt.buttonText,
                footerText = response.dt.footer
            )
        }

    private fun handle(
        action: RebookStatusAction,
        state: RedPaymentScreenState,
    ) {
        // Each handler launches its own coroutine and the returned Job is ignored here, so the
        // collector never waits for a network call; clear actions pass through with no effect.
        when (action) {
            is CheckRebookStatusAction -> {
                handleCheckRebookStatusAction(action, state)
            }
            is ErrorGettingRebookStatusAction -> {
                handleErrorGettingRebookStatusAction(action, state)
            }
            is GetRebookStatusAction -> {
                handleGetRebookStatusAction(action, state)
            }
            is RebookStatusReceivedAction -> {
                handleRebookStatusReceivedAction(action, state)
            }
            is ClearRebookStatusAction -> Unit
        }
    }

    private fun handleCheckRebookStatusAction(action : CheckRebookStatusAction, state : RedPaymentScreenState) : Job{
        return scope.launch {
            // If either uuid is null, nothing is dispatched, so no progress message, request or
            // error follows.
            val orderUuid = state.getOrderInfoData()?.orderUuId
            // firstOrNull() gives null when there is no ONWARD item of type BUS, as the safe calls
            // do for missing order info.
            val onwardItemUuid = state.getOrderInfoData()?.itemInfo?.filter { it.itemType == "BUS" }?.filter { it.journeyType == "ONWARD" }?.map { it.uuId }?.firstOrNull()
            // Defaults to false when there is no input or the journey is not a bus journey.
            val isBusPass =
                (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass ?: false
            if (orderUuid != null && onwardItemUuid != null) {
                dispatch(GetRebookStatusAction(orderId = orderUuid, onwardItemUuid = onwardItemUuid, isBusPass = isBusPass))
            }
        }
    }

    private fun handleErrorGettingRebookStatusAction(action: ErrorGettingRebookStatusAction, state : RedPaymentScreenState) : Job {
        return scope.launch {
            // The wait message shown by the get handler is hidden before the failure screen opens.
            dispatch(ToggleProgressBarAndMessageAction(false))
            // The remaining time is fetched by handing this deferred to the timer action; await
            // suspends this coroutine until the deferred is completed.
            val timeLeftDeferred = CompletableDeferred<Long>()
            dispatch(GetRemainingTimeAction(timeLeftDeferred))
            val timeLeftDuringBookNow = timeLeftDeferred.await()
            // The status is compared ignoring case, so "wft_rebook" with the WFT V2 flag on sets
            // only isWftV2; a single status cannot match both names, so at most one of the two
            // flags is true.
            val isWFTV2 = action.status.equals("WFT_REBOOK",true) && featureConfig.isPaymentWFTV2Enabled
            val isGFTV2  = action.status.equals("GFT_REBOOK",true) && featureConfig.isPaymentGFTV2Enabled
            dispatch(OpenPaymentFailureScreenAction(
                    action.orderId,
                    action.status,
                    action.errorCode,
                    action.encErrorCode,
                    timeLeftDuringBookNow,
                    isBusPass = action.isBusPass,
                    isWftV2 = isWFTV2,
                    isGftV2 = isGFTV2))
        }
    }

    private fun handleGetRebookStatusAction(action : GetRebookStatusAction, state : RedPaymentScreenState) : Job {
        return scope.launch {
            // A second get action returning here shows no wait message and sends no request.
            if (isInProgress) {
                return@launch
            }
            // The wait message is shown before the flag is set, so it appears even for the request
            // that will run.
            dispatch(ToggleProgressBarAndMessageAction(
                    true,
                    text = resourceRepository.getString(R.string.please_wait)
                )
            )
            // The request carries the onward item uuid, rs and status; the order id is not part of
            // it.
            val rebookStatusRequest =RebookStatusRequest(action.onwardItemUuid, action.rs, action.status)
            isInProgress = true
            getRebookStatus(
                rebookStatusRequest =
                rebookStatusRequest,
                orderId = action.orderId,
                onwardItemUuid = action.onwardItemUuid,
                status = action.status,
                errorCode = action.errorCode,
                encErrorCode = action.encErrorCode,
                isBusPass =action.isBusPass,
            )
            // getRebookStatus dispatches the received or error action before it returns, so the
            // flag is cleared only after the outcome has been dispatched.
            isInProgress = false
        }
    }
    private fun handleRebookStatusReceivedAction(action : RebookStatusReceivedAction, state : RedPaymentScreenState) : Job {
        return scope.launch {
            dispatch(ToggleProgressBarAndMessageAction(false))
            // Any screen value other than the four listed only hides the progress message and
            // navigates nowhere.
            when (action.rebookStatusResponse.screen) {
                "WFT_0" -> {
                    dispatch(OpenHomeScreenAction)
                }
                "WFT_1" -> {
                    val rebookState = getRebookStatusUiState(action.rebookStatusResponse)
                    // The dialog action gets both the state object and its JSON form made from the
                    // same state.
                    val rebookJsonObject = gson.toJson(rebookState)
                    //dispatch the rebook dialog
                    dispatch(
                        ShowRebookDialogAction(
                            rebookStatusUiState = rebookState,
                            rebookJsonObject
                        )
                    )
                }

                "WFT_2" -> {
                    val journey = state.input?.journey
                    // Null when the journey is not a bus journey, and the seat layout action is
                    // still dispatched with that null.
                    val onwardSelectedBusData =
                        (journey as? Bus)?.onwardSelectedBusData
                    val rebookState = getRebookStatusUiState(action.rebookStatusResponse)
                    dispatch(
                        OpenSeatLayoutScreenAction(
                            selectedBus = onwardSelectedBusData,
                            rebookStatusUiState = rebookState,
                            isWft = true
                        )
                    )
                }

                "WFT_3" -> {
                    // The search screen receives the same UI state mapping used by the dialog and
                    // seat layout branches.
                    val rebookState = getRebookStatusUiState(action.rebookStatusResponse)
                    dispatch(OpenSearchScreenAction(rebookState))
                }
            }
        }
    }
}
