package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Lead passenger's contact of a rebook cart item (same keys as the create-order request's passengerInfo).
 */
@Parcelize
data class PassengerInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null
) : Parcelable
