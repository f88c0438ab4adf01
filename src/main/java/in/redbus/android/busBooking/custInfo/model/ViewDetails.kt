/*
 * Carries a required show flag plus optional call-to-action and link text, read from JSON and
 * parcelable between Android components.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewDetails(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("linkText")
    val linkText: String?
) : Parcelable
