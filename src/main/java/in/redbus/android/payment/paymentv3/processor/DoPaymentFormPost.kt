/*
 * Turns a payment form-post action into a single POST request and reports the outcome through a
 * callback. The action's postData is parsed as a query string into a map, then order_id, token and
 * any extra entries from the action's own map are added on top, in that order. The map goes to the
 * repository along with a separate map holding only the IsAsyncPay flag. The request runs on the
 * I/O scheduler, and its NetworkResponse is turned into a Kotlin Result on the computation
 * scheduler. The callback is invoked on the main scheduler.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.net.Uri
import com.google.gson.Gson
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class DoPaymentFormPost(
    private val paymentRepository: PaymentRepository,
    val gson: Gson,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) :
    BaseProcessor<PaymentFormPostResponse>() {
    override fun execute(vararg params: Any?, callback: (Result<PaymentFormPostResponse>) -> Unit) {
        val action = params[0] as PaymentScreenAction.DoPaymentFormPostAction
        // Appending postData after "?" lets Uri split it into parameters. For example, postData
        // "a=1&b=" yields the map {a=1}, because b's empty value is dropped.
        val uri = Uri.parse("${action.paymentFormPostUrl}?${action.postData}")
        val queryMap = getQueryKeyValueMap(uri)
        // These keys are written after parsing, so they replace any same-named keys from postData,
        // and entries from action.map replace them in turn.
        queryMap["order_id"] = action.orderId
        queryMap["token"] = action.token
        action.map?.let {
            it.entries.forEach {
                // Non-string values are sent as their toString() form.
                queryMap[it.key] = it.value.toString()
            }
        }

        // The URL is passed without the postData query, because those parameters now travel in
        // queryMap.
        val disposable: Disposable = paymentRepository.doPaymentFormPost(
            action.paymentFormPostUrl,
            queryMap,
            HashMap<String, Any>()
                .apply { this["IsAsyncPay"] = action.isAsyncPayEnabled }
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response: NetworkResponse<PaymentFormPostResponse, Error> ->
                when (response) {
                    is NetworkResponse.Success -> {
                        Result.success(response.body)
                    }
                    is NetworkResponse.ServerError -> {
                        // When the error body is absent, the exception carries a null message.
                        Result.failure<PaymentFormPostResponse>(Exception(response.body?.localizedMessage))
                    }
                    is NetworkResponse.NetworkError -> {
                        Result.failure<PaymentFormPostResponse>(response.error)
                    }
                    is NetworkResponse.InternalError -> {
                        Result.failure<PaymentFormPostResponse>(response.throwable)
                    }
                }
            }
            .observeOn(mainScheduler)
            .subscribe(callback)

        addDisposable(disposable)
    }

    // Keeps only the query parameters whose key and value are both non-blank.
    private fun getQueryKeyValueMap(uri: Uri): HashMap<String, String> {
        val queryMap = HashMap<String, String>()
        // queryParameterNames holds each key once, and getQueryParameter returns only the first
        // value, so a repeated key keeps its first occurrence.
        uri.queryParameterNames.forEach { key ->
            val value = uri.getQueryParameter(key) as String
            if (key.isNotBlank() && key.isNotEmpty() && value.isNotBlank() && value.isNotEmpty()) {
                queryMap[key] = value
            }
        }
        return queryMap
    }
}
