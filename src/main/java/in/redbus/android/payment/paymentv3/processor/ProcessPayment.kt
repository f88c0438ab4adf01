/*
 * Builds a payment form post from the action's URL, its post data and its order fields, sends it
 * through the repository off the main thread, and hands the caller a Result on the main scheduler.
 * execute parses the post data as a URI query and merges in the action's fields. It then maps each
 * NetworkResponse kind to a success or a failure, and any stream error goes through onErrorResult.
 * The subscription is registered with addDisposable, so it is released along with the base
 * processor's disposables.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.net.Uri
import com.google.gson.Gson
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.ProcessPaymentResult
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class ProcessPayment(
    private val paymentRepository: PaymentRepository,
    val gson: Gson,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<ProcessPaymentResult>() {

    private val TAG = "ProcessPayment"

    // Keeps only query parameters whose name and value are both non-blank
    private fun getQueryKeyValueMap(uri: Uri): HashMap<String, String> {
        // An empty query gives an empty map, and getQueryParameter returns only the first value
        // when a name repeats.
        return HashMap<String, String>().apply {
            uri.queryParameterNames
                .map { Pair(it as String, uri.getQueryParameter(it) as String) }
                .filterNot { it.first.isBlank() || it.first.isEmpty() || it.second.isBlank() || it.second.isEmpty() }
                .forEach { put(it.first, it.second) }
        }
    }

    override fun execute(vararg params: Any?, callback: (Result<ProcessPaymentResult>) -> Unit) {
        // Only the first vararg is read, and it must be a ProcessPaymentAction or the cast throws.
        val action = params[0] as PaymentScreenAction.ProcessPaymentAction
        // Joining with '?' lets Uri parse postData as a query string, so a postData of "a=1&b="
        // yields just {a=1} after the blank filter.
        val uri = Uri.parse("${action.paymentFormPostUrl}?${action.postData}")
        // Each put overwrites a same-named key parsed from postData. Entries from action.map come
        // after order_id, token, email, phone, Notes and both VIES flags, so they can replace any
        // of them, while IsNativeOTPReq comes after the map. A null optional field leaves whatever
        // postData supplied for that key.
        val queryParamsToPost = getQueryKeyValueMap(uri).apply {
            put("order_id", action.orderId)
            put("token", action.token)
            action.email?.let { put("email", it) }
            action.phoneNumber?.let { put("phone", it) }
            action.notes?.let { put("Notes", it) }
            action.isVisaOneClickEligible?.let { put("IsVIESRequest", it.toString()) }
            action.isViesEnrolled?.let { put("isViesEnrolled", it.toString()) }
            action.map?.forEach { (s, any) -> put(s, any.toString()) }
            action.isNativeOTPRequest?.let { put("IsNativeOTPReq", it.toString()) }
        }

        // The request is subscribed on ioScheduler, the mapping runs on computationScheduler, and
        // the callback is switched to mainScheduler.
        val disposable = paymentRepository.processPayment(action.paymentFormPostUrl, queryParamsToPost)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map<Result<ProcessPaymentResult>> { result ->
                when (result) {
                    is NetworkResponse.Success -> {
                        // The body is read into a string here. The result carries that text, the
                        // top-level media type ("text" for text/html, null when there is no
                        // content type), the posted parameters and the original action.
                        Result.success(ProcessPaymentResult(result.body.string(), result.body.contentType()?.type, queryParamsToPost, action))
                    }
                    is NetworkResponse.ServerError -> {
                        // A server error with a null body produces an exception with a null
                        // message.
                        Result.failure(java.lang.Exception(result.body?.localizedMessage))
                    }
                    is NetworkResponse.NetworkError -> {
                        ActivityDetailsUtils.networkErrorResult(result)
                    }
                    is NetworkResponse.InternalError -> {
                        ActivityDetailsUtils.internalErrorResult(result)
                    }
                }
            }
            .onErrorReturn { onErrorResult(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)

        // Without registering the subscription, it could not be disposed along with the
        // processor's others.
        addDisposable(disposable)
    }

    /**
     * Reified R lets callers name the target type directly, as getResponse<Foo>(json), instead of
     * passing a Class to the injected Gson.
     */
    inline fun <reified R : Any> getResponse(string: String): R {
        return gson.fromJson(string, R::class.java)
    }

    companion object {
        @JvmStatic
        fun onErrorResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(java.lang.Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun invokeCallback(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
