/*
 * Holds one bus service from a search result. Its fields are read from JSON through Gson
 * serialized names, and it is parcelable so Android components can pass it between them.
 * Amenities, boarding points and dropping points arrive as raw codes or id/time entries.
 * setUpAmenities, setupBpList and setupDpList turn those into full objects using lookup maps the
 * caller supplies. Until those methods run, the matching list properties keep their prior values,
 * which are null by default. discountedFare works out a price from minfr and the campaign, and the
 * BaseBusModel members tag the instance as "bus_data" and return the instance itself.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.entities.srp.search.OperatorBusRatings
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.srp.search.RBPCampaign
import com.lorralin.core.entities.srp.search.RBPCampaignDetails
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails
import com.lorralin.core.entities.srp.searchV3.BPGOffer
import com.lorralin.core.entities.srp.searchV3.RFInfo
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.TripRoute
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusData(
        @SerializedName("isFlexiOp") var isFlexiOp: Boolean = false,
        @SerializedName("packageInfo") var nullablePackageInfo: PackageInfo? = null,
        @SerializedName("Bc") var busCategory: BusCategory? = null,
        @SerializedName("sid") var sourceId: Int = 0,
        @SerializedName("did") var destinationId: Int = 0,
        @SerializedName("src") var src: String? = null,
        @SerializedName("dst") var dst: String? = null,
        @SerializedName("bt") var busTravel: String? = null,
        @SerializedName("sn") var serviceName: String? = null,
        @SerializedName("rt") var busRating: BusRating? = null,
        @SerializedName("rbPrefIsNew") var isNewBusOperator: Boolean = false,
        @SerializedName("oprt") var operatorBusRating: OperatorBusRatings? = null,
        @SerializedName("dt") var departureTime: String? = null,
        @SerializedName("dm") var dm: Int? = null,
        @SerializedName("at") var arrivalTime: String? = null,
        @SerializedName("am") var am: Float = 0f,
        @SerializedName("dur") var duration: Int = 0,
        @Deprecated("") @SerializedName("BPLst") var bPLst: List<Int?>? = ArrayList(),
        @Deprecated("") @SerializedName("DPLst") var dPLst: List<Int?>? = null,
        @SerializedName("Issa") var isSeatAvailable: Boolean? = false,
        @SerializedName("Iscs") var isCabService: Boolean? = false,
        @SerializedName("Islt") var isLiveTracking: Boolean? = false,
        @SerializedName("Isob") var isOfferBus: Boolean? = false,
        @SerializedName("amnt") var amenityCodeList: List<Int?>? = ArrayList(),
        @SerializedName("isbd") var isBpDpRequired: Boolean? = false,
        @SerializedName("isRtc") var isRtc: Boolean = false,
        @SerializedName("si") var serviceId: String? = null,
        @SerializedName("vt") var vt: String? = null,
        @SerializedName("FrLst") var fareList: List<Double>? = ArrayList(),
        @SerializedName("dfrLst") private var dfrLst: List<Double?>? = ArrayList(),
        @SerializedName("minfr") var minfr: Double? = null,
        @SerializedName("oid") var operatorId: Int? = null,
        @SerializedName("rid") var routeId: Int? = null,
        @SerializedName("routeIds") var routeIds: List<Int>? = ArrayList(),
        @SerializedName("nsa") var noOfSeatsAvailable: Int? = null,
        @SerializedName("nusa") var nusa: Int? = null,
        @SerializedName("ismt") var ismt: Boolean? = false,
        @SerializedName("IsSO") var isSO: Boolean? = false,
        @SerializedName("IsSpF") var isSpF: Boolean? = false,
        @SerializedName("Tvs") var travelsName: String? = null,
        @SerializedName("sort") var sort: String? = null,
        @SerializedName("p42") var p42: P42? = null,
        @SerializedName("RFInfo") var previoulyBookedData: RFInfo? = null,
        @SerializedName("WnSt") var wnSt: Int? = null,
        @SerializedName("bs") var busScore: Double = 0.0,
        @SerializedName("cur") var cur: String? = null,
        @SerializedName("cp") var cancellationPolicy: String? = null,
        @SerializedName("Cmpg") var rBPCampaign: RBPCampaign? = null,
        @SerializedName("BPLt") var rTCBpData: List<BpDpWithTimeString?>? = null,
        @SerializedName("DPLt") var rTCDpData: List<BpDpWithTimeString?>? = null,
        @SerializedName("promoHeaderText") var promoHeaderText: String? = null,
        @SerializedName("isGroupedElement") var isGroupedElement: Boolean = false,
        @SerializedName("lp") var logoPath: String? = null,
        @SerializedName("src_dest") var sourceDest: String? = null,
        @SerializedName("IsPC") var isPartialCancellation: Boolean = false,
        @SerializedName("IGId") var galleryId: Int = 0,
        @SerializedName("BSI") var bsi: Int = 0,
        @SerializedName("busTypeId") var busTypeId: Long = 0,
        @SerializedName("tns") var totalSeatCount: Int? = null,
        var isReschedulable: Boolean = false,
        var isOOSeatFareBrkUp: Boolean = false,
        var rescheduleTime: Int = 0,
        var rescheduleCharge: String? = null,
        var isOfflineReschedule: String?= null,
        @SerializedName("tripRoute") var tripRoute: List<TripRoute>? = null,
        @SerializedName("firstBpTime") var firstBpTime: String? = null,
        @SerializedName("roundTrpAdultFare") var roundTrpAdultFare: Double = 0.0,
        @SerializedName("roundTrpChildFare") var roundTrpChildFare: Double = 0.0,
        @SerializedName("childFare") var childFare: Double = 0.0,
        @SerializedName("maxfr") var maxfr: Double = 0.0,
        @SerializedName("spt") var seatsPerTransaction: Int = 0,
        var isExactMatch: Boolean = false,
        var isSafetyPlusBus: Boolean = false,
        var isOTService: Boolean = false,

        @SerializedName("eligibleNudges") var eligibleNudges: String? = null,

        @SerializedName("StdBpFullTime") var stdBpFullTime: String? = null,
        @SerializedName("StdDpFullTime") var stdDpFullTime: String? = null,
        var inTransitBusSourceCityName: String? = null,
        @SerializedName("tuplePos") var tuplePos:String?=null,
        @SerializedName("sourceBp") var sourceBp:String?=null,
        @SerializedName("destinationDp") var destinationDp:String?=null,
        /*Bus Details Required*/
        @SerializedName("vCmpgList") var vendorDiscountCmpg: VendorDiscountCmpgDetails? = null,
        var groupId: String? = null,
        var logoFullPath: String? = null,
        var isPreviouslyBooked: Boolean = false,
        private var zCafeFirstBpTime: Int = 0,
        var boardingPointsList: List<BoardingPointData>? = null,
        var droppingPointsList: List<BoardingPointData>? = null,
        var amenitiesList: List<Amenities>? = null,
        @SerializedName("eligibleOffer") var eligibleOffer: List<SearchResponse.EligibleOffer>? = ArrayList(),

        var nitroType: Int = 0,
        var isNitroFlow:Boolean = false,
        var programFeature:Int = 0,
        var isPerzRecommendedBus: Boolean = false,
        var perzFilterId: Long = 0L,
        var perzType: String? = null,
        var bpDpCleanUpRule: BpDpCleanUpRule? = null,
        var previousBusSort: Int = 0,
        var connectingServiceData: ConnectingServicesData? = null,
        val bestPrice: BPGOffer? = null,
        val isTupleMerge: Boolean = false,
        var busCLMMetaInfo: BusCLMMetaInfo? = null,
        val freeCancellationFilterEnabled : Boolean = false

) : Parcelable, BaseBusModel {
        
        // Gives minfr less the discount of the first campaign entry when the campaign is valid,
        // and plain minfr otherwise. For example, minfr 500.0 and a discount of 50 give 450.0.
        // minfr must be non-null here, or the !! throws a NullPointerException.
        val discountedFare: Double
                get() {
                        // rBPCampaign is a mutable var, so Kotlin cannot smart-cast it after the
                        // null check. Copying it to a local val makes the null check and isValid
                        // apply to one stable reference.
                        val rbpCampaign = rBPCampaign
                        if (rbpCampaign != null && rbpCampaign.isValid) {
                                // A valid campaign must have at least one list entry, and that
                                // entry must be an RBPCampaignDetails. Otherwise the index or the
                                // cast throws.
                                return minfr!! - (rbpCampaign.getCmpgList()[0] as RBPCampaignDetails).getDiscount().toDouble()
                        }
                        return minfr!!
                }

        // This fixed tag identifies the model kind to BaseBusModel consumers.
        override val type: String
                get() = "bus_data"

        override val `object`: Any
                get() = this

        // Builds amenitiesList in the order of amenityCodeList. When amenityCodeList is null,
        // amenitiesList is left as it was rather than cleared.
        fun setUpAmenities(amenitiesMap: LinkedHashMap<Int, Amenities>) {
                amenityCodeList?.let {
                        amenitiesList = mutableListOf<Amenities>().apply {
                                for (code in it) {
                                        // Codes the map does not contain, including null codes,
                                        // are skipped. Codes [3, 7, 9] with only 3 and 9 in the
                                        // map give two amenities, in that order.
                                        amenitiesMap[code]?.let { add(it) }
                                }
                        }
                }
        }

        // Always replaces boardingPointsList, and gives an empty list when rTCBpData is null.
        // Along the way it records the earliest numeric boarding time in zCafeFirstBpTime.
        fun setupBpList(bpMap: LinkedHashMap<Int, BoardingPointData>) {
                boardingPointsList = mutableListOf<BoardingPointData>().apply {
                       // Starting at Int.MAX_VALUE makes the first entry's time always win the
                       // first comparison.
                       var minTime: Int = Int.MAX_VALUE
                        rTCBpData?.let {
                                for (bpDpWistr in it) {
                                        // A null element in rTCBpData makes the !! throw. An id
                                        // missing from bpMap yields null, and that null is what
                                        // gets passed to BoardingPointData.
                                        val bpMapData = bpMap[bpDpWistr!!.bpId]
                                        val bpDpModel = BoardingPointData(bpMapData).apply {
                                                // The display time string comes from the entry, not
                                                // from the map data, so each route entry can carry
                                                // its own time for a shared boarding point.
                                                setTimeInString(bpDpWistr.bpTimeStr)
                                        }
                                        // Keeps the smaller time. Times 1230, 1145 and 1300 leave
                                        // minTime at 1145.
                                        minTime = if (minTime > bpDpWistr.bpTime) bpDpWistr.bpTime else minTime
                                        add(bpDpModel)
                                }
                        }
                        // This is set inside apply after the loop, so it runs even when rTCBpData
                        // is null. With no entries it stays at Int.MAX_VALUE.
                        zCafeFirstBpTime = minTime
                }
        }

        // Does the same as setupBpList, but for dropping points from rTCDpData and dpMap. It
        // tracks no minimum time and always replaces droppingPointsList, with an empty list when
        // rTCDpData is null.
        fun setupDpList(dpMap: LinkedHashMap<Int, BoardingPointData>) {
                droppingPointsList = mutableListOf<BoardingPointData>().apply {
                        rTCDpData?.let {
                                for (bpDpWistr in it) {
                                        // Dropping entries use the same BpDpWithTimeString type,
                                        // so their id is read from bpId. A null element throws
                                        // through the !!, and an id missing from dpMap hands null
                                        // to BoardingPointData.
                                        val bpMapData = dpMap[bpDpWistr!!.bpId]
                                        val bpDpModel = BoardingPointData(bpMapData).apply {
                                                // As with boarding points, the time string shown
                                                // comes from the route entry rather than from the
                                                // map data.
                                                setTimeInString(bpDpWistr.bpTimeStr)
                                        }
                                        add(bpDpModel)
                                }
                        }
                }
        }
}
