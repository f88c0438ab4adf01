/*
 * Fetches an offer from the payment repository using two string parameters and hands it to the
 * callback as a Kotlin Result on the main scheduler. The repository call runs on the io scheduler
 * and the response is mapped on the computation scheduler. Errors signalled by the stream are
 * turned into a failure Result by the companion helper, so they reach the callback as a value. The
 * subscription is registered through the base processor's addDisposable.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.base.BaseProcessor
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class GetPgSpecificOffer(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<BinBasedOfferValidationResponse>() {

    // Process the request to get the PG-specific offer
    override fun execute(vararg params: Any?, callback: (Result<BinBasedOfferValidationResponse>) -> Unit) {
        // params[0] and params[1] must both be Strings, and a missing or wrongly typed argument
        // throws before anything subscribes. A ServerError with no body fails with a null message.
        val disposable =
            paymentRepository
                .getPgSpecificOffer(params[0] as String, params[1] as String)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map<Result<BinBasedOfferValidationResponse>> {
                    // Handle the response
                    when (it) {
                        is NetworkResponse.Success -> Result.success(it.body)
                        is NetworkResponse.ServerError -> Result.failure(Exception(it.body?.localizedMessage))
                        is NetworkResponse.NetworkError -> ActivityDetailsUtils.networkErrorResult(it)
                        is NetworkResponse.InternalError -> ActivityDetailsUtils.internalErrorResult(it)
                    }
                }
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
            // Only the localized message is kept in the new Exception, so the Result loses the
            // original exception type and cause. printStackTrace above is the only place the full
            // trace is logged.
            return Result.failure(Exception(throwable.localizedMessage))
        }
    }
}
