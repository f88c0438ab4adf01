/*
 * Releases the seat held for an onward item and reports the outcome to a callback as a
 * Result<Boolean>. The repository call runs on ioScheduler, the response is mapped on
 * computationScheduler, and the callback runs on mainScheduler. Server and network errors both
 * become the same localized generic message. Stream errors are converted by toFailureResult
 * instead of reaching the subscriber's error path.
 */
package `in`.redbus.android.payment.paymentv3.processor

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

@StabilityInferred(parameters = 0)
class SeatReleaseProcessor(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Boolean>() {

    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        // params[0] must be a String. An empty params array or a different type throws
        // synchronously, before any request or subscription is made.
        val onwardItemUuid = params[0] as String
        val disposable = paymentRepository.releaseSeat(onwardItemUuid)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> Result.success(response.body)
                    is NetworkResponse.ServerError -> Result.failure(
                        Exception(
                            resourceRepository.getString(
                                R.string.something_wrong
                            )
                        )
                    )

                    is NetworkResponse.NetworkError -> Result.failure(
                        Exception(
                            resourceRepository.getString(
                                R.string.something_wrong
                            )
                        )
                    )

                    is NetworkResponse.InternalError -> {
                        // Unlike the other failures, an internal error keeps its own throwable
                        // rather than the generic message.
                        Result.failure(response.throwable)
                    }
                }
            }
            .onErrorReturn { toFailureResult(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
        // The subscription is kept by the base processor so it can be tracked with the others.
        addDisposable(disposable)
    }

    companion object {
        /**
         * Prints the stack trace, then keeps only the localized message in a new Exception, so the
         * original type and cause are lost. A throwable without a message yields an Exception
         * whose message is null.
         */
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun invokeCallback(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
