/*
 * Chooses coordinates and a city label, then starts the auto search activity with recent
 * destinations and the source-search flag. The private object supplies fallback coordinates.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import com.lorralin.feature.ondcAuto.ui.search.OndcAutoSearchActivity

/**
 * Opens the Auto (OndcAutoSearchActivity) search screen. The user's last known location is used
 * when [useSavedLocation] is set or GPS is on; otherwise the first entry of [clientInfoList]
 * supplies the location and city. Up to three recent destinations are passed along.
 */
internal suspend fun <T> launchAutoHomeSearch(
    activity: HomeV2Activity,
    useSavedLocation: Boolean,
    clientInfoList: List<ClientInfoData>?,
    recentDestinations: List<T>?,
    isSourceSearchAction: Boolean,
) {
    val isGPSEnabled = AppUtils.isGPSEnabled(activity)
    // Any throwable from the location lookup is swallowed, so the launch still proceeds and falls
    // back to the default coordinates.
    val lastLocation = try {
        LocationUtils.getUserLastLocation()
    } catch (e: Throwable) {
        null
    }
    val latToUse: Double?
    val lngToUse: Double?
    val sourceOfLocation: String
    if (useSavedLocation || isGPSEnabled) {
        latToUse = lastLocation?.first
        lngToUse = lastLocation?.second
        // On this path the city extra is the literal NA. On the other path it is source_city,
        // which becomes null_null when the client list is null or empty.
        sourceOfLocation = "NA"
    } else {
        val clientInfo = clientInfoList?.firstOrNull()
        latToUse = clientInfo?.latitude
        lngToUse = clientInfo?.longitude
        sourceOfLocation = "${clientInfo?.source}_${clientInfo?.city}"
    }

    val intent = Intent(activity, OndcAutoSearchActivity::class.java)
    intent.putExtra(
        "latitude",
        with(OndcHelper) { (latToUse ?: SetUpAutoModuleIntent.DEFAULT_LAT).decimalFormattedForLocation() }.toDouble()
    )
    intent.putExtra(
        "longitude",
        with(OndcHelper) { (lngToUse ?: SetUpAutoModuleIntent.DEFAULT_LNG).decimalFormattedForLocation() }.toDouble()
    )
    intent.putExtra("city", sourceOfLocation)
    recentDestinations?.let {
        // Gson serialises at most the first three entries. An empty list still sends an empty JSON
        // array, while a null list leaves the extra out.
        intent.putExtra("recentDestinationsList", Gson().toJson(it.take(3.coerceAtMost(it.size))))
    }
    intent.putExtra("isSourceSearchAction", isSourceSearchAction)
    activity.startActivity(intent)
}

private object SetUpAutoModuleIntent {
    const val DEFAULT_LAT = 12.97832
    const val DEFAULT_LNG = 77.570137
}
