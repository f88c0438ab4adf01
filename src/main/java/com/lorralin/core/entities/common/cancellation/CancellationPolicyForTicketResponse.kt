/*
 * Wraps a ticket's cancellation-policy response: the slot list, reschedule and date-change
 * details, a reschedule error string and a stage-carriage flag.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The list, reschedule and error string are nullable, so readers must check them before use.
 */
@Parcelize
data class CancellationPolicyForTicketResponse(
    @SerializedName("cancelpolicylist") val cancelPolicyList: List<CancelPolicyList>?,
    val reschedule: Reschedule?,
    @SerializedName("rsNA") val rescheduleError: String?,
    @SerializedName("isStageCarriage") val isStageCarrier: Boolean,
    @SerializedName("dateChange") val dateChange: DateChange? = null
) : Parcelable
