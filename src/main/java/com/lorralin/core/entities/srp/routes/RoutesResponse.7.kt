package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

import java.util.LinkedHashMap

class RoutesResponse {
    //region inventoryItem
    class Inventory(

            @SerializedName("payAtBus")
            val payAtBus: Boolean?,
            @SerializedName(value = "IternaryId", alternate = arrayOf("packageIternaryId"))
            val iternaryId: Int,

            @SerializedName(value = "nights", alternate = arrayOf("packageNights"))
            val nights: Int,
            @SerializedName(value = "ct", alternate = arrayOf("numberOfReviews"))
            val ratingCount: String?,

            @SerializedName(value = "dur", alternate = arrayOf("journeyDurationMin"))
            val journeyDuration: Int,

            @SerializedName(value = "frLst", alternate = arrayOf("fareList"))
            val fares: List<Double>?,

            @SerializedName(value = "oid", alternate = arrayOf("operatorId"))
            val operatorId: Int,

            @SerializedName(value = "rid", alternate = arrayOf("routeId"))
            val routeId: Int,

            @SerializedName(value = "nsa", alternate = arrayOf("availableSeats"))
            val noOfSeatsAvailable: Int,


            @SerializedName("inTransitOrigin")
            val inTransitOriginCity: String?,

            @SerializedName(value = "cmpg", alternate = arrayOf("operatorOfferCampaign"))
            val operatorOfferCampaign: RBPCampaignResponse?,

            @SerializedName(value = "lp", alternate = arrayOf("operatorLogoPath"))
            val operatorLogoPath: String?,
            @SerializedName(value = "igId", alternate = arrayOf("imageGalleryId"))
            val imageGalleryId: Int,

            @SerializedName("rescheduleTime")
            val rescheduleTime: Int,
            @SerializedName("rescheduleCharge")
            val rescheduleCharge: String?,
            @SerializedName(value = "featureLst", alternate = arrayOf("featureList"))
            val featureList: List<Int>?,
            @SerializedName(value = "programLstV2", alternate = arrayOf("programList"))
            val programList: List<Int>?,
            @SerializedName(value = "roundTrpAdultFare", alternate = arrayOf("roundTripAdultFare"))
            val roundTrpAdultFare: Double,
            @SerializedName(value = "roundTrpChildFare", alternate = arrayOf("roundTripChildFare"))
            val roundTrpChildFare: Double,
            @SerializedName(value = "oFstFerryTime", alternate = arrayOf("onwardFirstFerryTime"))
            val onwardFirstFerryTime: String?,
            @SerializedName(value = "olstFerryTime", alternate = arrayOf("onwardLastFerryTime"))
            val onwardLastFerryTime: String?,
            @SerializedName(value = "rFstFerryTime", alternate = arrayOf("returnFirstFerryTime"))
            val roundFirstFerryTime: String?,
            @SerializedName(value = "rLstFerryTime", alternate = arrayOf("returnLastFerryTime"))
            val roundLastFerryTime: String?,
            @SerializedName(value = "maxChildAge", alternate = arrayOf("ferryMaxChildAge"))
            val maxChildAge: Int,
            @SerializedName(value = "minAdultAge", alternate = arrayOf("ferryMinAdultAge"))
            val minAdultAge: Int,
            @SerializedName(value = "opgtTm", alternate = arrayOf("ferryOpenGateTime"))
            val openingGateTime: String?,
            @SerializedName(value = "avFryServices", alternate = arrayOf("availableFerryServices"))
            val noOfFerry: Int,
            @SerializedName(value = "rfInfo", alternate = arrayOf("recommendedFilter"))
            val perzFilterData: PersonalizedFilterResponse?,
            // personal filter related code ends
            @SerializedName("prefBpName")
            val prefBpName: String?,

            @SerializedName("prefDpName")
            val prefDpName: String?,

            @SerializedName("fbc")
            val fbc: Int?,
            @SerializedName(value = "LocationSearchParams", alternate = arrayOf("locationSearchParams"))
            val locationSearchParams: LocationSearchParameters?,
            @SerializedName("forcedSeats")
            val forcedSeats: String?,

            @SerializedName("persuasion")
            val persuasionValues: LinkedHashMap<String, PersuasionValue>?,
            @SerializedName(value = "LastBusRating", alternate = arrayOf("lastBusRating"))
            val lastBusRating: Float,
            @SerializedName("DriverName")
            val mDriverName: String?,
            @SerializedName("CroNo")
            val mCroNo: String?,
            @SerializedName("CroName")
            val mCroName: String?,
            @SerializedName("LastUpdatedTime")
            val lastUpdatedTime: String?,
            @SerializedName("GpsQuality")
            val gpsQuality: String?,
            @SerializedName("LastBPCrossed")
            val lastBPCrossed: String?,
            @SerializedName("rIsc")
            val risc: String?,
            @SerializedName("hideSeatCount")
            val hideSeatCount: Boolean,
            @SerializedName("repeatSession")
            val repeatSession: RepeatSession?,

            @SerializedName("ferryDetails")
            val ferryDetails: FerryDetails?,
            @SerializedName("layoverData")
            val layoverDataItems: List<LayoverDataItems>?,
            val tags: List<String>?,
            val tripRoute: List<TripRoute>?,
            val tupleMsg: String?,
            val src: String?,
            val totalRatings: Float?,
            val si: String?,
            val travelsName: String,
            val zCafeFirstBpTime: String?,
            val totalSeatCount: Int,
            val viaCity: String?,
            val standardBpName: String?,
            val standardDpName: String?,
            val stdBpTime: String?,
            val stdDpTime: String?,
            val stdBpIdentifier: Int,
            val stdDpIdentifier: Int,
            val singleSeatCount: Int,
            val seatsPerTransaction: Int,
            val vendorCampaignDetail: VendorDiscountCampaignDetail?,
            val vehicleNumber: String?,
            val tuplePos: Int,
            val sponsorListingData: SponsorListingData?,
            val srcCountry: String?,
            val viaRoutes: String?,
            val viaRoutesV2: String?,
            val vRTInfo: String?,
            val viaBp: String?,
            val serviceStartPoint: String?,
            val viaRoutesCount: Int?,
            val socialDistanceType: String?,
            val vehicleNo: String?,
            val stageCarriage: StageCarriage?
    ) {

        // Returns 0.0 when fares is null or empty, so a missing list and a real zero fare look the
        // same. For example, fares [450.0, 600.0, 520.0] gives 600.0.
        fun getMaxFare(): Double {
            return this.fares?.maxOrNull() ?: 0.0
        }

        // Same rule as getMaxFare: a null or empty list gives 0.0. For example, fares [450.0,
        // 600.0, 520.0] gives 450.0.
        fun getMinFare(): Double {
            return this.fares?.minOrNull() ?: 0.0
        }

        // Provide utility to calculate min and max fares from the list

    }
    /**
     * Reads the same "layoverData" key as Inventory.layoverDataItems, but one level down inside
     * "ferryDetails". The two lists are parsed separately.
     */
    class FerryDetails {

