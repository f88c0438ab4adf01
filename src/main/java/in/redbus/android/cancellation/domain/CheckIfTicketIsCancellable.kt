/*
 * Asks the cancellation repository whether a ticket can be cancelled and reports the outcome as a
 * Result<Boolean> through a callback. The request runs on the IO scheduler, the response is mapped
 * on the computation scheduler, and the callback runs on the main scheduler. A success carries the
 * response status; a server error becomes a failure whose exception type is chosen from the error
 * code; network and internal errors are thrown and then turned into failures by onErrorReturn, so
 * the callback gets a failure instead of the stream ending in an error.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.entities.common.cancellation.CheckIfTicketIsCancellableResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import io.reactivex.Scheduler

class CheckIfTicketIsCancellable(private val cancellationRepository: CancellationRepository,
                                 private val resourceRepository: ResourceRepository,
                                 private val ioScheduler : Scheduler,
                                 private val computationScheduler: Scheduler,
                                 private val mainScheduler: Scheduler
                                 ) : BaseProcessor<Boolean>() {
    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        // params must hold, in this order, the TIN, the boarding point id and the order number as
        // Strings; a missing or non-String entry throws before any request is made.
        val TIN :String = params[0] as String
        val boardingPointId :String = params[1] as String
        val OrderNumber :String = params[2] as String

        // The body takes TIN, then order number, then boarding point id, which differs from the
        // order of params.
        val checkIfTicketCancellableRequestBody = CheckIfTicketCancellableRequestBody(TIN, OrderNumber, boardingPointId, mobileNo = "") // GUESS: no mobile number among this use case's params
        val checkIfTicketIsCancellable = cancellationRepository.checkIfTicketIsCancellable(checkIfTicketCancellableRequestBody)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map {networkResponse ->
                     when (networkResponse) {
                        is NetworkResponse.Success<CheckIfTicketIsCancellableResponse> -> {
                            val requestCancellableResponse = networkResponse.body as CheckIfTicketIsCancellableResponse
                            // The response status becomes the Boolean inside the success Result.
                            Result.success(requestCancellableResponse.status)
                        }
                        is NetworkResponse.ServerError<CancellationBreakupPolicyErrorResponse> -> {
                            val errorBody = networkResponse.body as CancellationBreakupPolicyErrorResponse?
                            val code = errorBody?.code
                            // Falls back to the generic something_wrong string when the body or
                            // its detailedMessage is null.
                            val userErrorMessage = errorBody?.detailedMessage ?: resourceRepository.getString(R.string.something_wrong)
                            // The code is compared as a Double, so for example a code of 400.49
                            // gives a TicketCancellationPolicyException; a null body or code
                            // reaches the else branch.
                            when (code?.toDouble()) {
                                1000.08, 400.25 ->
                                    Result.failure<Boolean>(CancelException.TicketAlreadyCancelledException(userErrorMessage)
                            )
                            400.49, 400.56 ->
                                Result.failure<Boolean>(CancelException.TicketCancellationPolicyException(userErrorMessage)
                            )

                            // Downtime failures carry the rtc_downtime string together with the
                            // server message.
                            1000.07 ->
                                Result.failure<Boolean>(CancelException.CancellationDownTimeException(
                                        resourceRepository.getString(R.string.rtc_downtime),userErrorMessage)
                            )

                            else -> {
                                Result.failure<Boolean>(Exception(userErrorMessage))
                            }
                        }
                        }
                        is NetworkResponse.NetworkError -> {
                            // Throwing here hands the error to onErrorReturn below rather than to
                            // the subscriber.
                            throw networkResponse.error
                        }
                        is NetworkResponse.InternalError -> throw networkResponse.throwable
                    }
                }
                .onErrorReturn { error ->
                    error.printStackTrace()
                    (error as? Exception)?.let {
                        // An Exception becomes the failure cause as it is; any other Throwable is
                        // wrapped in a new Exception on the fallback path.
                        Result.failure(it)
                    }?: run {
                        Result.failure(Exception(error))
                    }
                }
                .observeOn(mainScheduler)
                .subscribe { result ->
                    callback(result)
                }

        // The Disposable returned by subscribe is passed to addDisposable from BaseProcessor.
        addDisposable(
                checkIfTicketIsCancellable
        )
    }}
