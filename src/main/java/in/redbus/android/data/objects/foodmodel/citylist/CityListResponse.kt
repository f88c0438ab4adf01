package `in`.redbus.android.data.objects.foodmodel.citylist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Answer of the activities city list call. Gson keys follow LookUpCityResponse (success, data; a guess). */
data class CityListResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean? = null,
    @Expose
    @SerializedName("data")
    var data: List<SingleCityData>? = null
)
