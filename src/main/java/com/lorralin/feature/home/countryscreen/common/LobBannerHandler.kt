/*
 * Stores each cross-sell card it receives in the view model's lobBannerStateData, replacing
 * whatever value was there before.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.feature.home.HomeViewModel

internal class LobBannerHandler(
    private val model: HomeViewModel
) : (CrossSellCardData) -> Unit {

    override fun invoke(it: CrossSellCardData) {
        model.lobBannerStateData.value = it
    }
}
