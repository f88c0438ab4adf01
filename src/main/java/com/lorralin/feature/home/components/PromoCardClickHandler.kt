/*
 * Adapts a promo card click into one call to the view model's onPromoCardClick, passing the
 * captured context and a new BusHomeEventProvider along with the route cities and filter ids.
 */
package com.lorralin.feature.home.components

import android.content.Context
import com.lorralin.core.entities.common.CityData
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.events.BusHomeEventProvider

internal class PromoCardClickHandler(
    private val context: Context,
    private val model: PromoViewModel,
) : Function4<CityData?, CityData?, Int?, Int?, Unit> {
    /**
     * All four arguments are nullable and are forwarded unchanged, with no null check here.
     */
    override fun invoke(source: CityData?, destination: CityData?, tupleFilterId: Int?, campaignFilterId: Int?) {
        model.onPromoCardClick(
            context,
            source,
            destination,
            tupleFilterId,
            campaignFilterId,
            BusHomeEventProvider(),
        )
    }
}
