/*
 * Gson root of a directions response; routes stays empty when JSON lacks it.
 */
package `in`.redbus.android.payment.cod.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoogleMapsPolylineData {
    @SerializedName("routes")
    @Expose
    var routes : List<Route> = emptyList()
}
