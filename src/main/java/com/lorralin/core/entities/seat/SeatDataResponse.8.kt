package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

class SeatDataResponse {

    data class Param42(
        @SerializedName("reschedulePolicy")
        val reschedulePolicy: Any?
    ) {
        /**
         * Any? fields hold whatever Gson builds for the JSON value (map, list, Double or String),
         * so callers must check the type first.
         */
        data class BoReqParams(
            @SerializedName("isAvailCatCard")
            val isAvailCatCard: Boolean,
            @SerializedName("isAvailReschedule")
            val isAvailReschedule: Boolean,
            @SerializedName("isAvailSrCitizen")
            val isAvailSrCitizen: Boolean,
            @SerializedName("isBpDpSl")
            val isBpDpSl: Boolean,
            @SerializedName("isBpDpTb")
            val isBpDpTb: Boolean,
            @SerializedName("isCounterOnly")
            val isCounterOnly: Any?,
            @SerializedName("isSingleLadies")
            val isSingleLadies: Boolean,
            @SerializedName("reschedulePolicy")
            val reschedulePolicy: String,
            @SerializedName("viaPlaces")
            val viaPlaces: Any?,
            @SerializedName("viaRtDisplay")
            val viaRtDisplay: Boolean
        )

        data class MandateFields(
            @SerializedName("AND")
            val aND: List<Int>,
            @SerializedName("OR")
            val oR: List<OR>
        ) {
            data class OR(
                @SerializedName("2")
                val x2: List<Int>
            )
        }

        /**
         * Gson fills fields reflectively, so a key missing from the JSON leaves these non-null
         * Strings null. Keys are numeric strings, prefixed with x because Kotlin names can't start
         * with a digit.
         */
        data class PriceDescriptor(
            @SerializedName("19")
            val x19: String,
            @SerializedName("25")
            val x25: String,
            @SerializedName("40")
            val x40: String
        )

        data class ServiceNotes(
            @SerializedName("CHILD")
            val cHILD: String,
            @SerializedName("LUG")
            val lUG: String,
            @SerializedName("PETS")
            val pETS: String
        )
    }
}
