/*
 * Closes the popup through the onClose callback first, then reports the close event for the home
 * page, typed "RedBusOffer" when offerCode is non-null and "redDeal" otherwise.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.events.BaseEventProvider

@Suppress("ComplexCondition")
private class BusScreenIDNDisplayComponents2_3_2 internal constructor(
    private val onClose: () -> Unit,
    private val provider: BaseEventProvider,
    private val offerCode: String?,
) {
    operator fun invoke()
    {
        onClose()
        provider.rtoPopupClosed(
            screenName = "Homepage",
            type = offerCode?.let {
                "RedBusOffer"
            } ?: "redDeal",
        )
    }
}
