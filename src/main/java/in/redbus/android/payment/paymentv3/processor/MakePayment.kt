/*
 * Submits a payment request together with its hash through the repository and delivers the
 * MakePaymentResponse, or a failure, to the callback on the main scheduler. The call is subscribed
 * on the io scheduler, mapped on the computation scheduler, and its subscription is handed to
 * addDisposable. Server errors are parsed as JSON to extract a message. Any exception thrown in
 * the stream, including one from that parsing, reaches wrapError and becomes a failed Result.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler
import org.json.JSONObject

class MakePayment(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<MakePaymentResponse>() {



    override fun execute(
        vararg params: Any?,
        callback: (Result<MakePaymentResponse>) -> Unit
    ) {
        // The hash String must come first in params and the MakePaymentRequest second.
        val hash = params[0] as String
        val request = params[1] as MakePaymentRequest
        paymentRepository.makePayment(hash, request)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                when (it) {
                    is NetworkResponse.Success -> {
                        Result.success(it.body)
                    }
                    is NetworkResponse.ServerError -> {
                        // The error body is read as JSON and its "Message" field is used, so
                        // {"Message":"Seat unavailable"} fails with that text. A body without that
                        // field makes getString throw, and onErrorReturn turns that into a
                        // failure.
                        val jsonObject = JSONObject(it.body?.string())
                        val messageInJsonform = jsonObject.getString("Message")
                        Result.failure(Exception(messageInJsonform))
                    }

                    is NetworkResponse.NetworkError ->{
                       it.networkErrorResult<MakePaymentResponse>()
                    }
                    is NetworkResponse.InternalError -> {
                        it.internalErrorResult<MakePaymentResponse>()
                    }
                }
            }
            .onErrorReturn { wrapError(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
            .let(::addDisposable)

    }

    companion object {
        @JvmStatic
        fun wrapError(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            // This wrapError always creates a new Exception from the localized message only, so
            // the original type and cause are not carried on.
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun deliverResult(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
