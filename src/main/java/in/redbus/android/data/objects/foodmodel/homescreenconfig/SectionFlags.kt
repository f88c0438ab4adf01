/*
 * Boolean switches from the config JSON for four home screen sections.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All flags default to false, so Kotlin emits a no-argument constructor and Gson leaves any
 * missing key false.
 */
data class SectionFlags(
    @Expose @SerializedName("walletBalance") val walletBalance: Boolean = false,
    @Expose @SerializedName("mobileRecharge") val mobileRecharge: Boolean = false,
    @Expose @SerializedName("recentlyViewed") val recentlyViewed: Boolean = false,
    @Expose @SerializedName("topSelling") val topSelling: Boolean = false
)
