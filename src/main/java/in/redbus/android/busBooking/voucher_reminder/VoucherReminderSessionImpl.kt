/*
 * Checks the voucher reminder flag in the MemCache feature config before each reminder operation,
 * then forwards the operation to an injected VoucherReminderSessionManager, always passing the
 * app's country and currency name with it. The manager is injected in init through the app
 * component, so it is set by the time any method runs. A confirmed voucher ticket has its bus,
 * journey, seat and payment details flattened into a VoucherReminderModel, which is saved without
 * a callback. A separate payment-status flag can also mark the booking as confirmed in shared
 * preferences. A companion helper rewrites bus times into one display pattern.
 */
package `in`.redbus.android.busBooking.voucher_reminder

import android.text.TextUtils
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.session.VoucherReminderSessionManager
import `in`.redbus.android.util.SharedPreferenceManager
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class VoucherReminderSessionImpl : VoucherReminderSession {

    /**
     * This field is filled by the injection in init; because it is lateinit, reading it before
     * that would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var voucherReminderSessionManager: VoucherReminderSessionManager

    init {
        // This must run during construction so the lateinit manager is set before any session call
        // uses it.
        App.getAppComponent().inject(this)
    }

    override fun fetchLocalSession(callback: VoucherTicketReminderState.Callback) {
        // When the reminder feature is off, this returns without invoking the callback, so the
        // caller gets no reply at all.
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled) return
        voucherReminderSessionManager.fetchLocalVoucherReminderSession(
            callback,
            AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )
    }

    override fun fetchSession(orderID: String?, callback: VoucherTicketReminderState.Callback) {
        // orderID may be null and is handed to the manager unchanged; a disabled feature again
        // means the callback never fires.
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled) return

        voucherReminderSessionManager.fetchVoucherReminderSession(
            orderID,
            callback,
            AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )

    }

    override fun clearSession(callback: VoucherTicketReminderState.Callback?) {
        // The callback is nullable here, so a caller may clear the session without waiting for
        // onSessionCleared.
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled) return
        voucherReminderSessionManager.clearVoucherReminderSession(
            callback,
            AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )
    }


    override fun onVoucherTicketConfirmed(
        selectedBus: BusData,
        source: String,
        dest: String,
        doj: DateOfJourneyData,
        selectedSeat: ArrayList<SeatData>,
        amount: String,
        currency: String,
        tin: String?,
        timeRemaining: Long,
        lastTime: Long,
        displayType: String,
        paymentMethod: String,
        voucherId: String,
        hasCIPCode: Boolean,
        orderId: String,
        voucherURL: String?,
        bankCode: String?,
        pgTypeId: String?,
        displayPiName: String?,
        paymentToken: String?,
        dbtId: String?,
        isBusPass: Boolean,
        totalDiscountText: String?
    ) {
        // The model is filled before the feature check, so it is built even when the reminder flag
        // is off and nothing gets saved.
        val model = VoucherReminderModel()
        model.sName = source
        model.dName = dest
        model.dOJ = doj.getDateOfJourney(2)
        // A time that parses in neither of the helper's patterns is stored as an empty string, not
        // null.
        model.arrTime = reformatDateTime(selectedBus.arrivalTime)
        model.depTime = reformatDateTime(selectedBus.departureTime)
        model.departureTime = DateUtils.getFormattedDepartureTime(selectedBus.departureTime)
        model.currency = currency
        model.seatSelectedFare = amount
        // This joins seat ids with commas. For ids 12 and 13 the loop builds "12,13,", and the
        // trim below cuts it to "12,13".
        var sSnos = ""
        val size = selectedSeat.size
        for (i in 0 until size) {
            sSnos += "${selectedSeat[i].id},"
        }
        // An empty seat list leaves the string empty, and this check skips the substring call,
        // which would otherwise fail on a negative end index.
        if (sSnos.isNotEmpty()) {
            sSnos = sSnos.substring(0, sSnos.length - 1)
        }
        model.sSNo = sSnos
        // noSeats counts list entries, so duplicate ids are counted each time they appear.
        model.noSeats = selectedSeat.size
        model.serviceName = selectedBus.serviceName
        model.travelsName = selectedBus.travelsName
        model.displayType = displayType
        model.paymentMethod = paymentMethod
        model.voucherId = voucherId
        model.orderId = orderId
        model.bankCode = bankCode
        model.pgTypeId = pgTypeId
        model.paymentToken = paymentToken
        model.lastTime = lastTime
        model.timeRemaining = timeRemaining
        model.tin = tin
        model.voucherURL = voucherURL
        model.hasCIPCode = hasCIPCode
        model.displayPiName = displayPiName
        model.dbtId = dbtId
        model.isBusPass = isBusPass
        model.totalDiscountText = totalDiscountText

        // The save passes a null callback, so this path never produces an onSessionSaved reply.
        if (MemCache.getFeatureConfig().isVoucherReminderEnabled) {
            voucherReminderSessionManager.saveVoucherReminderSession(
                model,
                null,
                AppUtils.getAppCountry(),
                AppUtils.getAppCurrencyName()
            )
        }
        // This check does not depend on the reminder flag: the confirmed marker is written for the
        // app country even when no reminder is saved.
        if (MemCache.getFeatureConfig().isCheckPaymentStatusEnabled) {
            SharedPreferenceManager.saveVoucherBookingConfirmed(true, AppUtils.getAppCountry())
        }
    }

    companion object {
        // Converts a bus date-time to "MM/dd/yyyy hh:mm:ss a"; returns "" when it cannot be parsed.
        @JvmStatic
        fun reformatDateTime(dateTime: String?): String {
            // Null and empty input skip both parse attempts and go straight to the empty result.
            if (dateTime != null && !TextUtils.isEmpty(dateTime)) {
                // New formatter instances are created on every call, because SimpleDateFormat
                // keeps mutable state and is not thread-safe to share.
                val requiredFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
                val presentFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                try {
                    // A time of 18:30:00 in the first pattern comes out as 06:30:00 PM, with the
                    // month placed first in the date part.
                    return requiredFormat.format(presentFormat.parse(dateTime))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // This is the fallback for day-first, 12-hour input. Both failures are only
                    // printed, and the method then falls through to the empty string.
                    try {
                        return requiredFormat
                            .format(SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(dateTime))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
            return ""
        }
    }
}
