package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.poko.CancelRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancelResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

import io.reactivex.Scheduler

class CancelTicket(
    private val cancellationRepository: CancellationRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<CancelResponse>() {
    // params[0] ->TicketId
    // params[1] ->TripId
    // params[2] ->totalPassengerCount
    // params[3] ->Selected passengers map
    // params[4] ->Addons map (optional)
    override fun execute(vararg params: Any?, callback: (Result<CancelResponse>) -> Unit) {
        // These casts throw if params do not follow the order above; only params[4] tolerates null
        // or a wrong type.
        val ticketId = params[0] as String
        val tripId = params[1] as String
        val totalPassengerCount = params[2] as Int
        val selectedPassengerMap =
            params[3] as LinkedHashMap<String, CancellationScreenState.Passenger>
        // Selected passengers are added to new Map
        val selectedPassengerList =
            LinkedHashMap<String, CancellationScreenState.Passenger>()

        // LinkedHashMap keeps insertion order, so seats are sent in the same order as the input
        // map.
        for ((k, v) in selectedPassengerMap) {
            if (v.isSelected) {
                selectedPassengerList[k] = v
            }
        }
        // Seats are extracted from selected passengers to send in cancellation request
        val selectedSeats = selectedPassengerList.values
            .joinToString(",") { it.seatId }
        // A safe cast gives null for a missing-value or wrongly typed addons map, but an array
        // shorter than five still throws.
        val selectedAddonsMap = params[4] as? LinkedHashMap<String, CancellationScreenState.Addon>
        // Selected addons are added to new Map
        val selectedAddons = selectedAddonsMap?.let {
            val addonsMap = LinkedHashMap<String, CancellationScreenState.Addon>()
            for ((k, v) in selectedAddonsMap) {
                if (v.isSelected) {
                    addonsMap[k] = v
                }
            }
            addonsMap
        }
        // Addon ids are extracted from selected addons; they are not part of the cancellation request
        val selectedAddonsIdString = selectedAddons?.values?.joinToString(",") { it.id }
        // If selected passengers are equal to total passenger count then the cancellation type is full ie. type = 1
        // Else the cancellation type is partial ie. type = 2
        val cancellationType =
            if (totalPassengerCount == selectedPassengerList.size) "1" else "2"
        // The seats become a comma list, e.g. "A1" and "B2" give "A1,B2", and no selection gives
        // "".
        val cancelRequest = CancelRequestBody(
            cancellationType, tripId,
            "BACK_TO_SOURCE", selectedSeats, ticketId
        )
        // NetworkError is rethrown inside map so that onErrorReturn wraps it as a failure. The
        // callback therefore always receives a Result, delivered on mainScheduler.
        val disposable = cancellationRepository.cancelTicket(cancelRequest)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        Result.success(response.body)
                    }
                    is NetworkResponse.ServerError -> {
                        // A null error body gives a null code and the generic fallback message.
                        val errorCode = (response.body as CancellationBreakupPolicyErrorResponse?)?.code
                        val errorMessage = (response.body as CancellationBreakupPolicyErrorResponse?)?.detailedMessage
                            ?: "Something went wrong"
                        Result.failure(CancelException.ErrorCancellingException(errorMessage))
                    }
                    is NetworkResponse.NetworkError -> throw response.error
                    is NetworkResponse.InternalError -> throw response.throwable
                }
            }.onErrorReturn { throwable ->
                Result.failure(Exception(throwable))
            }.observeOn(mainScheduler)
            .subscribe { result ->
                callback(result)
            }
        // Registered with BaseProcessor so the subscription can be disposed along with it.
        addDisposable(disposable)
    }
}
