/*
 * Fetches a ticket's refund status over the network and turns it into the item list for the
 * refund-status screen. execute builds the request from positional params, runs the repository
 * call on the io scheduler, maps the response into a Result on the computation scheduler, and
 * calls back on the main scheduler. A success response goes through buildScreenItems and the
 * shared policy and break-up helpers. A server error's JSON body is turned into a typed exception.
 * The subscription is handed to addDisposable so the base processor can dispose of it.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.domain.GetCancellationConfirmationScreenItems.Companion.getBreakUpItems
import `in`.redbus.android.cancellation.domain.GetCancellationConfirmationScreenItems.Companion.getCancellationPolicyItems
import `in`.redbus.android.cancellation.entities.CancelException.TicketAlreadyCancelledException
import `in`.redbus.android.cancellation.entities.CancelException.TicketCancellationPolicyException
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState.RefundStatusItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState.TotalRefundItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.RefundStatusStep
import `in`.redbus.android.cancellation.entities.RefundStatusScreenData
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.utilities.CurrencyUtils.getFormattedFareWithCurrencySymbol
import `in`.redbus.android.utilities.DateTimeUtils.getDate
import io.reactivex.Scheduler
import okhttp3.ResponseBody
import org.json.JSONObject

class GetRefundStatusScreenItems(
        private val cancellationRepository: CancellationRepository,
        private val resourceRepository: ResourceRepository,
        private val ioScheduler: Scheduler,
        private val computationScheduler: Scheduler,
        private val mainScheduler: Scheduler
) : BaseProcessor<RefundStatusScreenData>() {
    /**
     * Keys each item by its own id. LinkedHashMap keeps insertion order, so the total-refund card
     * comes first, then the status timeline, then the break-up rows. A later item with an existing
     * id replaces the value but keeps the earlier position.
     */
    private fun buildScreenItems(response: RefundStatusResponse, showCancellationPolicy: Boolean): LinkedHashMap<String, CancellationScreenState.ItemState> {
        val itemMap = LinkedHashMap<String, ItemState>()
        TotalRefundItemState(
                resourceRepository.getString(R.string.total_refund_amount),
                getFormattedFareWithCurrencySymbol(response.refundAmount),
                resourceRepository.getString(R.string.why_this_amount).uppercase(),
                showCancellationPolicy
        ).apply {
            itemMap[id] = this
        }

        response.states.map {
            // A step counts as done only when processed is exactly 1, so 0 or any other value
            // shows as pending. Dates are parsed as day-month-year with 24-hour time.
            RefundStatusStep(it.msg, getDate(it.date, pattern = "dd-MM-yyyy HH:mm:ss"), it.processed == 1)
        }.let {
            RefundStatusItemState(resourceRepository.getString(R.string.refund_status).uppercase(), it)
        }.apply {
            itemMap[id] = this
        }


        // Break-up rows are appended after the two fixed items, so they always render below the
        // refund status.
        itemMap.putAll(getBreakUpItems(null, response.items, resourceRepository))
        return itemMap
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(vararg params: Any?, callback: (Result<RefundStatusScreenData>) -> Unit) {
        // Params are read by position: indexes 0 to 2 are request strings and index 3 is the
        // policy flag. Too few params or a wrong type throws here, before any subscription, so the
        // callback is never reached.
        val requestBody = RefundStatusRequestBody(params[0] as String, params[1] as String, params[2] as String)
        val showCancellationPolicy = params[3] as Boolean
        val disposable = cancellationRepository.getRefundStatus(requestBody).subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map<Result<RefundStatusScreenData>> { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            val serverResponse = response.body as RefundStatusResponse
                            RefundStatusScreenData(
                                    buildScreenItems(serverResponse, showCancellationPolicy),
                                    getCancellationPolicyItems(null, serverResponse.items, resourceRepository),
                                    serverResponse
                            ).let {
                                Result.success(it)
                            }
                        }
                        is NetworkResponse.ServerError -> {
                            // Exceptions thrown inside this map, such as a missing key in the
                            // JSON, are caught by onErrorReturn below and reach the callback as
                            // failures.
                            val error = (response.body as ResponseBody?)?.string()
                            val json = JSONObject(error)
                            val message = json.getString("DetailedMessage")
                            // The code is compared as a double, so the server values 400.49 and
                            // 400.56 both become a policy exception, 400.25 means the ticket is
                            // already cancelled, and any other code gives a plain exception
                            // carrying DetailedMessage.
                            when (json.getDouble("Code")) {
                                400.49, 400.56 ->
                                    Result.failure(TicketCancellationPolicyException(message))
                                400.25 ->
                                    Result.failure(TicketAlreadyCancelledException(message))
                                else -> Result.failure(Exception(message))
                            }
                        }
                        is NetworkResponse.NetworkError -> {
                            // Rethrown rather than returned, so onErrorReturn wraps the error in a
                            // new Exception with the original as its cause.
                            throw response.error
                        }
                        is NetworkResponse.InternalError -> throw response.throwable
                    }
                }
                .onErrorReturn { Result.failure(Exception(it)) }
                .observeOn(mainScheduler).subscribe { callback(it) }
        // Keeps the subscription so the base processor can dispose of it, which stops a late
        // callback after the screen is gone.
        addDisposable(disposable)
    }
}
