/*
 * Pairs the current coupon step with its button label; a new instance starts at Initial.
 */
package `in`.redbus.android.payment.paymentv3.data

data class CouponState(
    val applyCouponState: ApplyCouponState = ApplyCouponState.Initial,
    val buttonText: String = "",
)
