/*
 * Carries a chosen city or place with optional coordinates, parcelable for passing between Android
 * components and mapped to JSON by Gson. The companion builds one from UserCityData and
 * toUserCityData converts back, so screens can switch between the two forms.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.foodmodel.cityresponse.PlaceInfo
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationParams(

    @Expose
    @SerializedName("cityId")
    var cityId: Int? = null,
    @Expose
    @SerializedName("cityName")
    var cityName: String? = null,
    @Expose
    @SerializedName("placeInfo")
    var placeInfo: PlaceInfo? = null,
    @Expose
    @SerializedName("lat")
    var lat: Double? = null,
    @Expose
    @SerializedName("lon")
    var lon: Double? = null
) : Parcelable {

    companion object {
        /**
         * A null input gives an instance with every field null instead of failing.
         */
        fun fromUserCityData(data: UserCityData?): LocationParams {
            return LocationParams(
                data?.id,
                data?.name,
                data?.placeInfo,
                data?.lat,
                data?.lon
            )
        }
    }

    fun toUserCityData(): UserCityData {
        // Arguments are positional, and lat and lon are passed before placeInfo, unlike this
        // class's own field order.
        return UserCityData(cityId, cityName, lat, lon, placeInfo)
    }
}
