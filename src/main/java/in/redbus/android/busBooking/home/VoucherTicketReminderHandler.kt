package `in`.redbus.android.busBooking.home

import `in`.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder

/**
 * The voucher payment reminder on the home screens, driven by the host fragment's lifecycle.
 */
interface VoucherTicketReminderHandler {
    fun onFragmentStart()
    fun onFragmentStart(voucherReminderRestoreCallback: VoucherTicketReminder.VoucherReminderRestoreCallback)
    fun onFragmentResume()
    fun onFragmentPause()
    fun onFragmentStop()
}
