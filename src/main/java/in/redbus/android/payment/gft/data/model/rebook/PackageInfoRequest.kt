package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Package of a rebook trip (same keys as the create-order request's PackageInfoRequest).
 */
@Parcelize
data class PackageInfoRequest(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("day") val day: Int? = null,
    @SerializedName("night") val night: Int? = null
) : Parcelable
