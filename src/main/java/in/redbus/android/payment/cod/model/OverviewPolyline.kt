package `in`.redbus.android.payment.cod.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The route's "overview_polyline": the whole route as one encoded polyline.
 */
class OverviewPolyline() {
    @SerializedName("points")
    @Expose
    var points: String? = null
}
