package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.greenride.models.OverviewPolyline
import kotlinx.parcelize.Parcelize

/** A route the rider saved (favourite); Gson keys = field names (GUESS), the polyline key as in Route/RoutesItem. */
@Parcelize
data class FavRouteDetails(
    val _key: String = "",
    val name: String? = "",
    val routeDistance: Float = 0f,
    val routeTime: Float = 0f,
    @SerializedName("overview_polyline") val overviewPolyline: OverviewPolyline = OverviewPolyline(),
    val wayPoints: List<Address>? = null
) : Parcelable
