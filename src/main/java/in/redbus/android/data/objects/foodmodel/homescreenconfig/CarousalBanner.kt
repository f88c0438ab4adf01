/*
 * Pairs a banner's type string with its CarousalArgs, which Gson reads from the JSON key args.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CarousalBanner(

    @field:Expose
    @field:SerializedName("type")
    var type: String? = null,

    @field:Expose
    @field:SerializedName("args")
    var carousalArgs: CarousalArgs? = null
)
