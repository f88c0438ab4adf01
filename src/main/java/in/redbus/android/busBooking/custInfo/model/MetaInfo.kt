/*
 * Parcelable Gson model of addons metadata: an optional category list, a changeAtInterval number
 * and a flag for showing categories.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaInfo(
    @SerializedName("addonsCategory") val addonsCategory: List<AddonsCategory>?,
    @SerializedName("changeAtInterval")  val changeAtInterval: Long,
    @SerializedName("showAsCategory") val showAsCategory: Boolean
): Parcelable
