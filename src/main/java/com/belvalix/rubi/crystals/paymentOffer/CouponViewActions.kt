/*
 * Sealed coupon actions allow exhaustive when checks; only ActionButtonClicked carries a String
 * payload.
 */
package com.belvalix.rubi.crystals.paymentOffer

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class CouponViewActions : Action {
    object LoginClicked : CouponViewActions()
    class ActionButtonClicked(val value: String) : CouponViewActions()
    object LinkClicked : CouponViewActions()
}
