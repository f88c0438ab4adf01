/*
 * Holds a JSON response mapped by Gson through `@SerializedName`, with no logic of its own. The
 * top-level class carries flat route, seat, payment and crew values and links to three nested
 * types: a list of `BoReqParameters` (each may hold one `LayOverData`), one
 * `LocationSearchParameters`, and a string-keyed map of `PersuasionValue`. Where an annotation
 * lists `alternate` names, Gson accepts either key spelling. If both spellings appear in one
 * object, the value read last is kept.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this without calling the constructor, because the class has no no-arg constructor.
 * So a missing key leaves a non-null Int, Boolean or Float field at 0, false or 0.0 rather than
 * failing, and only the `?` fields show absence as null. `viaRoutes` ("viaRoutes") and
 * `viaRoutesV2` ("viaRt") read separate keys and are both kept. `isRestStop` is an Int, not a
 * Boolean, so callers compare it against a number.
 */
@Deprecated("Flatten the hierarchy")
data class ProgramFeatureResponse(
        @SerializedName(value = "boReqParm", alternate = ["boReqParams"]) val boReqParm: List<BoReqParameters>?,
        @SerializedName(value = "LocationSearchParams", alternate = ["locationSearchParams"]) val locationSearchParams: LocationSearchParameters?,
        @SerializedName("Eta") val eta: Int,
        @SerializedName("viaRoutes") val viaRoutes: String?,
        @SerializedName("viaRt") val viaRoutesV2: String?,
        @SerializedName("vRtInfo") val vRTInfo: String?,
        @SerializedName(value = "viaBP", alternate = ["viaBp"]) val viaBp: String?,
        @SerializedName("serviceStartingPoint") val serviceStartPoint: String?,
        @SerializedName("inTransit") val isInTransitEnabled: Boolean,
        @SerializedName(value ="payatbus", alternate = ["payAtBus"]) val isPayAtBus: Boolean,
        @SerializedName("forcedSeats") val forcedSeats: String?,
        @SerializedName("busImageCount") val busImageCount: Int,
        @SerializedName(value = "viaroutecount", alternate = ["viaRouteCount"]) val viaRoutesCount: Int?,
        @SerializedName("persuasion") val persuasionValues: Map<String, PersuasionValue>?,
        @SerializedName("isLastBooked") val isLastBooked: Boolean,
        @SerializedName(value = "SoDist", alternate = ["isSocialDistanceSeat"]) val isSocialDistanceSeat: Boolean,
        @SerializedName(value = "SoDistBlockType", alternate = ["socialDistanceType"]) val socialDistanceType: String?,
        @SerializedName(value = "LastBusRating", alternate = ["lastBusRating"]) val lastBusRating: Float,
        @SerializedName("VehicleNo") val vehicleNo: String?,
        @SerializedName("DriverMobile") val driverMobile: String?,
        @SerializedName("DriverName") val mDriverName: String?,
        @SerializedName("CroNo") val mCroNo: String?,
        @SerializedName("CroName") val mCroName: String?,
        @SerializedName("LastUpdatedTime") val lastUpdatedTime: String?,
        @SerializedName("GpsQuality") val gpsQuality: String?,
        @SerializedName("LastBPCrossed") val lastBPCrossed: String?,
        @SerializedName("isRestStop") val isRestStop: Int,
        @SerializedName("rIsc") val risc: String?,
        @SerializedName("isFlexiOp") val isFlexiOp: Boolean,
        @SerializedName("allowLadyNextToMale") val allowLadyNextToMale: Boolean,
        @SerializedName("allowLadiesToBookDoubleSeats") val allowLadiesToBookDoubleSeats: Boolean,
        @SerializedName("isSC") val isStageCarrier: Boolean
) {
    // Every field here is nullable. A missing `isExactMatch` is therefore null rather than false,
    // and callers must decide what null means.
    @Deprecated("Flatten the hierarchy")
    data class LocationSearchParameters(
            @SerializedName("isExactMatch") val isExactMatch: Boolean?,
            @SerializedName("sourceBp") val sourceBp: String?,
            @SerializedName("destinationDp") val destinationDp: String?,
            @SerializedName("bpId") val bpId: Int?,
            @SerializedName("dpId") val dpId: Int?
    )

    // Each entry of `boReqParm` is one of these. Its five Boolean flags fall back to false when
    // their key is absent.
    @Deprecated("Flatten the hierarchy")
    data class BoReqParameters(
            @SerializedName("isBpDpSl") val isBpDpSl: Boolean,
            @SerializedName("isBpDpTb") val isBpDpTb: Boolean,
            @SerializedName("isSingleLadies") val isSingleLadies: Boolean,
            @SerializedName("isAvailSrCitizen") val isAvailSrCitizen: Boolean,
            @SerializedName("isAvailCatCard") val isAvailCatCard: Boolean,
            @SerializedName("reschedulePolicy") val reschedulePolicy: String?,
            @SerializedName("layoverData") val layOverData: LayOverData?
    )
    {
        /**
         * All times are kept as raw strings exactly as received. Nothing here parses or checks
         * their format.
         */
        data class LayOverData(
                @SerializedName("cityName")val cityName: String?,
                @SerializedName("bpName")val bpName: String?,
                @SerializedName("droppingTime") val droppingTime: String?,
                @SerializedName("boardingTime") val boardingTime: String?,
                @SerializedName("journeyTime")val journeyTime: String?
        )
    }

    // Used as the value type of the `persuasion` map. A JSON object without a `percentile` key
    // yields `percentile` 0.0.
    @Deprecated("Flatten the hierarchy")
    data class PersuasionValue (
        @SerializedName("percentile") val percentile: Float
    )
}
