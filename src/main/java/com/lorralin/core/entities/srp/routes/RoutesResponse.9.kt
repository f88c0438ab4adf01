package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only groups the nested response types.
 */
class RoutesResponse {

    /**
     * Each field with an alternate name reads either JSON key: "dm" or "departureTimeMin" both
     * fill dm. If both keys appear in one object, the one read last wins. When serialized, only
     * the value name ("dm") is written. Property names can be renamed freely, because the JSON key
     * comes only from the annotation: "isCounterOnly" fills isOfflineReschedule.
     */
    data class Inventory(
        @SerializedName("convenienceFee")
        val cf: Double?,
        @SerializedName("payAtBus")
        val payAtBus: Boolean?,
        @SerializedName(alternate = ["isFlexiOperator"], value = "isFlexiOp")
        val isFlexiOperator: Boolean,
        @SerializedName(alternate = ["packageIternaryId"], value = "IternaryId")
        val iternaryId: Int,
        @SerializedName(alternate = ["packageDays"], value = "days")
        val days: Int,
        @SerializedName(alternate = ["packageNights"], value = "nights")
        val nights: Int,
        @SerializedName(alternate = ["packageDestinationDate"], value = "destDate")
        val destDate: String?,
        @SerializedName(alternate = ["packageTags"], value = "tags")
        val tags: List<String>?,
        @SerializedName(alternate = ["packageTripRoute"], value = "tripRoute")
        val tripRoute: List<TripRoute>?,
        @SerializedName(alternate = ["departureTimeMin"], value = "dm")
        val dm: Int,
        @SerializedName(alternate = ["arrivalTimeMin"], value = "am")
        val am: Int,
        @SerializedName(alternate = ["busType"], value = "bt")
        val busTravel: String,
        @SerializedName(alternate = ["tupleMessage"], value = "tpMsg")
        val tupleMsg: String?,
        @SerializedName("src")
        val src: String?,
        @SerializedName("dst")
        val dst: String?,
        @SerializedName(alternate = ["cancellationPolicy"], value = "cp")
        val cancellationPolicy: String?,
        @SerializedName(alternate = ["totalRatings"], value = "totRt")
        val totalRatings: Float?,
        @SerializedName(alternate = ["numberOfReviews"], value = "ct")
        val ratingCount: String?,
        @SerializedName(alternate = ["isNewBusOperator"], value = "rbPrefIsNew")
        val isNewBusOperator: Boolean,
        @SerializedName(alternate = ["departureTime"], value = "dt")
        private val departureTime: String,
        @SerializedName(alternate = ["isSeatLayoutAvailable"], value = "issa")
        val isSeatAvailable: Boolean,
        @SerializedName(alternate = ["isCabService"], value = "iscs")
        val  isCabService: Boolean ,
        @SerializedName(alternate = ["isLiveTrackingAvailable"], value = "islt")
        val isLiveTrackingAvailable: Boolean,
        @SerializedName(alternate = ["isBpDpOperatorSeatLayout"], value = "isbd")
        val isBpDpRequired: Boolean,
        @SerializedName(alternate = ["isSoldOut"], value = "isso")
        val  isSoldOut: Boolean,
        @SerializedName(alternate = ["isMticketEnabled"], value = "ismt")
        val  isMobileTicketEnabled: Boolean,
        @SerializedName(alternate = ["isPartialCancellationAllowed"], value = "isPc")
        val isPartialCancellationAllowed: Boolean,
        @SerializedName("isCounterOnly")
        val isOfflineReschedule: String?,
        @SerializedName(alternate = ["isAc"], value = "IsAc")
        val  isAc: Boolean?,
        @SerializedName(alternate = ["isNonAc"], value = "IsNonAc")
        val isNonAc: Boolean?,
        @SerializedName(alternate = ["isSeater"], value = "IsSeater")
        val  isSeater: Boolean?,
        @SerializedName(alternate = ["isSleeper"], value = "IsSleeper")
        val  isSleeper: Boolean?,
        @SerializedName("isFerry")
        val  isFerry: Boolean,
        @SerializedName("isFerryExactMatch")
        val  isFerryExactMatch: Boolean ,
        @SerializedName(alternate = ["isBusPassAvailable"], value = "isBusPass")
        val  isBusPass: Boolean ,
        @SerializedName(alternate = ["busEnRoute"], value = "enR")
        val isLmbEnRouteBus: Boolean ,
        @SerializedName(alternate = ["isOpenTicket"], value = "isOT")
        val  isOT: Boolean,
        @SerializedName(alternate = ["isPreviousViewedBus"], value = "pvb")
        val isPreviouslyBookedBus: Boolean,
        @SerializedName("isRtc")
        val  isRtc: Boolean,
        @SerializedName("isRbCampaignEnabled")
        val isRbCampaignEnabled: Boolean,
        @SerializedName(alternate = ["isElectricVehicle"], value = "isEv")
        val  isEv: Boolean?,
        @SerializedName("inTransit")
        val  isInTransitEnabled: Boolean,
        @SerializedName("isLastBooked")
        val isLastBooked: Boolean,
        @SerializedName(alternate = ["isSocialDistanceSeat"], value = "SoDist")
        val  isSocialDistanceSeat: Boolean,
        @SerializedName("isRestStop")
        val  isRestStop: Int,
        @SerializedName("isSC")
        val  isStageCarrier: Boolean,
        @SerializedName("isMerge")
        val  isMerge: Int?,
        @SerializedName("isPerzHandPickedInv")
        val  isPerzHandPickedInv: Boolean
    ) {


        // This replaces the generated data-class toString. Every name interpolated here must
        // resolve to a member of this class, so renaming or removing a property also means editing
        // this string. Private departureTime is printed too, so log output exposes it even though
        // callers cannot read it.
        override fun toString(): String {
            return "Inventory(cf=$cf, payAtBus=$payAtBus, isFlexiOperator=$isFlexiOperator, iternaryId=$iternaryId, days=$days, nights=$nights, destDate=$destDate, tags=$tags, tripRoute=$tripRoute, dm=$dm, am=$am, busTravel=$busTravel, tupleMsg=$tupleMsg, src=$src, dst=$dst, cancellationPolicy=$cancellationPolicy, totalRatings=$totalRatings, ratingCount=$ratingCount, isNewBusOperator=$isNewBusOperator, departureTime=$departureTime, arrivalTime=$arrivalTime, journeyDuration=$journeyDuration, bpLt=$bpLt, dpLt=$dpLt, isSeatAvailable=$isSeatAvailable, isCabService=$isCabService, isLiveTrackingAvailable=$isLiveTrackingAvailable, isBpDpRequired=$isBpDpRequired, isSoldOut=$isSoldOut, si=$si, fares=$fares, dfrLst=$dfrLst, operatorId=$operatorId, routeId=$routeId, noOfSeatsAvailable=$noOfSeatsAvailable, isMobileTicketEnabled=$isMobileTicketEnabled, travelsName=$travelsName, inTransitOriginCity=$inTransitOriginCity, operatorOfferCampaign=$operatorOfferCampaign, operatorLogoPath=$operatorLogoPath, imageGalleryId=$imageGalleryId, isPartialCancellationAllowed=$isPartialCancellationAllowed, busTypeId=$busTypeId, zCafeFirstBpTime=$zCafeFirstBpTime, busTypeGalleryImageId=$busTypeGalleryImageId, etaMin=$etaMin, totalSeatCount=$totalSeatCount, rescheduleTime=$rescheduleTime, rescheduleCharge=$rescheduleCharge, viaCity=$viaCity, featureList=$featureList, programList=$programList, isOfflineReschedule=$isOfflineReschedule, standardBpName=$standardBpName, standardDpName=$standardDpName, stdBpTime=$stdBpTime, stdDpTime=$stdDpTime, stdBpIdentifier=$stdBpIdentifier, stdDpIdentifier=$stdDpIdentifier, singleSeatCount=$singleSeatCount, roundTrpAdultFare=$roundTrpAdultFare, roundTrpChildFare=$roundTrpChildFare, childFare=$childFare, seatsPerTransaction=$seatsPerTransaction, vendorCampaignDetail=$vendorCampaignDetail, isAc=$isAc, isNonAc=$isNonAc, isSeater=$isSeater, isSleeper=$isSleeper, cheaperThanTerminal=$cheaperThanTerminal, isFerry=$isFerry, onwardFirstFerryTime=$onwardFirstFerryTime, onwardLastFerryTime=$onwardLastFerryTime, roundFirstFerryTime=$roundFirstFerryTime, roundLastFerryTime=$roundLastFerryTime, isFerryExactMatch=$isFerryExactMatch, maxChildAge=$maxChildAge, minAdultAge=$minAdultAge, openingGateTime=$openingGateTime, closingGateTime=$closingGateTime, noOfFerry=$noOfFerry, isBusPass=$isBusPass, busPassText=$busPassText, busPassDiscount=$busPassDiscount, isLmbEnRouteBus=$isLmbEnRouteBus, isOT=$isOT, perzFilterData=$perzFilterData, isPreviouslyBookedBus=$isPreviouslyBookedBus, eligibleNudges=$eligibleNudges, vehicleNumber=$vehicleNumber, isRtc=$isRtc, tuplePos=$tuplePos, sponsorListingData=$sponsorListingData, srcCountry=$srcCountry, desCountry=$desCountry, bpDistance=$bpDistance, dpDistance=$dpDistance, bpCount=$bpCount, dpCount=$dpCount, isRbCampaignEnabled=$isRbCampaignEnabled, amenityCodeList=$amenityCodeList, isEv=$isEv, prefBpName=$prefBpName, prefDpName=$prefDpName, fbc=$fbc, boReqParm=$boReqParm, locationSearchParams=$locationSearchParams, eta=$eta, viaRoutes=$viaRoutes, viaRoutesV2=$viaRoutesV2, vRTInfo=$vRTInfo, viaBp=$viaBp, serviceStartPoint=$serviceStartPoint, isInTransitEnabled=$isInTransitEnabled, forcedSeats=$forcedSeats, busImageCount=$busImageCount, viaRoutesCount=$viaRoutesCount, persuasionValues=$persuasionValues, isLastBooked=$isLastBooked, isSocialDistanceSeat=$isSocialDistanceSeat, socialDistanceType=$socialDistanceType, lastBusRating=$lastBusRating, vehicleNo=$vehicleNo, driverMobile=$driverMobile, mDriverName=$mDriverName, mCroNo=$mCroNo, mCroName=$mCroName, lastUpdatedTime=$lastUpdatedTime, gpsQuality=$gpsQuality, lastBPCrossed=$lastBPCrossed, isRestStop=$isRestStop, risc=$risc, allowLadyNextToMale=$allowLadyNextToMale, allowLadiesToBookDoubleSeats=$allowLadiesToBookDoubleSeats, isStageCarrier=$isStageCarrier, ageParams=$ageParams, cfLabelConfig=$cfLabelConfig, stageCarriage=$stageCarriage, busLeft=$busLeft, bestPriceOffer=$bestPriceOffer, hideSeatCount=$hideSeatCount, isMerge=$isMerge, boCutoffTime=$boCutoffTime, repeatSession=$repeatSession, isPerzHandPickedInv=$isPerzHandPickedInv, ferryDetails=$ferryDetails, layoverDataItems=$layoverDataItems, connectedBusType=$connectedBusType)"
        }
        // Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson uses
        // that constructor, which lets these defaults apply. An absent key therefore yields 0, the
        // same as an explicit 0, so callers cannot tell "not sent" from a zero age.
        data class AgeParams(
            @SerializedName("min_child_age")
        val minChildAge: Int = 0,
            @SerializedName("max_child_age")
        val maxChildAge: Int = 0,
            @SerializedName("min_adult_age")
        val minAdultAge: Int = 0
    )

    }
}
