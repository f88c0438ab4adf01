package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

data class TicketDetailPoko(
    @SerializedName("ticketsInfo")
    val ticketsInfo: List<TicketsInfo>?,

    @SerializedName("DPDetails")
    val dPDetails: BPDetailsPoko,

    @SerializedName("DateOfIssue")
    val dateOfIssue: String,

    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String,

    @SerializedName("Destination")
    val destination: String,

    @SerializedName("DestinationId")
    val destinationId: String,

    @SerializedName("Discount")
    val discount: Float,

    @SerializedName("EmailId")
    val emailId: String,

    @SerializedName("FareAdjustment")
    val fareAdjustment: Float,

    @SerializedName("concession")
    val concession: Float,

    @SerializedName("eventTag")
    val eventTag: String? = null,

    @SerializedName("serviceNotes")
    val serviceNotes: ServiceNotes?,

    @SerializedName("temperature")
    val temperature: Temperature?,

    @SerializedName(value = "rneDetails")
    val referAndEarnDetails: ReferAndEarnDetails?,

    @SerializedName("discountComponents")
    val discountComponent: List<DiscountComponent>?,

    @SerializedName("primoVideo")
    val primoVideo: PrimoVideo?,

    @SerializedName("isRestStop")
    val isRestStop: Int,

    @SerializedName("rzone")
    val rzone: Boolean? = null,

    @SerializedName("TravelProtectionPlan")
    val travelProtectionPlan: TravelProtectionPlan?,

    @SerializedName("TPPCancellationRefTime")
    val tPPCancellationRefTime: String? = null,

    @SerializedName("CancellationInitiatedTime")
    val cancellationInitiatedTime: String? = null,

    @SerializedName(value = "Insurance")
    val insuranceData: InsuranceDataPoko?,

    @SerializedName("WhatsAppSendTicketDetails")
    val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,

    @SerializedName("ReturnTripCardDetails")
    val returnTripCardDetails: ReturnTripCardDetails?,

    @SerializedName("CrossSellBusPassDetails")
    val crossSellBusPassDetails: CrossSellBusPassDetails?,

    @SerializedName("context_id")
    val garveVoContextIdList: List<String>? = null,

    @SerializedName("cancellationType")
    val cancellationType: String?,

    @SerializedName(value = "ReportIssue")
    val reportIssue: List<String>?,

    @SerializedName("CoverGenius")
    val coverGeniusPlan: CoverGenius?,

    @SerializedName("CGCancellationRefTime")
    val cGCancellationRefTime: String? = null,

    @SerializedName("cancelRefTime")
    val cancelRefTime: String? = null,

    @SerializedName("partnerOffers")
    val partnerOfferDetails: PartnerOfferDetails? = null,

    @SerializedName("snackBarContextId")
    val snackBarContextId: String?,

    @SerializedName("isInsuranceOpted")
    val isInsuranceOpted: Boolean? = null,

    @SerializedName("RescheduleRefundDetails")
    val rescheduleRefundDetails: RescheduleRefundDetails?,

    @SerializedName("CurrentRescheduleCharge")
    val currentRescheduleCharge: String?,

    @SerializedName("dpCountry")
    val dpCountry: String?,

    @SerializedName("arrCountry")
    val arrCountry: String?,

    @SerializedName("layoverData")
    val layOverData: LayOverData?,

    @SerializedName("isStageCarriage")
    val isStageCarrier: Boolean,

    @SerializedName("streak")
    val streakData: StreakItemResponse?,
    @SerializedName("isBPGOffer")
    val isBestPrice: Boolean?,

    @SerializedName("boardingPassDetails")
    val boardingPassDetails: BoardingPassDetailsResponse?,

    @SerializedName("boardingPassStatus")
    val boardingPassStatus: String?,

    @SerializedName("terminalTicketNumber")
    val terminalTicketNumber: String? = null,

    @SerializedName("isShortRoute")
    val isShortRoute: Boolean,

    @SerializedName("MealInfo")
    val mealInfo: List<MealInfo>?,

    @SerializedName("sourceCityName")
    val sourceCityName: String?,

    @SerializedName("destinationCityName")
    val destinationCityName: String?,

    @SerializedName("tcpPromotionalText")
    val tcpPromotionalText: String? = null,
    @SerializedName("approvalNumber")
    val approvalNumber: String? = null

)
