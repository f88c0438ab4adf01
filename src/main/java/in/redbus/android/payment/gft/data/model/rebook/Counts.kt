/*
 * Wraps an optional adult count under the JSON key "adultCount"; when omitted it stays null, not
 * zero.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Counts(
    @SerializedName("adultCount") val adultCount: Int? = null
) : Parcelable
