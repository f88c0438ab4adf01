package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.CrossSellCardData

/**
 * Forwards deepLink, lob and the possibly null mainText, in that order.
 */
class BottomStickyCrossSellAction(
    private val onClick: (String, String?, String?) -> Unit,
    private val data: CrossSellCardData,
) : () -> Unit {
    override fun invoke() {
        onClick(data.deepLink, data.lob, data.mainText)
    }
}
