/*
 * Reports whether Google Pay can take a payment, delivering a Result<Boolean> to the caller's
 * callback. execute builds a Single that, when the SDK flow flag is on, serializes a readiness
 * request with Gson and passes it to PaymentsClient.isReadyToPay. onTaskResult then turns the task
 * outcome into a success or an error. Errors become Result.failure through toFailedResult. The
 * subscriber is a TaggedCallbackConsumer with tag 8, which routes back to invokeCallback here.
 */
package `in`.redbus.android.payment.paymentv3.processor.googlepay

import android.content.Context

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.payments.IsReadyToPayDataRequest
import `in`.redbus.android.data.objects.payments.TezPaymentType
import `in`.redbus.android.data.objects.payments.TezPaymentTypeParameters
import `in`.redbus.android.payment.paymentv3.processor.TaggedCallbackConsumer

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.security.NoSuchAlgorithmException

class CheckGooglePaySdkStatus(
    val paymentsClient: PaymentsClient,
    private val isGooglePaySdkFlowEnabled: Boolean,
    val gson: Gson,
    private val context: Context,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Boolean>() {



    /**
     * The params are ignored. The create block runs on ioScheduler, the mapping on
     * computationScheduler, and the callback on mainScheduler.
     */
    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        val disposable = Single.create<Boolean> { emitter ->
            try {
                // With the flag off, no request is sent and the result is Result.success(false).
                if (isGooglePaySdkFlowEnabled) {

                    val requestJson = gson.toJson(getPaymentRequestObject())
                    // The listener fires later, outside the try block, so only exceptions raised
                    // while building and sending the request reach the catch.
                    paymentsClient.isReadyToPay(context, requestJson)
                        .addOnCompleteListener { task ->
                            onTaskResult(emitter, task)
                        }
                }
                else {
                    emitter.onSuccess(false)
                }
            } catch (e: NoSuchAlgorithmException) {
                // The wrapped error passes through onErrorReturn and reaches the callback as
                // Result.failure.
                emitter.onError(Throwable(e))
            }
        }
        .subscribeOn(ioScheduler)
        .observeOn(computationScheduler)
        .map { isGooglePayReady ->
            Result.success(isGooglePayReady)
        }
        .onErrorReturn { toFailedResult(it) }
        .observeOn(mainScheduler)
        .subscribe(TaggedCallbackConsumer(callback, 8) )

        // The subscription is handed to BaseProcessor through addDisposable.
        addDisposable(disposable)
    }

    /**
     * The request allows UPI with default parameters, and cards on the VISA and MASTERCARD
     * networks only.
     */
    private fun getPaymentRequestObject(): IsReadyToPayDataRequest {
        return IsReadyToPayDataRequest(
            2,
            0,
            allowedPaymentMethods = listOf(
                TezPaymentType(
                    type = "UPI",
                    parameters = TezPaymentTypeParameters()
                ),
                TezPaymentType(
                    type = "CARD",
                    parameters = TezPaymentTypeParameters(
                        allowedCardNetworks = listOf("VISA", "MASTERCARD")
                    )
                )
            )
        )
    }


    companion object {
        @JvmStatic
        fun toFailedResult(throwable: Throwable): Result<Nothing> {
            return Result.failure(throwable)
        }

        @JvmStatic
        private fun onTaskResult(
            emitter: SingleEmitter<Boolean>,
            task: Task<Boolean>
        ) {
            if (task.isSuccessful) {
                // Only a non-null task result is emitted as success.
                task.result?.let { emitter.onSuccess(it) }
            } else {
                // The task's exception is wrapped in a new Throwable, and that wrapper becomes the
                // failure's cause.
                emitter.onError(Throwable(task.exception))
            }
        }

        @JvmStatic
        fun invokeCallback(result: Any?, callback: (Any?) -> Unit) {
            callback(result)
        }
    }
}
