package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Bus pass package of a rebook trip (same keys as the create-order request's BusPassPackage).
 */
@Parcelize
data class Pass(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("rides") val rides: Int? = null,
    @SerializedName("days") val days: Int? = null,
    @SerializedName("price") val price: Double? = null
) : Parcelable
