package `in`.redbus.android.payment.paymentv3.data.actions

/**
 * The promo code offer the user applies (ApplyPromoCodeAction). No code in the tree builds or
 * reads its fields, so it carries none.
 */
class CouponBoUI
