/*
 * Gson maps a boarding-pass JSON reply onto these classes by the serialized keys: gate, vendor
 * trip id, fare and a list of per-seat QR entries. Every field, and each list element, may be
 * null.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class BoardingPassDetailsResponse(
    @SerializedName("gateNumber")
    val gateNumber: String? = null,
    @SerializedName("vendorTripID")
    val vendorTripId: String? = null,
    @SerializedName("qrDetails")
    val qrDetails: List<QrDetail?>? = null,
    @SerializedName("fare")
    val fare: String? = null,
) {
    /**
     * Each entry pairs a seat number with its QR code and byte-code string, and any of the three
     * may be absent.
     */
    data class QrDetail(
        @SerializedName("SeatNo")
        val seatNo: String? = null,
        @SerializedName("qrCode")
        val qrCode: String? = null,
        @SerializedName("byteCodeString")
        val byteCodeString: String? = null,
    )
}
