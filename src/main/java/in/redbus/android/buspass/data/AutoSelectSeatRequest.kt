/*
 * Immutable Parcelable request holding the Long ids bpId, dpId, opId and routeId plus a
 * dateOfJourney string, all serialized under the same key names.
 */
package `in`.redbus.android.buspass.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoSelectSeatRequest(@SerializedName("bpId") val bpId:Long,
                                 @SerializedName("dateOfJourney") val dateOfJourney:String,
                                 @SerializedName("dpId") val dpId:Long,
                                 @SerializedName("opId") val opId:Long,
                                 @SerializedName("routeId") val routeId:Long):Parcelable
