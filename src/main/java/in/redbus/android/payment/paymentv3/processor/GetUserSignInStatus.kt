/*
 * Reads the user's sign-in status from the payment repository and hands it to the callback as a
 * Result of Boolean on the main scheduler. The fetch runs on the io scheduler and the value is
 * wrapped on the computation scheduler. Errors are turned into failure Results by the companion
 * helper, and the subscription is tracked through addDisposable.
 */
package `in`.redbus.android.payment.paymentv3.processor

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class GetUserSignInStatus(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Boolean>() {

    // Get the user's sign-in status
    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        // Takes no parameters, so any params passed in are ignored.
        val disposable = paymentRepository
            .getUserSignInStatus()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { Result.success(it) } // Map the user's sign-in status to a Result
            .onErrorReturn { toFailureResult(it) }
            .observeOn(mainScheduler)
            .subscribe { callback.invoke(it) }

        // Add the disposable to the disposables list
        addDisposable(disposable)
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            // As in the offer processor, the original exception is reduced to its message.
            return Result.failure(Exception(throwable.localizedMessage))
        }
    }
}
