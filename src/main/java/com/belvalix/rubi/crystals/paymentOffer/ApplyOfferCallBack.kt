/*
 * Events an apply-offer view reports upward: typed text, expand toggles, and apply clicks carrying
 * the coupon code.
 */
package com.belvalix.rubi.crystals.paymentOffer

sealed class ApplyOfferCallBack {
    data class OnTextChanged(val text: String): ApplyOfferCallBack()
    data class ExpandClicked( val isExpanded: Boolean): ApplyOfferCallBack()
    data class ApplyClicked( val couponCode: String): ApplyOfferCallBack()

}
