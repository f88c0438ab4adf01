/*
 * Carries one optional rateInventoryID that Gson reads from JSON, and can be passed through
 * Android bundles via Parcelize.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Extra(
    @SerializedName("rateInventoryID")
    val rateInventoryID: Long? = null

) : Parcelable
