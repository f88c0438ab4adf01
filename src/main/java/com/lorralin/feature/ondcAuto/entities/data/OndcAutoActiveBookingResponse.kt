/*
 * Carries one active auto booking read by Gson from JSON, with order, driver, vehicle, price,
 * route, status and logo data in one flat object.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so absent JSON keys stay null; only orderId reads from a differently
 * named key, order_id.
 */
data class OndcAutoActiveBookingResponse(
    val providerId: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("driverInfo")
    val driverInfo: DriverInfo? = null,
    val vehicle: Vehicle? = null,
    @SerializedName("totalPrice")
    val totalPrice: String? = null,
    val source: String? = null,
    val destination: String? = null,
    @SerializedName("rideStatus")
    val rideStatus: String? = null,
    val authorization: Authorization? = null,
    val sessionId: String? = null,
    val txnId: String? = null,
    val orderStatus: String? = null,
    @SerializedName("logoPath")
    val logoPath: String? = null,
    @SerializedName("providerLogopath")
    val providerLogopath: String? = null,
    val vehicleDisplayName: String? = null,
    val start: Start? = null,
    val end: End? = null
)