        /**
         * Gson sets this val by reflection. It stays null when the key is absent.
         */
        @SerializedName("layoverData")
        val layoverData: List<LayoverDataItems>? = null
    }

    /**
     * Every field here is a String, including fare, duration and routeId, so callers must parse
     * numbers themselves.
     */
    class LayoverDataItems {
        @SerializedName("routeId")
        val routeId: String? = null

        @SerializedName("fare")
        val fare: String? = null

        @SerializedName("routeScheduleId")
        val routeScheduleId: String? = null

        @SerializedName("routeName")
        val routeName: String? = null

        @SerializedName("productId")
        val productId: String? = null

        @SerializedName("routeCode")
        val routeCode: String? = null

        @SerializedName("routeType")
        val routeType: String? = null

        @SerializedName("routeTOD")
        val routeTOD: String? = null

        /**
         * This is a single InventoryItem object, not a list. Gson fails on a JSON array at this
         * key.
         */
        @SerializedName("inventoryItems")
        val inventoryItems: InventoryItem? = null

        @SerializedName("inventoryType")
        val inventoryType: String? = null

        @SerializedName("routeStartTime")
        val routeStartTime: String? = null

        @SerializedName("duration")
        val duration: String? = null

    }

    /**
     * The coordinates come from either "GeoCords" or "bpCoordinates". distance and distanceType
     * stay strings exactly as received.
     */
    class LocationSearchParameters(

        @SerializedName(value = "GeoCords", alternate = arrayOf("bpCoordinates"))
        val bpCoordinate: BpCoordinate?,

        @SerializedName("Distance")
        val distance: String?,

        @SerializedName("DistanceType")
        val distanceType: String?
    )

    @Parcelize
    class PersuasionValue(

        @SerializedName("data")
        val messages: List<String>?,

        @SerializedName("type")
        val type: String?
    ) : Parcelable

    /**
     * defaultFD is a Boolean primitive, so it reads as false when the key is absent.
     */
    class RepeatSession(

        @SerializedName("title")
        val title: String?,

        @SerializedName("header")
        val header: String?,

        @SerializedName("subHeader")
        val subHeader: String?,

        @SerializedName("defaultFD")
        val defaultFD: Boolean,

        @SerializedName("rdsIds")
        val rdsIds: RdsId?
    )

    /**
     * price is an Int, so a missing "Price" reads as 0. cpcScore and isp stay strings.
     */
    class SponsorListingData(

        @SerializedName("CpcScore")
        val cpcScore: String?,

        @SerializedName("Price")
        val price: Int,

        @SerializedName("Isp")
        val isp: String?
    )

    /**
     * Both flags read as false when the key is missing. Gson cannot tell "absent" from "false".
     */
    class TripRoute(

        @SerializedName("switchPickUp")
        val switchPickUp: Boolean,

        @SerializedName("switchDropOff")
        val switchDropOff: Boolean
    )
    /**
     * max, min and discount are Double primitives, so any missing key reads as 0.0. dealApplied
     * reads as false.
     */
    class VendorDiscountCampaignDetail(

        @SerializedName("max")
        val max: Double,

        @SerializedName("min")
        val min: Double,

        @SerializedName("discount")
        val discount: Double,

        @SerializedName("dealApplied")
        val dealApplied: Boolean
    )

    /**
     * Both ends are nullable strings. Either may be null when the key is absent.
     */
    class StageCarriage(

        @SerializedName("source")
        val source: String?,

        @SerializedName("destination")
        val destination: String?
    )
}
