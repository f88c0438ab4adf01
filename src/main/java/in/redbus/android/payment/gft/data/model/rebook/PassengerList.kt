/*
 * Models one passenger's seat, primary flag and detail map, bound to JSON keys through Gson.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * PaxList has no default, so callers must supply it.
 */
@Parcelize
data class PassengerList(@SerializedName("seatNumber") var seatNumber: String? = null,
                         @SerializedName("IsPrimaryPassenger") var isPrimaryPassenger: Boolean? = null,
                         @SerializedName("PaxList") var PaxList: Map<String, String>?) : Parcelable
