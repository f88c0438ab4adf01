/*
 * Reports the popup-displayed event for the home page, with type "RedBusOffer" when offerCode is
 * non-null and "redDeal" otherwise.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.events.BaseEventProvider

@Suppress("ComplexCondition")
private class BusScreenIDNDisplayComponents2_3_1 internal constructor(
    private val provider: BaseEventProvider,
    private val offerCode: String?,
) {
    operator fun invoke()
    {
        provider.rtoPopupDisplayed(
            screenName = "Homepage",
            type = offerCode?.let {
                "RedBusOffer"
            } ?: "redDeal",
        )
    }
}
