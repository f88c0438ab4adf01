package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

/**
 * One PNR of a confirmed order; a missing key leaves it null.
 */
data class Pnr(
    @SerializedName("pnrCode") val pnrCode: String? = null
)
