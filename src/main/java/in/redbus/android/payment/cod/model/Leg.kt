/*
 * Models one leg of a route, filled from JSON by Gson and parceled by a hand-written Parceler
 * instead of the generated one. Parcel values are read back by position, so the companion's write
 * and create must keep the same field order.
 */
package `in`.redbus.android.payment.cod.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.yourbus.Distance
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class Leg() : Parcelable {
    @SerializedName("distance")
    @Expose
    var distance: Distance? = null
    @SerializedName("duration")
    @Expose
    var duration: Distance? = null
    @SerializedName("duration_in_traffic")
    var durationInTraffic: Distance? = null


    @SerializedName("summary")
    @Expose
    var summary: String? = null

    @SerializedName("weight")
    @Expose
    var weight: Double? = null

    @SerializedName("steps")
    @Expose
    var steps: List<Step> = emptyList()

    companion object : Parceler<Leg> {
        // writeValue tags each value with its type, so null fields and the nullable Double come
        // back as they were written.
        override fun Leg.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(distance)
            parcel.writeValue(duration)
            parcel.writeValue(durationInTraffic)
            parcel.writeValue(summary)
            parcel.writeValue(weight)
            // Step is not Parcelable, so steps are not written and come back empty.
        }

        // Reads in the order write used: distance, duration, durationInTraffic, summary, weight.
        // Any new field has to be added at the same position in both methods.
        override fun create(parcel: Parcel): Leg = Leg().apply {
            distance = parcel.readValue(Distance::class.java.classLoader) as Distance?
            duration = parcel.readValue(Distance::class.java.classLoader) as Distance?
            durationInTraffic = parcel.readValue(Distance::class.java.classLoader) as Distance?
            summary = parcel.readValue(String::class.java.classLoader) as String?
            weight = parcel.readValue(Double::class.java.classLoader) as Double?
        }
    }
}
