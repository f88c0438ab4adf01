package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

// RoutesResponse holds the Inventory data class: the serialized fields of a bus route's inventory,
// including fares, timings, operator details and boarding and dropping points.
class RoutesResponse {

    /**
     * Each field takes either its short key or its long alternate key, so one class parses both
     * payload shapes. Renaming a Kotlin property is harmless, but editing any annotation string
     * breaks parsing for whichever shape used it. When a payload carries both names for one field,
     * Gson keeps the value that appears last. This class has no no-arg constructor and no default
     * values, so Gson does not check Kotlin nullability on construction: a missing Int reads as 0,
     * a missing Boolean reads as false, and a missing non-null String such as departureTime or
     * travelsName can hold null. Lists like fares, dfrLst, bpLt and dpLt may be null, and so may
     * each element, so callers must check both. Being a data class, equality and hashCode cover
     * every field, including list contents.
     */
    data class Inventory(
        @SerializedName("convenienceFee")
        val cf: Double?,
        @SerializedName("payAtBus")
        val payAtBus: Boolean?,
        @SerializedName(value = "isFlexiOp", alternate = ["isFlexiOperator"])
        val isFlexiOperator: Boolean,
        @SerializedName(value = "IternaryId", alternate = ["packageIternaryId"])
        val iternaryId: Int,
        @SerializedName(value = "days", alternate = ["packageDays"]) val days: Int,
        @SerializedName(value = "nights", alternate = ["packageNights"]) val nights: Int,
        @SerializedName(value = "destDate", alternate = ["packageDestinationDate"])
        val destDate: String?,
        @SerializedName(value = "tags", alternate = ["packageTags"])
        val tags: List<String?>?,
        @SerializedName(value = "tripRoute", alternate = ["packageTripRoute"])
        val tripRoute: List<TripRoute?>?,
        @SerializedName(value = "dm", alternate = ["departureTimeMin"])
        val dm: Int,
        @SerializedName(value = "am", alternate = ["arrivalTimeMin"])
        val am: Int,
        @SerializedName(value = "bt", alternate = ["busType"])
        val busTravel: String,
        @SerializedName(value = "tpMsg", alternate = ["tupleMessage"])
        val tupleMsg: String?,
        @SerializedName("src")
        val src: String?,
        @SerializedName("dst")
        val dst: String?,
        @SerializedName(value = "cp", alternate = ["cancellationPolicy"])
        val cancellationPolicy: String?,
        @SerializedName(value = "totRt", alternate = ["totalRatings"])
        val totalRatings: Float?,
        @SerializedName(value = "ct", alternate = ["numberOfReviews"])
        val ratingCount: String? ,
        @SerializedName(value = "rbPrefIsNew", alternate = ["isNewBusOperator"])
        val isNewBusOperator: Boolean,
        @SerializedName(value = "dt", alternate = ["departureTime"])
        val departureTime: String,
        @SerializedName(value = "at", alternate = ["arrivalTime"]) val arrivalTime: String,
        @SerializedName(value = "dur", alternate = ["journeyDurationMin"])
        val journeyDuration: Int,
        @SerializedName("bpLt") val bpLt: List<BoardingPoint?>?,
        @SerializedName("dpLt") val dpLt: List<DroppingPoint?>?,
        @SerializedName(value = "issa", alternate = ["isSeatLayoutAvailable"])
        val isSeatAvailable: Boolean,
        @SerializedName(value = "iscs", alternate = ["isCabService"])
        val isCabService: Boolean,
        @SerializedName(value = "islt", alternate = ["isLiveTrackingAvailable"])
        val isLiveTrackingAvailable: Boolean,
        @SerializedName(value = "isbd", alternate = ["isBpDpOperatorSeatLayout"])
        val isBpDpRequired : Boolean,
        @SerializedName(value = "isso", alternate = ["isSoldOut"])
        val isSoldOut: Boolean,
        @SerializedName(value = "si", alternate = ["serviceId"])
        val si : String?,
        @SerializedName(value = "frLst", alternate = ["fareList"])
        val fares: List<Double?>?,
        @SerializedName(value = "dfrLst", alternate = ["discountedFareList"])
        val dfrLst: List<Double?>?,
        @SerializedName(value = "oid", alternate = ["operatorId"])
        val operatorId: Int,
        @SerializedName(value = "rid", alternate = ["routeId"])
        val routeId: Int,
        @SerializedName(value = "nsa", alternate = ["availableSeats"])
        val noOfSeatsAvailable: Int,
        @SerializedName(value = "ismt", alternate = ["isMticketEnabled"])
        val isMobileTicketEnabled: Boolean,
        @SerializedName(value = "Tvs", alternate = ["travelsName"])
        val travelsName: String,
        @SerializedName("inTransitOrigin")
        val inTransitOriginCity: String?,
        @SerializedName(value = "cmpg", alternate = ["operatorOfferCampaign"])
        val operatorOfferCampaign: RBPCampaignResponse?,
        @SerializedName(value = "lp", alternate = ["operatorLogoPath"])
        val operatorLogoPath: String?,
        @SerializedName(value = "igId", alternate = ["imageGalleryId"])
        val imageGalleryId: Int,
        @SerializedName(value = "isPc", alternate = ["isPartialCancellationAllowed"])
        val isPartialCancellationAllowed: Boolean,

        @SerializedName(value = "busTypeId")
        val busTypeId: Int,

        @SerializedName(value = "firstBpTime")
        val zCafeFirstBpTime: String?,

        @SerializedName(value = "bsi", alternate = ["busTypeGalleryImageId"])
        val busTypeGalleryImageId: Int,

        @SerializedName(value = "etaMin") val etaMin: Int?,

        @SerializedName(value = "rescheduleTime") val rescheduleTime: Int
    )

}
