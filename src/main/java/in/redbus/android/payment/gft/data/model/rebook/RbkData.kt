/*
 * Holds a nullable timer, a seat-layout flag, and departure and arrival times as strings, filled
 * by Gson from matching JSON keys.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a no-argument constructor exists.
 */
@Parcelize
data class RbkData(@SerializedName("timer") var timer: String? = null,
                   @SerializedName("showSeatLayout") var showSeatLayout: Boolean? = null,
                   @SerializedName("deptTime") var deptTime: String? = null,
                   @SerializedName("arrTime") var arrTime: String? = null) : Parcelable
