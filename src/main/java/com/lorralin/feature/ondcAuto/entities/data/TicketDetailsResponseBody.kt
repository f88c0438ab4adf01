/*
 * Maps the ticket-details JSON response onto Gson-annotated data classes: one top-level record for
 * order, ride, price and trip endpoints, with nested classes for driver, vehicle, fare lines,
 * authorization and locations. Every property is nullable with a null default, and the
 * @SerializedName keys, not the Kotlin names, must match the payload.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use, so absent keys stay null. Note that "orderStatus" lands in status while "rideStatus" lands
 * separately in ride_status.
 */
data class TicketDetailsResponseBody(
    @SerializedName("categoryDisplayName")
    val categoryDisplayName: String? = null,

    @SerializedName("order_id")
    val order_id: String? = null,

     @SerializedName("providerId")
    val providerId: String? = null,

    @SerializedName("orderStatus")
    val status: String? = null,

    @SerializedName("driverInfo")
    val driver_info: DriverInfo? = null,

    @SerializedName("vehicle")
    val vehicle: Vehicle? = null,

    @SerializedName("breakup")
    val breakup: List<Breakup>? = null,

    @SerializedName("totalPrice")
    val total_price: String? = null,

    @SerializedName("rideStatus")
    val ride_status: String? = null,

    @SerializedName("authorization")
    val authorization: Authorization? = null,

    @SerializedName("sessionId")
    val sessionId: String? = null,

    @SerializedName("neonOrderId")
    val neonOrderId: String? = null,

    @SerializedName("txnId")
    val txnId: String? = null,

    @SerializedName("start")
    val start: OndcAutoLocation? = null,

    @SerializedName("logoPath")
    val logo_path: String? = null,

    @SerializedName("end")
    val end: OndcAutoLocation? = null,

    @SerializedName("providerLogoPath")
    val provider_logopath: String? = null,

    @SerializedName("vehicleDisplayName")
    val vehicleDisplayName: String? = null,

    @SerializedName("doj")
    val doj: String? = null,

    @SerializedName("rideId")
    val rideId: String? = null,

     @SerializedName("refunds")
    val refundData: List<Refund>? = null,
){

    data class DriverInfo(
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("name")
        val name: String? = null
    )

    data class Vehicle(
        @SerializedName("category")
        val category: String? = null,
        @SerializedName("make")
        val make: String? = null,
        @SerializedName("model")
        val model: String? = null,
        @SerializedName("registration")
        val registration: String? = null
    )

    // Gson matches keys case-sensitively, so the payload must use capitalized "Value" and "Title";
    // both stay strings, so amounts are not parsed here.
    data class Breakup(
        @SerializedName("Value")
        val value: String? = null,
        @SerializedName("Title")
        val title: String? = null
    )

    data class Authorization(
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("type")
        val type: String? = null
    )

    // Used for both start and end of the trip.
    data class OndcAutoLocation(
        @SerializedName("location")
        val location: String? = null,
        @SerializedName("address")
        val address: String? = null,
    )
}
