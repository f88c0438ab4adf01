/*
 * Supplies the view model's current banner data on demand, returning null when the view model has
 * none.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.feature.home.HomeViewModel

class BannerDataProvider(private val model: HomeViewModel) : () -> CrossSellCardData? {
    override fun invoke(): CrossSellCardData? = model.bannerData
}
