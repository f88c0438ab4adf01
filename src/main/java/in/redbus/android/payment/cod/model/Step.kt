/*
 * Gson model for one navigation step inside a Leg, with its distance, duration, start and end
 * locations, maneuver and intersections. It is not Parcelable, so a parceled Leg comes back
 * without its steps. JSON keys that are missing keep the defaults: null for objects, 0.0 for
 * weight and an empty list for intersections.
 */
package `in`.redbus.android.payment.cod.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.livetracking.Intersection
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.data.objects.yourbus.Distance

class Step() {
    @SerializedName("distance")
    @Expose
    var distance: Distance? = null

    @SerializedName("driving_side")
    @Expose
    var drivingSide: String? = null

    @SerializedName("duration")
    @Expose
    var duration: Distance? = null

    @SerializedName("end_location")
    @Expose
    var endLocation: Location? = null

    @SerializedName("geometry")
    @Expose
    var geometry: String? = null

    @SerializedName("maneuver")
    @Expose
    var maneuver: String? = null

    @SerializedName("mode")
    @Expose
    var mode: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("start_location")
    @Expose
    var startLocation: Location? = null

    @SerializedName("weight")
    @Expose
    var weight = 0.0

    @SerializedName("intersections")
    @Expose
    var intersections: List<Intersection> = emptyList()

}
