/*
 * Carries customer contact fields parsed by Gson from the annotated JSON keys; any absent key
 * leaves its property null.
 */
package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

data class CustomerDetails(
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null
)
