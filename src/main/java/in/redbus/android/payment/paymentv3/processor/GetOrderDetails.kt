/*
 * Fetches order details for an order id and delivers them as a Kotlin Result on the main
 * scheduler. The repository call is subscribed on the I/O scheduler, and its NetworkResponse is
 * mapped to success or failure on the computation scheduler. A server error becomes an exception
 * built from the body's detailed message or a localized fallback. Any error raised in the stream
 * is turned into a failure by failureResult, so the callback receives a Result instead of an
 * error.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class GetOrderDetails(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) :
    BaseProcessor<GetOrderDetailsResponse>() {

    override fun execute(vararg params: Any?, callback: (Result<GetOrderDetailsResponse>) -> Unit) {
        // params must be a String order id followed by a Boolean. A wrong type throws
        // ClassCastException here, on the caller's thread, before anything is subscribed.
        val orderId = params[0] as String
        val isBusRoutePayment = params[1] as Boolean
        val disposable: Disposable = paymentRepository.getOrderDetails(orderId, isBusRoutePayment)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response: NetworkResponse<GetOrderDetailsResponse, ErrorResponse> ->
                when (response) {
                    is NetworkResponse.Success -> {
                        Result.success(response.body)
                    }
                    is NetworkResponse.ServerError -> {
                        val code = response.body?.code
                        // This falls back to the something_wrong string when the body or its
                        // detailedMessage is null.
                        val errorMessage = response.body?.detailedMessage
                            ?: resourceRepository.getString(R.string.something_wrong)
                        Result.failure<GetOrderDetailsResponse>(Exception(errorMessage))
                    }
                    is NetworkResponse.NetworkError -> {
                        Result.failure<GetOrderDetailsResponse>(response.error)
                    }
                    is NetworkResponse.InternalError -> {
                        Result.failure<GetOrderDetailsResponse>(response.throwable)
                    }
                }
            }
            .onErrorReturn { failureResult(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
        addDisposable(disposable)
    }

    companion object {
        @JvmStatic
        fun failureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }
    }
}
