/*
 * Holds the details of a single bus service as one immutable-by-default record, filled from JSON
 * through Gson and passed between Android components as a Parcelable. Each @SerializedName maps a
 * short JSON key such as "sid" or "FrLst" to a readable property, and properties without that
 * annotation are read and written under their own Kotlin names, so renaming one of those
 * properties changes the JSON key it expects. Nearly every property has a default, so a response
 * that omits a key still yields a usable object through the Kotlin constructor; operatorId and
 * routeId are the only properties with no default and must always be passed when the class is
 * built in code. The @Parcelize annotation generates the Parcelable writing and reading for every
 * constructor property.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.entities.srp.search.OperatorBusRatings
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.srp.search.RBPCampaign
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails
import com.lorralin.core.entities.srp.searchV3.RFInfo
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.TripRoute
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusData(
    @SerializedName("isFlexiOp")
    var isFlexiOp: Boolean = false,
    @SerializedName("packageInfo")
    val packageInfo: PackageInfo? = null,
    @SerializedName("Bc")
    val busCategory: BusCategory? = null,
    @SerializedName("sid")
    val sourceId: Int = 0,
    @SerializedName("did")
    val destinationId: Int = 0,
    @SerializedName("src")
    val src: String = "",
    @SerializedName("dst")
    val dst: String = "",
    @SerializedName("bt")
    val busTravel: String? = null,
    @SerializedName("sn")
    val serviceName: String? = null,
    @SerializedName("rt")
    val busRating: BusRating? = null,
    @SerializedName("rbPrefIsNew")
    val isNewBusOperator: Boolean = false,
    @SerializedName("oprt")
    val operatorBusRating: OperatorBusRatings? = null,
    @SerializedName("dt")
    val departureTime: String? = null,
    @SerializedName("dm")
    val dm: Int? = null,
    @SerializedName("at")
    val arrivalTime: String? = null,
    @SerializedName("am")
    val am: Float = 0f,
    val duration: Int = 0,
    @SerializedName("BPLst")
    val BPLst: List<Int> = listOf(),
    @SerializedName("DPLst")
    val DPLst: List<Int> = listOf(),
    @SerializedName("Issa")
    val isSeatAvailable: Boolean = false,
    @SerializedName("Iscs")
    val isCabService: Boolean = false,
    @SerializedName("Islt")
    val isLiveTracking: Boolean = false,
    @SerializedName("Isob")
    val isOfferBus: Boolean = false,
    @SerializedName("amnt")
    val amenityCodeList: List<Int> = listOf(),
    @SerializedName("isbd")
    val isBpDpRequired: Boolean = false,
    @SerializedName("isRtc")
    @Expose
    val isRtc: Boolean = false,
    @SerializedName("si")
    val serviceId: String? = null,
    @SerializedName("vt")
    val vt: String? = null,
    @SerializedName("FrLst")
    val fareList: List<Double>? = listOf(),
    @SerializedName("dfrLst")
    val dfrLst: List<Double>? = listOf(),
    @SerializedName("minfr")
    val minfr: Double? = null,
    @SerializedName("oid")
    val operatorId: Int,
    @SerializedName("rid")
    val routeId: Int,
    @SerializedName("nsa")
    val noOfSeatsAvailable: Int? = null,
    @SerializedName("nusa")
    val nusa: Int? = null,
    @SerializedName("ismt")
    val ismt: Boolean = false,
    @SerializedName("IsSO")
    val IsSO: Boolean = false,
    @SerializedName("IsSpF")
    val IsSpF: Boolean = false,
    @SerializedName("Tvs")
    val travelsName: String? = null,
    @SerializedName("sort")
    val sort: String? = null,
    @SerializedName("p42")
    val p42: P42? = null,
    @SerializedName("RFInfo")
    val previoulyBookedData: RFInfo? = null,
    @SerializedName("spt")
    val spt: Int? = null,
    @SerializedName("WnSt")
    val WnSt: Int? = null,
    @SerializedName("bs")
    val busScore: Double = 0.0,
    @SerializedName("cur")
    val cur: String? = null,
    @SerializedName("cp")
    val cancellationPolicy: String? = null,
    @SerializedName("Cmpg")
    val rbpCampaign: RBPCampaign? = null,
    @SerializedName("BPLt")
    @Expose
    val boardingListRTCDataList: List<BpDpWithTimeString>? = null,
    @SerializedName("DPLt")
    val droppingListRTCDataList: List<BpDpWithTimeString>? = null,
    @SerializedName("isGroupedElement")
    val isGroupedElement: Boolean = false,
    @SerializedName("lp")
    val logoPath: String? = null,
    @SerializedName("src_dest")
    val sourceDest: String? = null,
    @SerializedName("IsPC")
    val isPartialCancellation: Boolean = false,
    @SerializedName("IGId")
    val galleryId: Int = 0,
    @SerializedName("BSI")
    val bsi: Int = 0,
    @SerializedName("busTypeId")
    val busTypeId: Long = 0,
    @SerializedName("tns")
    val totalSeatCount: Int? = null,
    val isReschedulable: Boolean = false,
    val isOOSeatFareBrkUp: Boolean = false,
    val rescheduleTime: Int = 0,
    val rescheduleCharge: String? = null,
    val isOfflineReschedule: String? = null,
    @SerializedName("tripRoute")
    val tripRoute: List<TripRoute>? = null,
    @SerializedName("firstBpTime")
    val firstBpTime: String? = null,
    @SerializedName("roundTrpAdultFare")
    val roundTrpAdultFare: Double = 0.0,
    @SerializedName("roundTrpChildFare")
    val roundTrpChildFare: Double = 0.0,
    @SerializedName("childFare")
    val childFare: Double = 0.0,
    @SerializedName("maxfr")
    val maxfr: Double = 0.0,
    val seatsPerTransaction: Int = 0,
    val isExactMatch: Boolean = false,
    val isSafetyPlusBus: Boolean = false,
    val isOTService: Boolean = false,
    @SerializedName("eligibleNudges")
    val eligibleNudges: String? = null,
    @SerializedName("StdBpFullTime")
    val stdBpFullTime: String? = null,
    @SerializedName("StdDpFullTime")
    val stdDpFullTime: String? = null,
    val inTransitBusSourceCityName: String? = null,
    @SerializedName("tuplePos")
    val tuplePos: String? = null,
    @SerializedName("sourceBp")
    @Expose
    val sourceBp: String? = null,
    @SerializedName("destinationDp")
    @Expose
    val destinationDp: String? = null,
    @SerializedName("vCmpgList")
    val vendorDiscountCmpg: VendorDiscountCmpgDetails? = null,
    var isPerzRecommendedBus: Boolean = false,
    val perzFilterId: Long = -1,
    val perzType: String? = null,
    val bpDpCleanUpRule: BpDpCleanUpRule? = null,
    val logoFullPath: String? = null,
    val isPreviouslyBooked : Boolean = false,
    val zCafeFirstBpTime:Int = 0,
    val boardingPointsList: List<BoardingPointData>? = null,
    val droppingPointsList: List<BoardingPointData>? = null,
    val amenitiesList: List<Amenities>? = null,
    val nitroType: Int = 0,
    val isNitroFlow : Boolean = false,
    var programFeature: Int = 0,
    @SerializedName("eligibleOffer")
    val eligibleOffer:List<SearchResponse.EligibleOffer>? = emptyList()
) : Parcelable
