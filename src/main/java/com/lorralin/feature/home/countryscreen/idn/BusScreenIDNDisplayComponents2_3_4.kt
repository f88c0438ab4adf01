/*
 * Handles a click on the return-trip promo. The view model first processes the return-trip card
 * with isPromo set to true. Then a non-null offer code is copied to the clipboard, the popup is
 * closed, and the click event is logged. The event type is "RedBusOffer" when there is an offer
 * code and "redDeal" when there is none.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

@Suppress("ComplexCondition")
private class BusScreenIDNDisplayComponents2_3_4 internal constructor(
    private val model: HomeViewModel,
    private val context: Context,
    private val data: ReturnTripData,
    private val provider: BaseEventProvider,
    private val offerCode: String?,
    private val onClose: () -> Unit,
)
{
    operator fun invoke()
    {
        model.onClickOfReturnTripCard(
            context,
            data,
            provider,
            isPromo = true
        )
        offerCode?.let { AppUtils.copyToClipboard(context, it, true) }
        onClose()
        provider.rtoPopupClicked(
            screenName = "Homepage",
            type = offerCode?.let {
                "RedBusOffer"
            } ?: "redDeal",
        )
    }
}
