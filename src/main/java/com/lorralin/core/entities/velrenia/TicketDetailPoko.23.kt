package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

class TicketDetailPoko(@SerializedName("BPDetails") private val bPDetails: BPDetailsPoko,

                            @SerializedName("RouteId")
                            private val routeId: String,
                            @SerializedName("SalesChannel")
                            private val salesChannel: String,
                            @SerializedName("SeatGenderCSV")
                            private val seatGenderCSV: String,
                            @SerializedName("SeatNos")
                            private val seatNos: String,
                            @SerializedName("Source")
                            private val source: String,
                            @SerializedName("SourceId")
                            private val sourceId: String,
                            @SerializedName("reschedulePolicy")
                            private val reschedulePolicy: Any?,
                            @SerializedName("reschedulingFor")
                            private val reschedulingFor: String?,
                            @SerializedName("seatWisePnr")
                            private val seatWisePnr: Any?,
                            @SerializedName("serviceGurantee")
                            private val serviceGurantee: Any?,
                            @SerializedName("serviceId")
                            private val serviceId: String,
                            @SerializedName("TerminalRefInstructionSet")
                            private val terminalRefInstructionSet: String?,
                            @SerializedName("serviceNotes")
                            private val serviceNotes: ServiceNotes?,
                            @SerializedName("temperature")
                            private val temperature: Temperature?,
                            @SerializedName("rzone")
                            private val rzone: Boolean?,
                            @SerializedName("TPPCancellationRefTime")
                            private val tPPCancellationRefTime: String?,
                            @SerializedName("ReturnTripCardDetails")
                            private val returnTripCardDetails: ReturnTripCardDetails?,
                            @SerializedName("RescheduleRefundDetails")
                            private val rescheduleRefundDetails: RescheduleRefundDetails?,
                            @SerializedName("boardingPassDetails")
                            private val boardingPassDetails: BoardingPassDetailsResponse?,
                            @SerializedName("sourceCityName")
                            private val sourceCityName: String?) {
    // This is a nested rather than inner class, so it holds no reference to TicketDetailPoko and
    // Gson can build it directly. Several keys are typed differently from the outer class.
    // reschedulePolicy is a non-null String here, serviceGurantee is a typed list, and
    // ReturnTripCardDetails is Any?, so the same JSON value must fit the type of whichever class
    // reads it. As a data class, its equals, hashCode and toString cover every constructor
    // property, private ones included. Two instances differing in any single field are therefore
    // unequal.
    data class TicketsInfo(@SerializedName("BPDetails") private val bPDetails: BPDetailsPoko,
                           @SerializedName("bPassFare")

                           private val bPassFare: Double,

                           @SerializedName("boardingPassDetails") private val boardingPassDetails: BoardingPassDetailsResponse?,

                           @SerializedName("reschedulePolicy")
                           private val reschedulePolicy: String,
                           @SerializedName("RescheduleRefundDetails")
                           private val rescheduleRefundDetails: RescheduleRefundDetails?,
                           @SerializedName("reschedulingFor")
                           private val reschedulingFor: String?,

                           @SerializedName("ReturnOfferDetails")
                           private val returnOfferDetails: ReturnOfferDetailPoko,

                           @SerializedName("ReturnTripCardDetails")
                           private val returnTripCardDetails: Any?,
                           @SerializedName("rneDetails")
                           private val rneDetails: ReturnOfferDetailPoko,

                           @SerializedName("RouteId")
                           private val routeId: String,
                           @SerializedName("rzone")
                           private val rzone: Boolean,
                           @SerializedName("SLImageURL")
                           private val sLImageURL: String?,
                           @SerializedName("safetyAudit")
                           private val safetyAudit: SafetyPlusAuditResponse?,

                           @SerializedName("SalesChannel")
                           private val salesChannel: String,
                           @SerializedName("scratchCardData")
                           private val scratchCardData: Any?,
                           @SerializedName("SeatGenderCSV")
                           private val seatGenderCSV: String,
                           @SerializedName("SeatNos")
                           private val seatNos: String,
                           @SerializedName("seatWisePnr")
                           private val seatWisePnr: Any?,
                           @SerializedName("serviceGurantee")
                           private val serviceGurantee: List<ServiceGurantee>,
                           @SerializedName("serviceId")
                           private val serviceId: String,
                           @SerializedName("serviceNotes")
                           private val serviceNotes: ServiceNotes?,
                           @SerializedName("showTTDCard")
                           private val showTTDCard: Boolean,


                           @SerializedName("skywayAddon")

                           private val skywayAddon: Any?,
                           @SerializedName("socialDist")

                           private val socialDist: SocialDistance?,
                           @SerializedName("Source")
                           private val source: String,
                           @SerializedName("sourceCityName")
                           private val sourceCityName: String?,
                           @SerializedName("SourceId")
                           private val sourceId: String,
                           @SerializedName("streak")
                           private val streak: StreakItemResponse?,
                           @SerializedName("svcNotes")
                           private val svcNotes: Any?,

                           @SerializedName("TPPCancellationRefTime")
                           private val tPPCancellationRefTime: String?,
                           @SerializedName("temperature")
                           private val temperature: Temperature?)
}
