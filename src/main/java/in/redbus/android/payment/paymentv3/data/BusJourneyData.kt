/*
 * Holds one bus booking's journey and checkout choices for the payment step as a single immutable
 * value: passengers, route and date data, boarding and dropping points, opt-in flags, add-on and
 * insurance selections, return-leg fields, and open-ticket and bus-pass details. An instance is
 * built once with every field; copy() yields changed variants. getPrimaryPassenger is its only
 * behaviour, reading the passenger list.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.busBooking.openTicket.OpenTktPaymentDialog
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

/**
 * Defaulted parameters such as policyId, the two UUIDs and isOpenTicket sit among required ones,
 * so callers that skip a default must pass the later arguments by name.
 */
@Deprecated("Replaced with PaymentScreenState.Journey")
data class BusJourneyData(
    val passengers: List<BusCreteOrderRequest.Passenger>,
    val busData: BusData,
    val source: CityData,
    val destination: CityData,
    val dateOfJourneyData: DateOfJourneyData,
    val boardingPoint: BoardingPointData?,
    val droppingPoint: BoardingPointData?,
    val cancellationReschedulableData: CancellationReschedulableData?,
    val policyId: Int = 0,
    val isInsuranceSelected: Boolean,
    val isOptInForMarketing: Boolean,
    val isRefundInsuranceSelected: Boolean,
    val isWhatsAppSelected: Boolean,
    val isAddOnSelected: Boolean,
    val isOTBBooking: Boolean,
    val firstBpTime: String?,
    val itemType: String,
    val journeyType: String,
    val isShortRoute: Boolean,
    val is12HourFormat: Boolean,
    val addonInfoList: Map<String, List<AddonInfo>?>?,
    val isAddonInsuranceSelected: Boolean,
    val addonInFunnel: Boolean,
    val parentUUID: String? = null,
    val orderUUID: String? = null,
    val rRouteId: Int,
    val rDateOfJourney: DateOfJourneyData?,
    val ferryClass: String?,
    val onWardTimeZone: String?,
    val returnTimeZone: String?,
    val returnBpDpTime: String?,
    val isCustInfoGuidelinesOptIn: Boolean,
    val cancellationPolicy: String?,
    val isOpenTicket: Boolean = false,
    val travelsName: String?,
    val busPassPackage: BusPassPoko.Pass?,
    val isBusPassInFunnel: Boolean,
    val passId: String?,
    val isBusPass: Boolean = false,
    val openTicketSeatType: String,
    val openTktPaymentBackDialog: OpenTktPaymentDialog?,
    val btRetryBooking: String? = null,
    val isRAPShownToUser: Boolean = false,
    val isTravelProtectionPlanSelected: Boolean,
    val isTravelProtectPlanForRescheduleFlow: Boolean = false
) {
    // The result is nullable, so callers must handle a booking where no passenger qualifies.
    fun getPrimaryPassenger(): BusCreteOrderRequest.Passenger? {
        // Checks passengers in list order: an empty list or no match gives null, and if several
        // match, the earliest one is returned.
        return passengers.firstOrNull { it.isPrimaryPassenger() }
    }
}
