package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * The nested classes are not inner, so Gson can build them without an OrderInfoResponse instance.
 */
class OrderInfoResponse {

    /**
     * Gson does not call Kotlin constructors here, so a missing key leaves even a non-null
     * property such as uuId or itemType holding null.
     */
    data class FareBreakUpResponse(
        @SerializedName("isSelected")
        val isSelected: Boolean,
        @SerializedName("itemFB")
        val itemFareBreakUp: List<ItemFbResponse>,
        @SerializedName("itemOption")
        val itemOption: Int,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("uuid")
        val uuId: String,
        @SerializedName("category")
        val category: String?
    ) {
        data class ItemFbResponse(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("componentType")
            val componentType: String,
            @SerializedName("currency")
            val currency: String,
            @SerializedName("displayName")
            val displayName: String?,
            @SerializedName("type")
            val type: String,
        )
    }

    data class FerryReturnTripInfo(
        @SerializedName("arrCountry")
        val arrCountry: String?,
        @SerializedName("bpName")
        val bpName: String?,
        @SerializedName("bpTime")
        val bpTime: String?,
        @SerializedName("dpCountry")
        val dpCountry: String?,
        @SerializedName("dpName")
        val dpName: String?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("dstName")
        val dstName: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("srcName")
        val srcName: String?,
        @SerializedName("travelsName")
        val travelsName: String?,

    )

    /**
     * The JSON keys differ from the property names here: "quantity" fills journeyType, "title"
     * fills insuranceProviderName and "productID" fills insuranceId. Renaming a property leaves
     * the wire format unchanged; only the annotation sets the key.
     */
    data class InsuranceInfo(
        @SerializedName("price")
        val price: Double,
        @SerializedName("quantity")
        val journeyType: Int,
        @SerializedName("title")
        val insuranceProviderName: String,
        @SerializedName("productID")
        val insuranceId: String,
        @SerializedName("category")
        val category: String,
        @SerializedName("productType")
        val productType: String
    )

    /**
     * Every field is private and has no getter, so Gson's reflection is the only thing that writes
     * or reads them. The "ItineraryData" key must match that exact capitalisation.
     */
    class ItemInfoResponse(
        @SerializedName("hasLayover")
        private val hasLayover: Boolean,

        @SerializedName("layoverData")
        private val layOverData: LayOverData?,

        @SerializedName("name")
        private val name: String?,

        @SerializedName("activityName")
        private val activityName: String?,

        @SerializedName("bpName")
        private val bpName: String?,

        @SerializedName("bpTime")
        private val bpTime: String?,

        @SerializedName("bpAddress")
        private val bpAddress: String?,

        @SerializedName("dpAddress")
        private val dpAddress: String?,

        @SerializedName("busType")
        private val busType: String?,

        @SerializedName("cancellationReason")
        private val cancellationReason: Any?,

        @SerializedName("doj")
        private val doj: String?,

        @SerializedName("dpName")
        private val dpName: String?,

        @SerializedName("dpTime")
        private val dpTime: String?,

        @SerializedName("dstCode")
        private val dstCode: String?,

        @SerializedName("dstName")
        private val dstName: String?,

        @SerializedName("duration")
        private val duration: Int?,

        @SerializedName("isReschedulable")
        private val isReschedulable: Boolean?,

        @SerializedName("itemType")
        private val itemType: String,

        @SerializedName("ItineraryData")
        private val itineraryData: Any?,

        @SerializedName("journeyType")
        private val journeyType: String,

        ) {

    }
}
