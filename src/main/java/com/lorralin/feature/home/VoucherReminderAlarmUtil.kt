package com.lorralin.feature.home

import android.content.Context
import androidx.work.WorkManager
import com.lorralin.core.entities.common.voucher.VoucherReminderModel

object VoucherReminderConstants {
    const val COMPLETED = "COMPLETED"
    const val REFUNDED = "REFUNDED"
    const val RESERVED = "RESERVED"
}

/**
 * Pay-at-bus voucher reminders are scheduled as the unique work "payAtBusPush_<orderId>"
 * (LocalPushNotificationWorkScheduler); cancelling a reminder cancels that order's work.
 */
class VoucherReminderAlarmUtil(private val context: Context?) {
    fun cancelVoucherReminder(reminderModel: VoucherReminderModel) {
        context?.let { WorkManager.getInstance(it).cancelUniqueWork("payAtBusPush_${reminderModel.orderId}") }
    }
}
