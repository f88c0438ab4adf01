package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-arg constructor exists. Gson then keeps Kotlin
 * defaults, so an absent persistConnection reads as true and an absent type reads as empty.
 */
data class RideStatusUpdateResponse(

    @SerializedName("event_type")
    val eventType: String? = null,

    val type: String = "",

    @SerializedName("driverInfo")
    val driverInfo: DriverInfo? = null,

    @SerializedName("rideStatus")
    val rideStatus: String? = null,

    val authorization: Authorization?=null,

    val vehicle: Vehicle? = null,

    val breakup: List<Breakup>? = null,

    @SerializedName("totalPrice")
    val totalPrice: String? = null,

    @SerializedName("sessionId")
    val sessionId: String? = null,

    val neonOrderId: String? = null,

    val ondcOrderId : String? = null,

    val logoPath:String? = null,

    val vehicleDisplayName: String? = null,

    val providerLogoPath: String? = null,

    @SerializedName("providerName")
    val serviceProviderName: String? = null,

    @SerializedName("vehicleCategory")
    val rideType: String? = null,

    val txnId: String? = null,

    val start: Start? = null,

    val end: End? = null,

    val emergencyContact: List<Contacts>? = null,

    @SerializedName("persistConnection")
    val persistConnection: Boolean? = true
) : RideStatusResponse()
