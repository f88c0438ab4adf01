/*
 * Carries cancellation data as an immutable value: a refundable flag, a non-null list of policy
 * entries, and optional date-change, upgrade, reschedule and message fields. Because it is
 * Parcelable, it can be passed between Android components.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import com.lorralin.core.entities.common.cancellation.Reschedule
import kotlinx.android.parcel.Parcelize

@Parcelize()
data class CancelPolicyV2(
    val IsRefundable: Boolean,
    val cancelpolicylist: List<CancelPolicyListModel>,
    val wngmessage: List<String>?,
    val dateChange: DateChange?,
    val refundableUpgrade: RefundableUpgrade?,
    val isPartialCancellationAllowed: Boolean,
    val isZcafeApplied: Boolean,
    val zcafeDuration: Int,
    val zcafeSponsoredByRedbus: Boolean,
    val zcafePolicy: String?,
    val bookedViaTCP: Boolean,
    val reschedule: Reschedule?,
    val rsNA: String?,
    val rtcdisclaimer: String?,
    val isTravelProtectPlan: Boolean,
    val rgRefundHour: String?,
    val rgRefundDateTime: String?
) : Parcelable
