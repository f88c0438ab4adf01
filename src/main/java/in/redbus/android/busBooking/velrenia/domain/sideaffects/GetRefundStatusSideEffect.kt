/*
 * Fetches a booking's refund status and turns the outcome into screen actions. It checks that four
 * identifiers are present, calls the journey repository on the IO dispatcher, and maps the result
 * to either a loaded action or an error action. A successful body becomes a RefundData holding the
 * formatted amount, date strings, refund mode and flags. Server errors map to cancellation
 * exception types by error code. Network and internal failures dispatch the error and then a
 * fallback RefundData built from the ticket in the current screen state, in that order.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.RefundData
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.utilities.DateTimeUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GetRefundStatusSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    private val tag = "GetRefundStatusSE"

    override fun handle(action: Action) {
        // Any other action returns at once without dispatching anything.
        if (action !is VelreNiaAction.GetRefundStatusAction) return

        val email = action.email
        val uuid = action.uuid
        val orderUuid = action.orderUuid
        val mobileNo = action.mobileNo
        val cancelRevamp = action.cancelRevamp
        // If any of the four identifiers is null, no request is made. Instead an error action
        // carries a NullPointerException whose message lists all four values. cancelRevamp is
        // passed through unchecked.
        if (email == null || uuid == null || orderUuid == null || mobileNo == null) {
            dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(NullPointerException("email = $email, uuid = $uuid, orderUuid = $orderUuid, mobileNo = $mobileNo")))
            return
        }

        val body = RefundStatusRequestBody(email, uuid, orderUuid, mobileNo, cancelRevamp)
        // Anything thrown inside the coroutine lands here, such as the casts on the response
        // bodies, first() on an empty states list, or the screen-state cast in handleError.
        // Throwables that are not Exceptions are wrapped, so the error action always gets an
        // Exception.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(throwable as? Exception ?: Exception(throwable)))
        }
        launch(coroutineDispatcherProvider.IO + exceptionHandler) {
            when (val response = journeyRepository.getRefundStatus(body)) {
                is NetworkResponse.Success -> {
                    val data = getRefundData(response.body as RefundStatusResponse)
                    dispatch(VelreNiaAction.RefundStatusLoadedAction(data))
                }
                is NetworkResponse.ServerError<*> -> {
                    val errRes = response.body as ErrorResponse?
                    val detailedMessage = errRes?.detailedMessage ?: "Something went wrong"
                    // The code is compared as a Double against three exact values. A missing
                    // ErrorResponse or code falls through to a plain Exception with the fallback
                    // message.
                    val code = errRes?.code?.toDouble()
                    val err = when {
                        code == 400.25 -> CancelException.TicketAlreadyCancelledException(detailedMessage)
                        code == 400.49 || code == 400.56 -> CancelException.TicketCancellationPolicyException(detailedMessage)
                        else -> Exception(detailedMessage)
                    }
                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(err))
                }
                is NetworkResponse.NetworkError -> {
                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(response.error))
                    // handleError runs after the error action has been dispatched, so it reads the
                    // store state as it is at that point.
                    handleError()
                }
                is NetworkResponse.InternalError -> {
                    dispatch(VelreNiaAction.ErrorGettingRefundStatusAction(response.exception))
                    handleError()
                }
            }
        }
    }

    private fun getRefundData(response: RefundStatusResponse): RefundData {
        val refundAmount = response.refundAmount
        val formattedRefundAmount =
            CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(
                refundAmount,
            )

        // The initiated date and time both come from the first state, parsed with a day-first
        // pattern.
        val refundInitiatedDate =
            DateTimeUtils.getDate(
                dateTime = response.states.first().date,
                pattern = "dd-MM-yyyy HH:mm:ss",
            )
        val refundInitiatedTime =
            DateTimeUtils.getTime(
                dateTime = response.states.first().date,
                pattern = "dd-MM-yyyy HH:mm:ss",
            )
        // A completion time exists only when there are exactly three states and the last has
        // processed == 1. A two-state list, or an unprocessed third state, gives null.
        val refundCompletedTime =
            if (response.states.size == 3 && response.states.lastOrNull()?.processed == 1) {
                response.states.last().date
            } else {
                null
            }

        val refundCompletionDate =
            refundCompletedTime?.let {
                DateTimeUtils.getDate(
                    it,
                    2,
                    "dd-MM-yyyy HH:mm:ss",
                )
            }
        val refundCompletionTime =
            refundCompletedTime?.let {
                DateTimeUtils.getTime(
                    dateTime = it,
                    pattern = "dd-MM-yyyy HH:mm:ss",
                )
            }

        // refundCompletionAt is built as "date, time" only when a completion date was produced,
        // and otherwise stays null.
        val refundCompletionAt =
            if (refundCompletionDate != null) "$refundCompletionDate, $refundCompletionTime" else null
        val refundDetails = response.refundDetails
        // The actual turnaround time takes precedence, and the expected one is used only when
        // actual is null.
        val tat = refundDetails?.actualTAT ?: refundDetails?.expectedTAT
        val refundInitiatedAt = "$refundInitiatedDate, $refundInitiatedTime"
        // The flag is true for any non-zero refund amount, including negative values.
        val became = response.refundAmount != 0.0
        // This needs refundDetails to be present and a second state marked processed == 1.
        val reversalScheduled =
            response.refundDetails != null && response.states.size > 1 && response.states.getOrNull(
                1,
            )?.processed == 1
        val Mode = refundDetails?.refundMode
        val arn = response.arn
        // An empty ARN string is treated the same as a missing one.
        val goal = arn?.takeIf { it.isNotEmpty() }
        val errDesc = response.refundStatusMessage

        // Arguments are positional, so their order must match the RefundData constructor. The
        // trailing true distinguishes this result from the fallback built in handleError.
        val data = RefundData(
            null,
            null,
            null,
            null,
            null,
            formattedRefundAmount,
            refundInitiatedAt,
            refundCompletionAt,
            null,
            null,
            null,
            null,
            errDesc,
            became,
            reversalScheduled,
            Mode,
            tat,
            goal,
            true,
        )
        return data
    }

    private fun handleError() {
        // The cast throws if the state is not a VelreNiaScreenState. When the ticket or its
        // cancellation time is missing, a fixed default string is parsed instead.
        val ticket = (state() as VelreNiaScreenState).ticketDetailState?.ticket
        val cancellationInitiatedTime = ticket?.cancellationInitiatedTime ?: "2020-01-01 00:00:00"
        // This uses a year-first pattern, unlike the day-first pattern used for response dates.
        val date = DateTimeUtils.getDate(cancellationInitiatedTime, pattern = "yyyy-MM-dd HH:mm:ss")
        val data = RefundData(
            null,
            null,
            null,
            null,
            null,
            null,
            date,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
        )

        // The fallback carries only the initiated date, and every flag is false.
        dispatch(VelreNiaAction.RefundStatusLoadedAction(data))
    }
}
