/*
 * Defines the user actions an offer card can emit as Action values. The three events without
 * payloads are singleton objects. Coupon edits, expansion changes and applying or removing an
 * offer are classes that carry the code or flag involved.
 */
package com.belvalix.rubi.common.gems.offers

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class OfferCardViewActions : Action {
    object LoginClicked : OfferCardViewActions()
    object SecondaryApplyButtonClicked : OfferCardViewActions()
    object LinkClicked : OfferCardViewActions()

    class CouponCodeChange(val coupon: String) : OfferCardViewActions()

    class OnExpand(val isExpanded: Boolean) : OfferCardViewActions()
    class OfferApplied(val offerCode: String) : OfferCardViewActions()
    class OfferRemoved(val couponCode: String) : OfferCardViewActions()
}
