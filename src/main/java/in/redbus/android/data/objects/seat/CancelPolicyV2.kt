/*
 * Holds a seat's cancellation policy for passing between Android components: a refund flag, a list
 * of policy entries, optional warning lines, nested date-change and refundable-upgrade details,
 * and further flags and texts.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so nested DateChange and RefundableUpgrade must also be
 * Parcelable.
 */
@Parcelize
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
    val reschedule: String?,
    val rsNA: String?,
    val rtcdisclaimer: String?,
    val isTravelProtectPlan: Boolean
) : Parcelable
