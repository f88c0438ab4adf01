package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

/**
 * Where the booked activity takes place and whom to call; absent keys leave nulls.
 */
data class VenueDetails(
    @SerializedName("address") val address: String? = null,
    @SerializedName("contact") val contact: String? = null
)
