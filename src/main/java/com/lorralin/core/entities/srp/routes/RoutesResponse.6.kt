package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Empty outer class that groups the route-search response models, such as Inventory.
 */
class RoutesResponse {

    data class Inventory(
        @SerializedName("convenienceFee")
        val cf: Double?,
        @SerializedName("payAtBus")
        val payAtBus: Boolean?,
        @SerializedName(value = "isFlexiOp", alternate = ["isFlexiOperator"])
        val isFlexiOperator: Boolean,
        @SerializedName(value = "IternaryId", alternate = ["packageIternaryId"])
        val iternaryId: Int,
        @SerializedName(value = "days", alternate = ["packageDays"])
        val days: Int,
        @SerializedName(value = "nights", alternate = ["packageNights"])
        val nights: Int,
        @SerializedName(value = "destDate", alternate = ["packageDestinationDate"])
        val destDate: String?,
        @SerializedName(value = "tags", alternate = ["packageTags"])
        val tags: List<String>?,
        @SerializedName(value = "tripRoute", alternate = ["packageTripRoute"])
        val tripRoute: List<TripRoute>?,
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
        val ratingCount: String?,
        @SerializedName(value = "rbPrefIsNew", alternate = ["isNewBusOperator"])
        val isNewBusOperator: Boolean,
        @SerializedName(value = "dt", alternate = ["departureTime"])
        val departureTime: String,
        @SerializedName(value = "at", alternate = ["arrivalTime"])
        val arrivalTime: String,
        @SerializedName(value = "dur", alternate = ["journeyDurationMin"])
        val journeyDuration: Int,
        @SerializedName("bpLt")
        val bpLt: List<BoardingPoint>?,
        @SerializedName("dpLt")
        val dpLt: List<DroppingPoint>?,
        @SerializedName(value = "issa", alternate = ["isSeatLayoutAvailable"])
        val isSeatAvailable: Boolean,
        @SerializedName(value = "iscs", alternate = ["isCabService"])
        val isCabService: Boolean,
        @SerializedName(value = "islt", alternate = ["isLiveTrackingAvailable"])
        val isLiveTrackingAvailable: Boolean,
        @SerializedName(value = "isbd", alternate = ["isBpDpOperatorSeatLayout"])
        val isBpDpRequired: Boolean,
        @SerializedName(value = "isso", alternate = ["isSoldOut"])
        val isSoldOut: Boolean,
        @SerializedName(value = "si", alternate = ["serviceId"])
        val si: String?,
        @SerializedName(value = "frLst", alternate = ["fareList"])
        val fares: List<Double>?,
        @SerializedName(value = "dfrLst", alternate = ["discountedFareList"])
        val dfrLst: List<Double>?,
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
        @SerializedName("busTypeId")
        val busTypeId: Int,
        @SerializedName("firstBpTime")
        val zCafeFirstBpTime: String?,
        @SerializedName(value = "bsi", alternate = ["busTypeGalleryImageId"])
        val busTypeGalleryImageId: Int,
        @SerializedName("etaMin")
        val etaMin: Int?,
        @SerializedName("rescheduleTime")
        val rescheduleTime: Int
    ) {
        // This hand-written equals replaces the one a data class generates. The generated version
        // compares only primary-constructor properties. This one also compares the properties
        // declared in the class body, from totalSeatCount onward. Two inventories that share every
        // constructor value but differ in, say, forcedSeats or tuplePos are therefore not equal
        // here. Any property added later has to be listed below, or differences in it will be
        // ignored.
        override fun equals(other: Any?): Boolean {
            // Same reference is always equal, which skips the long field walk below.
            if (this === other) return true
            // A data class is final, so this check admits only Inventory instances. The smart cast
            // lets every later line read other's properties without casting.
            if (other !is Inventory) return false

            // Nullable fields compare with ==, so two nulls count as equal and null never equals a
            // value. For cf, null and 0.0 are different.
            if (cf != other.cf) return false
            if (payAtBus != other.payAtBus) return false
            if (isFlexiOperator != other.isFlexiOperator) return false
            if (iternaryId != other.iternaryId) return false
            if (days != other.days) return false
            if (nights != other.nights) return false
            if (destDate != other.destDate) return false
            // Lists compare element by element in order. The same tags in a different order make
            // the inventories unequal, while two empty lists are equal.
            if (tags != other.tags) return false
            if (tripRoute != other.tripRoute) return false
            if (dm != other.dm) return false
            if (am != other.am) return false
            if (busTravel != other.busTravel) return false
            if (tupleMsg != other.tupleMsg) return false
            if (src != other.src) return false
            if (dst != other.dst) return false
            if (cancellationPolicy != other.cancellationPolicy) return false
            // Fractional values such as totalRatings must match exactly. A rating of 4.0 and one
            // of 3.9999 are not equal.
            if (totalRatings != other.totalRatings) return false
            if (ratingCount != other.ratingCount) return false
            if (isNewBusOperator != other.isNewBusOperator) return false
            if (departureTime != other.departureTime) return false
            if (arrivalTime != other.arrivalTime) return false
            if (journeyDuration != other.journeyDuration) return false
            if (bpLt != other.bpLt) return false
            if (dpLt != other.dpLt) return false
            if (isSeatAvailable != other.isSeatAvailable) return false
            if (isCabService != other.isCabService) return false
            if (isLiveTrackingAvailable != other.isLiveTrackingAvailable) return false
            if (isBpDpRequired != other.isBpDpRequired) return false
            if (isSoldOut != other.isSoldOut) return false
            if (si != other.si) return false
            if (fares != other.fares) return false
            if (dfrLst != other.dfrLst) return false
            if (operatorId != other.operatorId) return false
            if (routeId != other.routeId) return false
            if (noOfSeatsAvailable != other.noOfSeatsAvailable) return false
            if (isMobileTicketEnabled != other.isMobileTicketEnabled) return false
            if (travelsName != other.travelsName) return false
            if (inTransitOriginCity != other.inTransitOriginCity) return false
            // This delegates to RBPCampaignResponse's own equals. Whether two campaigns match
            // depends on that class, not on anything here.
            if (operatorOfferCampaign != other.operatorOfferCampaign) return false
            if (operatorLogoPath != other.operatorLogoPath) return false
            if (imageGalleryId != other.imageGalleryId) return false
            if (isPartialCancellationAllowed != other.isPartialCancellationAllowed) return false
            if (busTypeId != other.busTypeId) return false
            if (zCafeFirstBpTime != other.zCafeFirstBpTime) return false
            if (busTypeGalleryImageId != other.busTypeGalleryImageId) return false
            if (etaMin != other.etaMin) return false
            // From this line on, every compared property is declared in the class body rather than
            // the constructor. Their values come from however the body sets them, not from the
            // constructor arguments.
            if (totalSeatCount != other.totalSeatCount) return false
            if (rescheduleTime != other.rescheduleTime) return false
            if (rescheduleCharge != other.rescheduleCharge) return false
            if (viaCity != other.viaCity) return false
            if (featureList != other.featureList) return false
            if (programList != other.programList) return false
            if (isOfflineReschedule != other.isOfflineReschedule) return false
            if (standardBpName != other.standardBpName) return false
            if (standardDpName != other.standardDpName) return false
            if (stdBpTime != other.stdBpTime) return false
            if (stdDpTime != other.stdDpTime) return false
            if (stdBpIdentifier != other.stdBpIdentifier) return false
            if (stdDpIdentifier != other.stdDpIdentifier) return false
            if (singleSeatCount != other.singleSeatCount) return false
            // These fare, discount, distance and rating fields are compared with compareTo rather
            // than !=. Two values count as equal only when compareTo returns 0, so the result
            // follows that type's ordering rather than its equals.
            if (roundTrpAdultFare.compareTo(other.roundTrpAdultFare) != 0) return false
            if (roundTrpChildFare.compareTo(other.roundTrpChildFare) != 0) return false
            if (childFare.compareTo(other.childFare) != 0) return false
            if (seatsPerTransaction != other.seatsPerTransaction) return false
            if (vendorCampaignDetail != other.vendorCampaignDetail) return false
            if (isAc != other.isAc) return false
            if (isNonAc != other.isNonAc) return false
            if (isSeater != other.isSeater) return false
            if (isSleeper != other.isSleeper) return false
            if (cheaperThanTerminal != other.cheaperThanTerminal) return false
            if (isFerry != other.isFerry) return false
            if (onwardFirstFerryTime != other.onwardFirstFerryTime) return false
            if (onwardLastFerryTime != other.onwardLastFerryTime) return false
            if (roundFirstFerryTime != other.roundFirstFerryTime) return false
            if (roundLastFerryTime != other.roundLastFerryTime) return false
            if (isFerryExactMatch != other.isFerryExactMatch) return false
            if (maxChildAge != other.maxChildAge) return false
            if (minAdultAge != other.minAdultAge) return false
            if (openingGateTime != other.openingGateTime) return false
            if (closingGateTime != other.closingGateTime) return false
            if (noOfFerry != other.noOfFerry) return false
            if (isBusPass != other.isBusPass) return false
            if (busPassText != other.busPassText) return false
            // busPassDiscount uses the same compareTo rule as the fares above.
            if (busPassDiscount.compareTo(other.busPassDiscount) != 0) return false
            if (isLmbEnRouteBus != other.isLmbEnRouteBus) return false
            if (isOT != other.isOT) return false
            if (perzFilterData != other.perzFilterData) return false
            if (isPreviouslyBookedBus != other.isPreviouslyBookedBus) return false
            if (eligibleNudges != other.eligibleNudges) return false
            if (vehicleNumber != other.vehicleNumber) return false
            if (isRtc != other.isRtc) return false
            if (tuplePos != other.tuplePos) return false
            if (sponsorListingData != other.sponsorListingData) return false
            if (srcCountry != other.srcCountry) return false
            if (desCountry != other.desCountry) return false
            // Boarding- and dropping-point distances also use the compareTo rule.
            if (bpDistance.compareTo(other.bpDistance) != 0) return false
            if (dpDistance.compareTo(other.dpDistance) != 0) return false
            if (bpCount != other.bpCount) return false
            if (dpCount != other.dpCount) return false
            if (isRbCampaignEnabled != other.isRbCampaignEnabled) return false
            if (amenityCodeList != other.amenityCodeList) return false
            if (isEv != other.isEv) return false
            if (prefBpName != other.prefBpName) return false
            if (prefDpName != other.prefDpName) return false
            if (fbc != other.fbc) return false
            if (boReqParm != other.boReqParm) return false
            if (locationSearchParams != other.locationSearchParams) return false
            if (eta != other.eta) return false
            if (viaRoutes != other.viaRoutes) return false
            if (viaRoutesV2 != other.viaRoutesV2) return false
            if (vRTInfo != other.vRTInfo) return false
            if (viaBp != other.viaBp) return false
            if (serviceStartPoint != other.serviceStartPoint) return false
            if (isInTransitEnabled != other.isInTransitEnabled) return false
            if (forcedSeats != other.forcedSeats) return false
            if (busImageCount != other.busImageCount) return false
            if (viaRoutesCount != other.viaRoutesCount) return false
            if (persuasionValues != other.persuasionValues) return false
            if (isLastBooked != other.isLastBooked) return false
            if (isSocialDistanceSeat != other.isSocialDistanceSeat) return false
            if (socialDistanceType != other.socialDistanceType) return false
            // lastBusRating uses the compareTo rule, unlike totalRatings, which uses ==.
            if (lastBusRating.compareTo(other.lastBusRating) != 0) return false
            if (vehicleNo != other.vehicleNo) return false
            if (driverMobile != other.driverMobile) return false
            if (mDriverName != other.mDriverName) return false
            if (mCroNo != other.mCroNo) return false
            if (mCroName != other.mCroName) return false
            if (lastUpdatedTime != other.lastUpdatedTime) return false
            if (gpsQuality != other.gpsQuality) return false
            if (lastBPCrossed != other.lastBPCrossed) return false
            if (isRestStop != other.isRestStop) return false
            if (risc != other.risc) return false
            if (allowLadyNextToMale != other.allowLadyNextToMale) return false
            if (allowLadiesToBookDoubleSeats != other.allowLadiesToBookDoubleSeats) return false
            if (isStageCarrier != other.isStageCarrier) return false
            if (ageParams != other.ageParams) return false
            if (cfLabelConfig != other.cfLabelConfig) return false
            if (stageCarriage != other.stageCarriage) return false
            if (busLeft != other.busLeft) return false
            if (bestPriceOffer != other.bestPriceOffer) return false
            if (hideSeatCount != other.hideSeatCount) return false
            if (isMerge != other.isMerge) return false
            if (boCutoffTime != other.boCutoffTime) return false
            if (repeatSession != other.repeatSession) return false
            if (isPerzHandPickedInv != other.isPerzHandPickedInv) return false
            if (ferryDetails != other.ferryDetails) return false
            if (layoverDataItems != other.layoverDataItems) return false
            if (connectedBusType != other.connectedBusType) return false

            // This is reached only after every listed property has matched, so true means the two
            // objects agree on all of them.
            return true
        }

    }
}
