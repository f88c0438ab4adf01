package `in`.redbus.android.payment.paymentv3.processor

import com.google.gson.Gson
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

/**
 * Loads the processing steps for a transaction and delivers them as a Result on the main
 * scheduler.
 */
class GetTransactionProcessingSteps(
    private val paymentRepository: PaymentRepository,
    val gson: Gson,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<TransactionProcessingSteps>() {

    // Process the request to get the transaction processing steps
    override fun execute(
        vararg params: Any?, callback: (Result<TransactionProcessingSteps>) -> Unit
    ) {
        // params[0] must be an Int. A wrong type throws before subscribing. An error
        // signalled by the stream reaches the callback as a failure Result. A
        // ServerError with no body fails with a null message.
        val disposable =
            paymentRepository
                .getTransactionProcessingSteps(params[0] as Int)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map<Result<TransactionProcessingSteps>> {
                    // Handle the response
                    when (it) {
                        is NetworkResponse.Success -> Result.success(it.body)
                        is NetworkResponse.ServerError -> Result.failure(Exception(it.body?.localizedMessage))
                        is NetworkResponse.NetworkError -> ActivityDetailsUtils.networkErrorResult(it)
                        is NetworkResponse.InternalError -> ActivityDetailsUtils.internalErrorResult(it)
                    }
                }
                .observeOn(mainScheduler)
                .subscribe({ callback.invoke(it) }, { callback.invoke(Result.failure(it)) })

        // Add the disposable to the disposables list
        addDisposable(disposable)
    }
}
