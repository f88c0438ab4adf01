/*
 * Fetches encrypted PhonePe communication data for a payment. execute reads six positional
 * arguments, copies them into a header map and asks PaymentRepository for the data. The Rx chain
 * runs the request on the IO scheduler and turns each NetworkResponse kind into a Kotlin Result on
 * the computation scheduler. It then hands that Result to the callback on the main scheduler, and
 * any error thrown inside the chain also ends as a failed Result.
 */
package `in`.redbus.android.payment.paymentv3.processor.phonepe

import android.content.Context
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class GetEncryptedPhonePeCommunicationData(val applicationContext: Context,
                                           private val paymentRepository: PaymentRepository,
                                           val resourceRepository: ResourceRepository,
                                           private val ioScheduler: Scheduler,
                                           private val computationScheduler: Scheduler,
                                           private val mainScheduler: Scheduler) : BaseProcessor<PhonePeEncryptedDataResponse>() {

    /**
     * Callers must pass at least these six arguments in this order: token, bank id (Int), email,
     * mobile number, customer name and preferred-payment flag, all the others String. A missing
     * argument throws IndexOutOfBoundsException, and a wrong or null value fails its cast, before
     * any request is made.
     */
    override fun execute(vararg params: Any?, callback: (Result<PhonePeEncryptedDataResponse>) -> Unit) {
        val token = params[0] as String
        val bankId = params[1] as Int
        val emailId = params[2] as String
       val mobileNo = params[3] as String
       val customer = params[4] as String
       val isPreferredPayment = params[5] as String

        val requestHeader: HashMap<String?, String?> = HashMap()
        requestHeader["token"] = token
        // The bank id is the only non-String input and is sent as its decimal text, so 42 becomes
        // "42".
        requestHeader["bankID"] = bankId.toString()
        requestHeader["emailID"] = emailId
        requestHeader["mobileNo"] = mobileNo
        requestHeader["customerName"] = customer
        requestHeader["IsPreferredPayment"] = isPreferredPayment

        // subscribeOn places the request on the IO scheduler, the first observeOn moves the
        // mapping onto the computation scheduler, and the last observeOn makes the callback run on
        // the main scheduler.
        val disposable : Disposable = paymentRepository.getEncryptedPhonePeCommunicationData(requestHeader)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                when(it){
                    is NetworkResponse.Success -> {
                        Result.success(it.body)
                    }
                    is NetworkResponse.ServerError -> {
                        // The error body is expected to be JSON with a "Message" field. If it is
                        // not, JSONObject or getString throws inside map, and onErrorReturn below
                        // turns that into a failed Result instead of ending the stream with an
                        // error.
                        val jsonObject = JSONObject(it.body?.string())
                        Result.failure<PhonePeEncryptedDataResponse>(Exception(jsonObject.getString("Message")))
                    }
                    is NetworkResponse.NetworkError -> ActivityDetailsUtils.networkErrorResult(it)
                    is NetworkResponse.InternalError -> ActivityDetailsUtils.internalErrorResult(it)
                }
            }
            .onErrorReturn {
                // Catches errors from the request itself and from the mapping step, so the
                // callback gets a Result in every case.
                it.printStackTrace()
                ActivityDetailsUtils.exceptionResult(Exception(it.localizedMessage))
            }
            .observeOn(mainScheduler)
            .subscribe(callback)
        // The subscription is handed to the base processor's addDisposable rather than kept here.
        addDisposable(disposable)
    }

    /**
     * mapResult casts the mapper's output to Result, so a mapper that returns anything else fails
     * with ClassCastException. invokeCallback passes the value to the callback unchanged.
     */
    companion object {
        /** Applies the stream's mapping function to a value of this processor (DispatchingMapper). */
        @JvmStatic
        fun mapResult(value: Any, mapper: (Any) -> Any): Any = mapper(value) as Result<*>

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun invokeCallback(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
