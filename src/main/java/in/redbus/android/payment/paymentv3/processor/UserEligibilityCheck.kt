/*
 * Asks the payment repository whether the user is eligible for a payment instrument and returns
 * the answer through a callback as a Kotlin Result. execute reads the instrument id, order data
 * and optional gateway name from its vararg params, and buildUserEligibilityRequest turns them
 * into a request with contact, fare and device details. The network call runs on the io scheduler
 * and the response is mapped on the computation scheduler. The callback then runs on the main
 * scheduler, and the subscription is registered through addDisposable.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.os.Build

import com.lorralin.core.networkcommon.data.NetworkResponse

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityResponse
import `in`.redbus.android.data.objects.payments.OrderProperties
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityRequest
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import io.reactivex.Scheduler

class UserEligibilityCheck(
    private val paymentRepository: PaymentRepository,
    private val countryCode: String,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<UserEligibilityResponse>() {
    /**
     * Executes the eligibility check.
     *
     * @param params Array containing:
     *  0: Int - instrument ID
     *  1: OrderProperties - order data
     *  2: String? - gateway name (optional)
     * @param callback Function to call with result
     */
    override fun execute(vararg params: Any?, callback: (Result<UserEligibilityResponse>) -> Unit) {
        // Params are read by position with hard casts, so a missing index or a wrong type throws
        // right here instead of reaching the callback as a failure.
        val instrumentId = params[0] as Int
        val orderProps = params[1] as OrderProperties
        // The gateway name is optional: a missing third element or a non-String value both become
        // null.
        val gatewayName = params.getOrNull(2)?.let { it as? String }

        // Every NetworkResponse variant is mapped to a Result, and onErrorReturn turns stream
        // errors into failures, so the callback always gets a Result rather than an Rx error.
        val disposable = paymentRepository.getUserEligibilityCheck(
            buildUserEligibilityRequest(instrumentId, orderProps, gatewayName)
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> Result.success(response.body)
                    is NetworkResponse.ServerError -> Result.failure(Exception(response.body?.localizedMessage))
                    is NetworkResponse.NetworkError -> Result.failure(response.error)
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

    /**
     * Builds the user eligibility request based on instrument ID and order data.
     */
    private fun buildUserEligibilityRequest(
        instrumentId: Int,
        data: OrderProperties,
        gatewayName: String? = null
    ): UserEligibilityRequest {
        // Without an explicit gateway, derive it from the instrument id
        val name = if (gatewayName.isNullOrBlank()) {
            // Only these three ids map to a name; any other id with no gateway name sends an empty
            // gatewayName.
            when (instrumentId) {
                236 -> "simpl"
                199 -> "olamoney"
                239 -> "credpay"
                else -> ""
            }
        } else {
            gatewayName
        }

        // For IND with a non-blank phone only the last 10 characters are sent, e.g.
        // "+919876543210" becomes "9876543210"; shorter numbers and other countries pass through
        // unchanged.
        return UserEligibilityRequest(
            gatewayName = name,
            gatewayId = instrumentId,
            mobileNumber = if (countryCode == "IND" && data.phone.isNotBlank()) data.phone.takeLast(10) else data.phone,
            email = data.email,
            firstName = data.fName,
            lastName = data.lName,
            amount = data.fare,
            deviceInfo = mapOf(
                "DeviceManufacturer" to Build.MANUFACTURER,
                "DeviceModel" to Build.MODEL
            ),
            credAppPresent = PaymentV3Utils.isCredPayInstalled()
        )
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            // Logs the stack trace, then wraps only the message in a new Exception, so the caller
            // loses the original exception type and cause.
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun accept(value: Any?, callback: (Any?) -> Unit) = callback(value)
    }
}
