package `in`.redbus.android.busBooking.openTicket.common.utils

import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint

/**
 * Distance matrix set-up for the boarding point lists of open tickets.
 */
object ShortRoutesMapsConfig {

    /**
     * The distance config of the bus business, reporting results to listener.
     */
    @JvmStatic
    fun getDistanceConfig(listener: distanceUpdateListener): DistanceBuilder = DistanceBuilder.Builder()
        .os("Android")
        .businessUnit("BUS")
        .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
        .channelName("MOBILE_APP")
        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: arrayListOf())
        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
        .listener(listener)
        .build()

    /**
     * The distance query from the user's position to every boarding point: origins is "lat,lon",
     * destinations the points' "lat,lon" joined by "|", in list order.
     */
    @JvmStatic
    fun createRequestQueryMap(
        userLatitude: String,
        userLongitude: String,
        boardingPoints: List<OpenTktBoardingPoint>
    ): HashMap<String, String> = hashMapOf(
        "origins" to "$userLatitude,$userLongitude",
        "destinations" to boardingPoints.joinToString("|") { "${it.lat},${it.lon}" }
    )
}
