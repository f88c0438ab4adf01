package com.lorralin.payment.domain.sideeffects.analytics

import `in`.redbus.android.util.AuthUtils

internal fun PaymentAnalyticsSideEffect.trackOfferShown(offerSource: String, offerCode: String?) {
    val userType = AuthUtils.getUserType()
    val offerDimension = hashMapOf(
        "offerSource" to offerSource,
        "userType" to userType,
        "page" to "Payment",
        "uxEventType" to "OnDisplay"
    )
    offerDimension.put("userType", AuthUtils.getUserType())
    // The offerCode key is left out entirely when null, not stored as null.
    if (offerCode != null) {
        offerDimension.put("offerCode", offerCode)
    }
    trackEvent(
        key = "payment_offer_shown",
        extra = offerDimension
    )
    // The same dimensions go out twice, as payment_offer_shown through trackEvent and as
    // offer_shown through the analytics engine.
    analytics.pushEvent("offer_shown", offerDimension)
}
