/*
 * Asks the backend for the status of a PhonePe transaction and delivers the outcome to a callback
 * as a Result. The order and transaction ids from the encrypted-data response become the request
 * parameters. The request runs on the IO scheduler, and the response is mapped to a Result on the
 * computation scheduler. The callback runs on the main scheduler. Stream errors are turned into
 * failures, so the callback gets a Result rather than an error signal.
 */
package `in`.redbus.android.payment.paymentv3.processor.phonepe

import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import com.lorralin.core.networkcommon.data.NetworkResponse

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.data.objects.payments.v3.PhonePeTransactionStatusResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import io.reactivex.Scheduler

import okhttp3.ResponseBody

import org.json.JSONObject

class CheckPhonePeTransactionStatus(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<PhonePeTransactionStatusResponse>() {

    override fun execute(vararg params: Any?, callback: (Result<PhonePeTransactionStatusResponse>) -> Unit) {
        // The first parameter must be the PhonePeEncryptedDataResponse whose ids identify the
        // transaction to look up.
        val phonePeEncryptedDataResponse = params[0] as PhonePeEncryptedDataResponse

        val routeSpecificParams = HashMap<String, String>()
        routeSpecificParams["paasOrderId"] = phonePeEncryptedDataResponse.orderId
        routeSpecificParams["paasTransactionId"] = phonePeEncryptedDataResponse.transactionId

        // The subscription is handed to addDisposable from BaseProcessor.
        addDisposable(
            paymentRepository.checkPhonePeTransactionStatus(routeSpecificParams)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map {
                    when (it) {
                        is NetworkResponse.Success -> Result.success(it.body)
                        is NetworkResponse.ServerError -> {
                            // A server error body is parsed as JSON and its "Message" field
                            // becomes the failure text; if parsing or the lookup throws, the error
                            // reaches onErrorReturn below and becomes a failure there.
                            val errorBodyJson =
                                JSONObject((it.body as ResponseBody?)?.string())
                            Result.failure(Exception(errorBodyJson.getString("Message")))
                        }
                        is NetworkResponse.NetworkError -> {
                            // Network and internal errors are converted by the imported helpers
                            // rather than here.
                            it.networkErrorResult()
                        }
                        is NetworkResponse.InternalError -> {
                            it.internalErrorResult()
                        }
                    }
                }
                .onErrorReturn { toFailureResult(it) }
                .observeOn(mainScheduler)
                .subscribe {
                    callback(it as Result<PhonePeTransactionStatusResponse>)
                }
        )
    }

    companion object {
        /** Applies the stream's mapping function to a value of this processor (DispatchingMapper). */
        @JvmStatic
        fun mapWithFunction(value: Any, mapper: (Any) -> Any): Any = mapper(value) as Result<*>

        /**
         * Used by onErrorReturn, so any error in the stream, including JSON problems in the
         * mapping step, ends as a failed Result.
         */
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            // Only the message is kept: an IOException("timeout") becomes
            // Result.failure(Exception("timeout")), so callers cannot check the original exception
            // type.
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun acceptWithFunction(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
