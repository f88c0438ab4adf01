/*
 * Listens to the action and state stream and handles only refund-status requests. When all four
 * identifiers are present, it calls the repository on the IO dispatcher and turns each response
 * kind into actions. A success is mapped into RefundData by getRefundData and dispatched as
 * loaded. A server error becomes an error action whose exception is chosen by error code. Network
 * and internal failures dispatch the error and then a fallback RefundData built by handleError.
 * Both helpers receive the state paired with the triggering action, not state read again after the
 * call, and anything thrown in the request coroutine reaches RefundStatusExceptionHandler.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.cancellation.RefundStatusRequestBody
import com.lorralin.core.entities.common.cancellation.RefundStatusResponse
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.velrenia.CancelException
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.RefundData
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetRefundStatusSideEffect(
    val repository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    private val tag = "GetRefundStatusSE"

    init {
        // UNDISPATCHED runs the collector in the constructor's thread up to its first suspension
        // instead of waiting for the scope's dispatcher, so collection is set up by the time init
        // finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .collect {
                    val action = it.action
                    val state = it.state
                    handleActions(action, state)
                }
        }
    }

    /**
     * Needs a non-empty states list with dates that DD_MM_YYYY_HH_MM_SS_SDF can parse; first() on
     * an empty list or a parse failure throws inside the request coroutine and ends up in
     * RefundStatusExceptionHandler instead of a loaded action.
     */
    private fun getRefundData(response: RefundStatusResponse, state: VelreNiaScreenState): RefundData {
        // The currency symbol, or nothing when it is null, is prefixed to the amount as formatted
        // by priceWithDecimal after narrowing the Double to Float.
        val refundAmount = AppUtils.getAppCurrencyUnicode()
            .orEmpty() + VelreNiaUtilsV3.priceWithDecimal(response.refundAmount.toFloat())
        // The first state's date is taken as the cancellation moment and split into a
        // day-month-year part and an HH:mm part, which are joined with a comma further down.
        val cancelledDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(
            DateUtils.DD_MM_YYYY_HH_MM_SS_SDF.parse(response.states.first().date)
        )
        val cancelledTime = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(
            DateUtils.DD_MM_YYYY_HH_MM_SS_SDF.parse(response.states.first().date)
        )
        val refundDate = when {
            // A refund date exists only with exactly three states whose last one has processed ==
            // 1; for example, two states, or three with the last processed == 0, both give null.
            response.states.size == 3 && response.states.lastOrNull()?.processed == 1 ->
                response.states.last().date
            else -> null
        }
        val refundFormattedDate = if (refundDate != null) {
            SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(
                DateUtils.DD_MM_YYYY_HH_MM_SS_SDF.parse(refundDate)
            )
        } else {
            null
        }
        // The empty time is never shown, because refundDateText below is null whenever refundDate
        // is null.
        val refundTime = if (refundDate != null) {
            SimpleDateFormat("HH:mm", Locale.ENGLISH).format(
                DateUtils.DD_MM_YYYY_HH_MM_SS_SDF.parse(refundDate)
            )
        } else {
            ""
        }
        val refundDateText = if (refundFormattedDate != null) "$refundFormattedDate, $refundTime" else null
        // The actual turnaround time wins over the expected one, and both are null when
        // refundDetails is absent.
        val tat = response.refundDetails?.actualTAT ?: response.refundDetails?.expectedTAT
        val cancelledDateTime = "${cancelledDate}, $cancelledTime"
        // Only an amount of exactly 0.0 hides the money-deducted UI; any other value, negative
        // included, shows it.
        val showMoneyDeductedUI = response.refundAmount != 0.0
        // Both refundDetails and at least two states are needed, and the second state must have
        // processed == 1; with a single state the button stays hidden.
        val showViewRefundButton = if (response.refundDetails != null && response.states.size > 1) {
            response.states.getOrNull(1)?.processed == 1
        } else {
            false
        }
        val refundMode = response.refundDetails?.refundMode
        // Empty ARN strings are turned into null so that only null marks a missing ARN.
        val arn = response.arn.takeIf { !it.isNullOrEmpty() }
        val toastMessage = response.refundStatusMessage

        // Ticket identifiers come from the screen state, not the response, and all four are null
        // when there is no ticket detail.
        val ticket = state.ticketDetailState?.ticket
        return RefundData(
            tin = ticket?.ticketNo,
            uuId = ticket?.uuid,
            orderId = ticket?.orderId,
            orderUuid = ticket?.orderUuid,
            cancelledPassengers = null,
            refundAmount = refundAmount,
            cancelledDate = cancelledDateTime,
            refundDateTime = refundDateText,
            refundStatusMessage = toastMessage,
            isRefundAmountAvailable = showMoneyDeductedUI,
            isQuickRefundUiEnabled = false,
            refundMode = refundMode,
            timeTakenForRefundCredit = tat,
            arn = arn,
            showViewRefundButton = showViewRefundButton,
        )
    }

    /**
     * Every action other than GetRefundStatusAction passes through without any effect.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.GetRefundStatusAction -> {
                when {
                    // All four request fields must be non-null; otherwise no request is made and
                    // the else branch reports their values.
                    action.email != null && action.uuid != null && action.orderUuid != null && action.mobileNo != null -> {
                        val refundStatusRequest = RefundStatusRequestBody(
                            email = action.email,
                            uuid = action.uuid,
                            orderUuid = action.orderUuid,
                            mobileNo = action.mobileNo,
                            revamp = action.cancelRevamp
                        )

                        // The exception handler on this context catches throws from the repository
                        // call and from getRefundData, which are not turned into NetworkResponse
                        // values.
                        scope.launch(
                            dispatchers.IO + RefundStatusExceptionHandler(
                                this@GetRefundStatusSideEffect
                            )
                        ) {
                            val response =
                                repository.getRefundStatus(refundStatusRequest)

                            when (response) {
                                is NetworkResponse.Success -> {
                                    dispatch(
                                        VelreNiaAction.RefundStatusLoadedAction(
                                            getRefundData(response.body, state)
                                        )
                                    )
                                }
                                is NetworkResponse.ServerError -> {
                                    // Falls back to a generic message when the error body or its
                                    // detailed message is missing.
                                    val message = response.body?.detailedMessage ?: "Something went wrong"
                                    // The code is compared as a Double against decimal literals; a
                                    // null code matches none of them and lands in the plain
                                    // Exception branch.
                                    val code = response.body?.code?.toDouble()

                                    // Server error codes that map to specific cancellation exceptions
                                    val exception: java.lang.Exception =
                                        when (code) {
                                            400.25 -> CancelException.TicketAlreadyCancelledException(
                                                message
                                            )
                                            // Both this code and the next map to the same policy
                                            // exception type.
                                            400.49 -> CancelException.TicketCancellationPolicyException(
                                                message
                                            )
                                            400.56 -> CancelException.TicketCancellationPolicyException(
                                                message
                                            )
                                            else -> Exception(
                                                message
                                            )
                                        }

                                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(exception))
                                }

                                is NetworkResponse.NetworkError -> {
                                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(response.error))
                                    // Network and internal failures also load fallback RefundData
                                    // without refund details. Server errors only report the error.
                                    handleError(state)
                                }

                                is NetworkResponse.InternalError -> {
                                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(response.exception))
                                    // As in the network branch, the error is dispatched first and
                                    // the fallback data after it.
                                    handleError(state)
                                }
                            }
                        }
                    }
                    else -> {
                        // The NullPointerException is only created and passed as the error, never
                        // thrown, and its message lists each field's value, null or not.
                        dispatch(
                            VelreNiaAction.ErrorGettingRefundStatusAction(
                                NullPointerException(
                                    "email = ${action.email}, uuid = ${action.uuid}, orderUuid = ${action.orderUuid}, mobileNo = ${action.mobileNo}"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds RefundData from the ticket in state alone: identifiers and cancelled date are filled,
     * and every refund-specific field is null or false.
     */
    private fun handleError(state: VelreNiaScreenState) {

        // When the ticket has no initiated time, a fixed string in the same yyyy-MM-dd HH:mm:ss
        // layout given to getDate below is used instead.
        val cancellationTime = (state.ticketDetailState?.ticket?.cancellationInitiatedTime) ?: "2020-01-01 00:00:00"
        val ticket = state.ticketDetailState?.ticket
        val data = RefundData(
            tin = ticket?.ticketNo,
            uuId = ticket?.uuid,
            orderId = ticket?.orderId,
            orderUuid = ticket?.orderUuid,
            cancelledPassengers = null,
            refundAmount = null,
            cancelledDate = DateUtils.getDate(cancellationTime, 0, "yyyy-MM-dd HH:mm:ss"),
            refundDateTime = null,
            isRefundAmountAvailable = false,
            isQuickRefundUiEnabled = false,
            refundMode = null,
            timeTakenForRefundCredit = null,
            arn = null,
            showViewRefundButton = false
        )
        // Uses the same loaded action as the success path, so consumers cannot tell fallback data
        // apart by the action type alone.
        dispatch(VelreNiaAction.RefundStatusLoadedAction(data))
    }
}
