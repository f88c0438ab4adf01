/*
 * Handles a tap on a similar activity. It logs an analytics event with the activity's title, then
 * opens that activity's detail page for its city, passing the id as a string and the freehold
 * flag.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivity
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants

internal class SimilarActivityClickHandler(
    private val context: Context
) : Function1<XPSimilarActivity, Unit> {
    override fun invoke(it: XPSimilarActivity) {
        XpGaEvents.sendXPDetailsSimilarActivityTapEvent(it.title)
        Navigator.launchActivityDetailPage(context,
            UserCityData(it.cityID),
            it.title, null, null,
            Constants.XPRouteParams.ActivityDetails, it.id.toString(),
            it.isFreehold)
    }
}
