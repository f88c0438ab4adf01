package `in`.redbus.android.payment.cod.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.greenride.models.OverviewPolyline

class Route() {
    /**
     * These two fields have no Gson annotations, so their JSON names are the property names.
     */
    var name :String? = ""
    var key : String = ""
    // GUESS: the type of the route plan's wayPoints (CreateRoutePlan/RoutesItem); greenride copies a saved route's into it
    var wayPoints: List<Address>? = null
    @SerializedName("bounds")
    @Expose
    var bounds: Bounds? = null

    @SerializedName("legs")
    @Expose
    var legs: List<Leg> = emptyList()

    @SerializedName("overview_polyline")
    @Expose
    var overviewPolyline: OverviewPolyline? = null


}
