/*
 * Gson model holding ti and a mutable img string; Parcelize generates the Parcelable code so it
 * can pass through Android bundles.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TC(
    @SerializedName("ti") val ti : String?,
    @SerializedName("img") var img : String?
) : Parcelable
