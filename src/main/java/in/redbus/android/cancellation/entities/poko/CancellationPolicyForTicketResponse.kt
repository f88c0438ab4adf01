/*
 * Parcelable Gson reply holding a ticket's cancellation policy rows, reschedule details and
 * reschedule error text.
 */
package `in`.redbus.android.cancellation.entities.poko

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Absent keys leave nullable fields null, and Gson, bypassing constructors, leaves isStageCarrier
 * false.
 */
@Parcelize
data class CancellationPolicyForTicketResponse(@SerializedName("cancelpolicylist") val cancelPolicyList: List<CancelPolicyList>?,
                                               val reschedule: Reschedule?,
                                               @SerializedName("rsNA") val rescheduleError: String?,
                                               @SerializedName("isStageCarriage") val isStageCarrier: Boolean) : Parcelable
