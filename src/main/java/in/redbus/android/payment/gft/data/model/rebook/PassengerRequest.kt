/*
 * Request form of a passenger: a required primary flag plus an optional string detail map, with
 * Gson keys.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Its fields are immutable vals, unlike PassengerList.
 */
@Parcelize
data class PassengerRequest(@SerializedName("IsPrimaryPassenger") val isPrimaryPassenger: Boolean,
                            @SerializedName("PaxList") val paxList: Map<String, String>?) : Parcelable
