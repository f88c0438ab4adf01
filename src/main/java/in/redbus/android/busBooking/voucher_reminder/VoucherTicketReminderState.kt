/*
 * Declares the session operations (fetch the local session, fetch one by order ID, clear) whose
 * results arrive through the nested Callback instead of return values.
 */
package `in`.redbus.android.busBooking.voucher_reminder

import com.lorralin.core.entities.common.voucher.VoucherReminderModel

interface VoucherTicketReminderState {

    fun fetchLocalSession(callback: Callback)
    fun fetchSession(orderID: String?, callback: Callback)
    fun clearSession(callback: Callback?)

    /**
     * onSessionFetched gets a nullable model, so implementers must handle a missing session.
     */
    interface Callback {
        fun onSessionFetched(voucherReminderModel: VoucherReminderModel?)
        fun onSessionCleared()
        fun onSessionSaved()
    }
}
