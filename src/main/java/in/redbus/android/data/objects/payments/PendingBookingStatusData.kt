/*
 * Carries a pending booking's route, order ID, currency and price as strings; boardingDate, bpTime
 * and operatorName may be null.
 */
package `in`.redbus.android.data.objects.payments

import com.lorralin.core.utils.data.DateOfJourneyData

data class PendingBookingStatusData(
    val sourceName: String,
    val destinationName: String,
    val totalPrice: String,
    val boardingDate: DateOfJourneyData?,
    val bpTime: String?,
    val operatorName: String?,
    val orderID: String,
    val currencyName: String
)
