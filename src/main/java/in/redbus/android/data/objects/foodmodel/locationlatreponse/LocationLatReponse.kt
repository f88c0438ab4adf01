/*
 * Top-level wrapper of a place lookup response: other code reads the place from result, while the
 * attributions and status are private.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationLatReponse(
    @SerializedName("html_attributions")
    @Expose
    private var htmlAttributions: List<Any>? = null,
    @SerializedName("result")
    @Expose
    var result: LocationLatResult? = null,
    @SerializedName("status")
    @Expose
    private var status: String? = null
)
