package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData

// Ticket detail model holding the booking, passenger, fare, boarding and
// operator information of a ticket.
@StabilityInferred(parameters = 0)
data class TicketDetailPoko(
    @SerializedName("AdviceTips")
    val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    val amountReceived: Float,
    @SerializedName("BOContact")
    val boContact: String,
    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint")
    val boardingPoint: String,
    @SerializedName("Discount")
    val discount: Float,
    @SerializedName("EmailId")
    val emailId: String,
    @SerializedName("FareAdjustment")
    val fareAdjustment: Float,
    @SerializedName("FirstBoardingTime")
    val firstBoardingTime: String,
    @SerializedName("FirstBoardingTimeInMin")
    val firstBoardingTimeInMin: Int,
    @SerializedName("IDNumber")
    val iDNumber: Any?,
    @SerializedName("IDType")
    val iDType: Any?,
    @SerializedName("InsuranceCharges")
    val insuranceCharges: Float,
    @SerializedName("InventoryType")
    val inventoryType: String,
    @SerializedName("IsCityExpress")
    val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled")
    val isGPSEnabled: Boolean,
    @SerializedName("IsMTicket")
    val isMTicket: Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled: Boolean,
    @SerializedName("JourneyDate")
    val journeyDate: String,
    @SerializedName("MobileNo")
    val mobileNo: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("NoofSeats")
    val noofSeats: String,
    @SerializedName("Notes")
    val notes: List<String>?,
    @SerializedName("OperatorId")
    val operatorId: String,
    @SerializedName("OrderId")
    val orderId: String,
    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("PnrNo")
    val pnrNo: String,
    @SerializedName("PrimaryBoardingTime")
    val primaryBoardingTime: String,
    @SerializedName("ReportingTime")
    val reportingTime: String,
    @SerializedName("RouteId")
    val routeId: String,
    @SerializedName("SalesChannel")
    val salesChannel: String,
    @SerializedName("SeatGenderCSV")
    val seatGenderCSV: String,
    @SerializedName("SeatNos")
    val seatNos: String,
    @SerializedName("Source")
    val source: String,
    @SerializedName("SourceId")
    val sourceId: String,
    @SerializedName("TicketFare")
    val ticketFare: TicketFarePoko,
    @SerializedName("TicketNo")
    val ticketNo: String,
    @SerializedName("TicketStatus")
    val ticketStatus: String,
    @SerializedName("TotalAmountPaid")
    val totalAmountPaid: Float,
    @SerializedName("TransactionCharge")
    val transactionCharge: Float,
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("TravelDuration")
    val travelDuration: String,
    @SerializedName("TravelsName")
    val travelsName: String,
    @SerializedName("VehicleNo")
    val vehicleNo: String?,
    @SerializedName("Weather")
    val weather: List<String>?,
    @SerializedName("YBOperatorId")
    val yBOperatorId: String?,
    @SerializedName("YBServiceId")
    val yBServiceId: String?,
    @SerializedName("Zcafe")
    val zcafe: Any?,
    @SerializedName("amenities")
    val amenities: List<Int>?,
    @SerializedName("bookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("concession")
    val concession: Float,
    @SerializedName("customerPriceBreakUp")
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName("driverDetails")
    val driverDetails: DriverCard?,
    @SerializedName("droppingPoint")
    val droppingPoint: String,
    @SerializedName("insuranceProviderName")
    val insuranceProviderName: String?,
    @SerializedName("arrCountry")
    val arrCountry: String?,
    @SerializedName("layoverData")
    val layOverData: LayOverData?,
    @SerializedName("isStageCarriage")
    val isStageCarrier: Boolean,
)
