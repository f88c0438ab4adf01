/*
 * Success callback for starting the SMS retriever. Modes 0 and 1 expect target to be a function
 * that takes the result, and they pass the result to it. Other modes treat target as
 * ManualOTPVerificationFragment and call resendOtp with an empty message.
 */
package `in`.redbus.auth.login

import com.google.android.gms.tasks.OnSuccessListener
import com.lorralin.core.utils.L

class SmsRetrieverSuccessListener<T>(
    private val target: Any,
    private val mode: Int
) : OnSuccessListener<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: T) {
        when (mode) {
            // Callback from EnterOtpFragment
            0 -> (target as (T) -> Any?).invoke(result)
            // Callback from LoginSignUpScreenBottomSheet
            1 -> (target as (T) -> Any?).invoke(result)
            else -> {
                val fragment = target as ManualOTPVerificationFragment
                L.d("SMS", "SMS retriever client started successfully.")
                fragment.resendOtp("")
            }
        }
    }
}
