/*
 * Extends the fetch and clear contract of VoucherTicketReminderState with one entry point that
 * takes every detail of a confirmed voucher ticket in a single call. Only the last parameter,
 * totalDiscountText, has a default.
 */
package `in`.redbus.android.busBooking.voucher_reminder

import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.search.BusData

interface VoucherReminderSession : VoucherTicketReminderState {

    /**
     * Callers that leave out totalDiscountText pass null, and the implementation copies that null
     * onto the reminder model.
     */
    fun onVoucherTicketConfirmed(
        selectedBus: BusData, source: String,
        dest: String, doj: DateOfJourneyData, selectedSeat: ArrayList<SeatData>,
        amount: String, currency: String, tin: String?,
        timeRemaining: Long, lastTime: Long, displayType: String,
        paymentMethod: String, voucherId: String, hasCIPCode: Boolean, orderId: String,
        voucherURL: String?, bankCode: String?, pgTypeId: String?, displayPiName: String?,
        paymentToken: String?, dbtId: String?, isBusPass: Boolean, totalDiscountText: String? = null
    )
}
