/*
 * Asks the PhonePe SDK whether a UPI account is registered and reports the answer, tagged with the
 * section and instrument ids it was given. The answer comes back asynchronously through
 * PhonePeShowCallback, and an SDK init exception is reported as a failure instead.
 */
package `in`.redbus.android.payment.paymentv3.processor.phonepe

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState

class CheckPhonePeSdkStatus(private val firebaseCrashlytics: FirebaseCrashlytics) : BaseProcessor<Triple<Int, Int, PaymentScreenState.SdkStatus>>() {
    override fun execute(vararg params: Any?, callback: (Result<Triple<Int, Int, PaymentScreenState.SdkStatus>>) -> Unit) {
        // Callers must pass the section id first and the instrument id second, both as Int, or the
        // casts throw before the SDK is called.
        val sectionId = params[0] as Int
        val instrumentId = params[1] as Int
        try {
            PhonePe.isUPIAccountRegistered(
                PhonePeShowCallback(
                    callback,sectionId,
                    instrumentId
                )
            )
        } catch (e: PhonePeInitException) {
            // Only PhonePeInitException is caught; the failure goes to the callback first, and the
            // exception is then printed and recorded to Crashlytics.
            callback(Result.failure(e))
            e.printStackTrace()
            firebaseCrashlytics.recordException(e)
        }
    }
}
