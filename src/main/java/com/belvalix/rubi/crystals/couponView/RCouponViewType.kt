/*
 * Names the two coupon sizes that RCouponDefaults switches on.
 */
package com.belvalix.rubi.crystals.couponView

enum class RCouponViewType {
    SMALL,
    LARGE
}
