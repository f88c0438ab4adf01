package `in`.redbus.android.payment.paymentv3.processor.googlepay

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.payments.v3.PaaSFormPostV3Response
import `in`.redbus.android.payment.paymentv3.data.GooglePayInputParams
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.util.Utils
import io.reactivex.Scheduler
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONObject

/**
 * Process to retrieve the formpost data from PaaS and convert it into the
 * [GooglePayInputParams] used for a Google Pay payment.
 */
class GetFormPostDataFromPaaS(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<GooglePayInputParams>() {

    /**
     * Reads the UPI parameters from the payment url of the response.
     * Returns null if any of the required parameters is missing.
     */
    @Throws(MalformedURLException::class)
    private fun getGooglePayInputParams(response: PaaSFormPostV3Response): GooglePayInputParams? {
        try {
            // The upi:// scheme is swapped for https so that java.net.URL can parse the query
            val queryParams = Utils.splitQuery(URL(response.paymentUrl.replaceFirst("upi".toRegex(), "https")).toString())
            // A missing parameter makes !! throw NullPointerException, which the catch below turns
            // into null, so all five must be present.
            val pa = queryParams["pa"]!!
            val pn = queryParams["pn"]!!
            val mc = queryParams["mc"]!!
            val tr = queryParams["tr"]!!
            val tid = queryParams["tid"]!!
            return GooglePayInputParams(
                mcc = mc,
                payeeName = pn,
                payeeVPA = pa,
                referenceURL = "www.booking.example",
                transactionId = tid,
                transactionReferenceId = tr,
                sUrl = response.sUrl,
                fUrl = response.fUrl,
                sdkUrl = response.sdkUrl
            )
        } catch (err: NullPointerException) {
            // Null here becomes a failure Result in execute. A MalformedURLException is not caught
            // here and reaches onErrorReturn in execute.
            return null
        }
    }

    /**
     * params[0] is the form post data passed on to the repository.
     * params[1] is a query string whose parameters are sent along with the request.
     *
     * Callback protocol:
     *  1. invoke Result<GooglePayInputParams>:
     *           Result.success(value)   -> wrapper for GooglePayInputParams
     *           Result.failure(err)     -> wrapper for potential error
     */
    override fun execute(vararg params: Any?, callback: (Result<GooglePayInputParams>) -> Unit) {
        val data = params[0] as String
        val queryString = params[1] as String
        val constructedURL = URL("http://www.booking.example/payment?${queryString}")
        var queryParams: Map<String, String> = emptyMap()

        try {
            queryParams = Utils.splitQuery(constructedURL.toString())
        } catch (err: MalformedURLException) {
            // On a query that cannot be split, the callback gets a failure and no request is made.
            callback.invoke(
                Result.failure<GooglePayInputParams>(err)
            )
            err.printStackTrace()
            return
        }

        // The request runs on the io scheduler, parsing runs on the computation scheduler, and the
        // callback runs on the main scheduler.
        val dataCall = paymentRepository.getFormPostDataFromPaaS(data, queryParams)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)

        val disposable = dataCall.map {
            when (it) {
                is NetworkResponse.Success -> {
                    getGooglePayInputParams(it.body)?.let { gpParams ->
                        Result.success(gpParams)
                    } ?: run {
                        Result.failure(NullPointerException("Expected data from PaaS is null"))
                    }
                }
                is NetworkResponse.NetworkError -> {
                    ActivityDetailsUtils.networkErrorResult(it)
                }
                is NetworkResponse.ServerError -> {
                    // An error body that is not JSON or has no "Message" throws here, and
                    // onErrorReturn turns that into a failure as well.
                    val errJsonObj = JSONObject(it.body?.string())
                    Result.failure(
                        Exception(errJsonObj.getString("Message"))
                    )
                }
                is NetworkResponse.InternalError -> {
                    ActivityDetailsUtils.internalErrorResult(it)
                }
            }
        }
            .onErrorReturn { toFailedResult(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)

        // Kept by the base processor so the subscription can be disposed along with it.
        addDisposable(disposable)
    }

    companion object {
        /** Applies the stream's mapping function to a value of this processor (DispatchingMapper). */
        @JvmStatic
        fun invokeMapper(value: Any, mapper: (Any) -> Any): Any = mapper(value) as Result<*>

        @JvmStatic
        fun toFailedResult(throwable: Throwable): Result<Nothing> {
            // Any exception thrown in map ends here, so the callback gets a failure Result
            // instead of the stream ending in an error.
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun invokeCallback(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
