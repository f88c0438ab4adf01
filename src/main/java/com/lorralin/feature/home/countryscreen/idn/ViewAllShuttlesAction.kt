/*
 * Handles a view-all tap on short routes. It builds a label from the chosen source and destination
 * names and opens the search screen with the current locations, date and return-promo data. It
 * then clears the view model's short-routes data and reports the tap with that label.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import androidx.activity.ComponentActivity
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.ShortRoutesInfo

class ViewAllShuttlesAction(
    private val model: HomeViewModel,
    private val context: Context,
    private val data: ShortRoutesInfo.ShortRoutesContentData?,
    private val provider: BaseEventProvider
) : () -> Unit {
    override fun invoke() {
        val source = model.getSrcDstLocation(RequestType.SOURCE)?.name
        val destination = model.getSrcDstLocation(RequestType.DESTINATION)?.name
        // The label is null unless both names are known; for example, source A and destination B
        // give "A_B".
        val srcDstData = if (source != null && destination != null) "${source}_${destination}" else null
        // Source, destination and selected date are force-unwrapped, so each must be set or this
        // throws; the context must also be a ComponentActivity for the cast.
        SearchWidgetHelper.launchSearchScreen(
            context as ComponentActivity,
            model.getSrcDstLocation(RequestType.SOURCE)!!,
            model.getSrcDstLocation(RequestType.DESTINATION)!!,
            model.selectedDate.value!!, null,null,null, null, null, data?.returnPromoData,model.returnPromoDataList.value
        )
        model.clearShortRoutesData()
        provider.onSRViewAll(srcDstData)
    }
}
