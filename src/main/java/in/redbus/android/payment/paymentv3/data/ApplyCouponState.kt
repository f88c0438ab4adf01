/*
 * Models each step of applying a coupon code as a closed set of states, so a `when` over them can
 * cover every case. Result states carry the code, a message and a colour resource for showing it.
 */
package `in`.redbus.android.payment.paymentv3.data

import androidx.annotation.ColorRes
import `in`.redbus.android.R

sealed class ApplyCouponState {
    object Initial : ApplyCouponState()
    data class Checking(val code: String) : ApplyCouponState()

    data class Applied(
        val code: String,
        val message: String,
        @ColorRes val textColor: Int = R.color.greenish_teal,
        val additionalMsg: String? = null
    ) : ApplyCouponState()

    object Removed : ApplyCouponState()
    data class Invalid(
        val code: String,
        val errorMessage: String,
        @ColorRes val textColor: Int = R.color.red_d8
    ) : ApplyCouponState()

    /**
     * Both flags must be passed by the caller, since, unlike the colour, they have no default.
     */
    data class NotApplied(
        val code: String,
        val message: String,
        @ColorRes val textColor: Int = R.color.red_d8,
        val requireSignIn: Boolean,
        val isCodeAssociatedWithPaymentInstruments: Boolean,
    ) : ApplyCouponState()
}
