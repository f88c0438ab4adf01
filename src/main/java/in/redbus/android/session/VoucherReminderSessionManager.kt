/*
 * Declares how a voucher reminder session is saved, cleared and loaded, always scoped by country
 * and selected currency and reported through VoucherTicketReminderState.Callback.
 */
package `in`.redbus.android.session

import com.lorralin.core.entities.common.voucher.VoucherReminderModel

import `in`.redbus.android.busBooking.voucher_reminder.VoucherTicketReminderState

interface VoucherReminderSessionManager {
    fun saveVoucherReminderSession(voucherReminderModel: VoucherReminderModel, sessionStateCallback: VoucherTicketReminderState.Callback?, country: String, selectedCurrency: String)
    fun clearVoucherReminderSession(sessionStateCallback: VoucherTicketReminderState.Callback?, country: String, selectedCurrency: String)
    /**
     * The fetch methods take a non-null callback, while save and clear accept null and then report
     * nothing.
     */
    fun fetchVoucherReminderSession(orderID: String?, sessionStateCallback: VoucherTicketReminderState.Callback, country: String, selectedCurrency: String)
    fun fetchLocalVoucherReminderSession(sessionStateCallback: VoucherTicketReminderState.Callback, country: String, selectedCurrency: String)
}
