/*
 * Adapts a four-argument callback into a promo card click: each call forwards the source and
 * destination cities and their ids, any of which may be null, to the view model along with a new
 * event provider.
 */
package `in`.redbus.android.homeV2.components

import android.content.Context
import com.lorralin.core.entities.common.CityData
import com.lorralin.feature.home.events.BusHomeEventProvider
import `in`.redbus.android.homeV2.PromoViewModel

internal class PromoScreenCardClick(private val context: Context, private val model: PromoViewModel) : Function4<CityData?, CityData?, Int?, Int?, Unit> {
    override fun invoke(source: CityData?, destination: CityData?, sourceId: Int?, destinationId: Int?) {
        model.onPromoCardClick(
            context,
            source,
            destination,
            sourceId,
            destinationId,
            BusHomeEventProvider()
        )
    }
}
