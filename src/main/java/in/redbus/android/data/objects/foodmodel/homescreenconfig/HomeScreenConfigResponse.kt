/*
 * Top-level home screen config reply, mapped by Gson from the JSON keys success and data.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeScreenConfigResponse(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("data") val data: ConfigData
)
