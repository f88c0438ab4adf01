/*
 * Checks a UPI id (VPA) with the payment repository and reports the Boolean outcome through a
 * callback. execute builds a flat string map from the UPI id and the instrument data and calls
 * validateUpi on the io scheduler. It maps the response to a Result on the computation scheduler
 * and invokes the callback on the main scheduler, registering the subscription through
 * addDisposable.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import io.reactivex.Scheduler

import java.util.HashMap

class ValidateUpi(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Boolean>() {

    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        // Expects the UPI id at index 0 and the instrument data at index 1; bad types or a short
        // array throw synchronously.
        val instrumentData = params[1] as CommonPaymentInstrumentData
        val upiId = params[0] as String

        // The section id is sent as pgtypeid, the instrument id as bankid, and the app currency
        // name as countrycode.
        val reqParams : HashMap<String, String> = hashMapOf(
            Pair("countrycode", AppUtils.getAppCurrencyName()),
            Pair("vpa", upiId),
            Pair("pgtypeid", instrumentData.sectionId.toString()),
            Pair("bankid", instrumentData.instrumentId.toString()),
            Pair("channelcode", "MOBILE_APP"),
            Pair("CVersion", "2"),
            Pair("COS", "Android")
        )

        // Server and network errors both become a generic Exception that drops the response
        // details, so the callback cannot tell them apart; internal errors keep their throwable.
        val disposable = paymentRepository.validateUpi(
            params = reqParams
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> Result.success(response.body)
                    is NetworkResponse.ServerError -> Result.failure(Exception(""))
                    is NetworkResponse.NetworkError -> Result.failure(Exception(""))
                    is NetworkResponse.InternalError -> Result.failure(response.throwable)
                }
            }
            .onErrorReturn { toFailureResult(it) }
            .observeOn(mainScheduler)
            .subscribe { result ->
                callback.invoke(result)
            }

        // Hands the subscription to BaseProcessor so it can be disposed with the processor.
        addDisposable(disposable)
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            // Prints the trace and rewraps only the message, dropping the original exception type.
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun accept(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
