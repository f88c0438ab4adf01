package `in`.redbus.android.payment.cod.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.yourbus.Distance
import kotlinx.parcelize.Parcelize

@Parcelize
class Leg() : Parcelable {
    @SerializedName("distance")
    @Expose
    var distance: Distance? = null
    /**
     * Travel time reuses the Distance type.
     */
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
}
