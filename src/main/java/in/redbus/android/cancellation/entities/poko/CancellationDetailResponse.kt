/*
 * Holds a booking's cancellation details as read from JSON by Gson. The outer class carries the
 * trip and order fields, with nested lists of passengers and add-ons.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the JSON key, so a Kotlin property can be renamed without changing
 * parsing. addOns, pnr, status, type and tcpPromotionalText are declared nullable.
 */
data class CancellationDetailResponse(
    @SerializedName("addOns")val addOns: List<AddOn>?,
    @SerializedName("bpName")val bpName: String,
    @SerializedName("bpTime")val bpTime: String,
    @SerializedName("custInfo")val passengers: List<Passenger>,
    @SerializedName("dpName")val dpName: String,
    @SerializedName("dpTime")val dpTime: String,
    @SerializedName("dst")val dst: String,
    @SerializedName("isPartiallyCancellable")val isPartiallyCancellable: Boolean,
    @SerializedName("orderUuid")val orderUuid: String,
    @SerializedName("pnr")val pnr: String?,
    @SerializedName("src")val src: String,
    @SerializedName("status")val status: String?,
    @SerializedName("travels")val travels: String,
    @SerializedName("type")val type: String?,
    @SerializedName("uuid")val uuid: String,
    @SerializedName("tcpPromotionalText")val tcpPromotionalText: String?
) {
    /**
     * Holds one entry of the JSON custInfo array. Its own isPartiallyCancellable flag sits beside
     * the booking-level flag of the same name.
     */
    data class Passenger(
        @SerializedName("age")val age: Int,
        @SerializedName("gender")val gender: String?,
        @SerializedName("isPartiallyCancellable")val isPartiallyCancellable: Boolean,
        @SerializedName("name")val name: String,
        @SerializedName("seat")val seat: String
    )
    /**
     * The JSON key isCancelAllowed is read into the property isVisible.
     */
    data class AddOn(
        @SerializedName("quantity")val quantity: Int,
        @SerializedName("subTitle")val subTitle: String?,
        @SerializedName("title")val title: String,
        @SerializedName("uuid")val uuid: String,
        @SerializedName("isCancelAllowed")val isVisible: Boolean
    )
}
