package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of COBody's "items": the order item the rebook sends back as it was received, so the
 * keys keep the create-order spelling.
 */
@Parcelize
data class Items(
    @SerializedName("itemInfo")
    val itemInfo: ItemInfo? = null,
    @SerializedName("itemType")
    val itemType: String? = null,
    @SerializedName("journeyType")
    val journeyType: String? = null
) : Parcelable
