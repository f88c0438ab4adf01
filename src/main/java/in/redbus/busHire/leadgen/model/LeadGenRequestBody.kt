/*
 * Holds the fields of one request for JSON, and Gson maps each Kotlin property to the PascalCase
 * key in its SerializedName annotation. Every field is a nullable var, so a caller may build the
 * object with nulls and set values later, before serialization.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

/**
 * Dates, passenger count and contact details are strings, while WhatsAppConsent and IsAirport are
 * integers rather than booleans like the other flags.
 */
data class LeadGenRequestBody(
    @SerializedName("BoardingPoint")
    var boardingPoint: String?,
    @SerializedName("BoardingPointId")
    var boardingPointId: String?,
    @SerializedName("BusType")
    var busType: String?,
    @SerializedName("DestCityName")
    var destCityName: String?,
    @SerializedName("DestinationId")
    var destinationId: String?,
    @SerializedName("DOJEnd")
    var dojEnd: String?,
    @SerializedName("DOJStart")
    var dojStart: String?,
    @SerializedName("Email")
    var email: String?,
    @SerializedName("IsAgreedForSocialDistancing")
    var isAgreedForSocialDistancing: Boolean?,
    @SerializedName("IsApp")
    var isApp: Boolean?,
    @SerializedName("IsOutstation")
    var isOutstation: Boolean?,
    @SerializedName("IsRoundTrip")
    var isRoundTrip: Boolean?,
    @SerializedName("Mobile")
    var mobile: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("NumOfPax")
    var numOfPax: String?,
    @SerializedName("OnwardViaRoutes")
    var onwardViaRoutes: String?,
    @SerializedName("RequestNotes")
    var requestNotes: String?,
    @SerializedName("WhatsAppConsent")
    var whatsAppConsent: Int?,
    @SerializedName("IsAirport")
    var isAirport: Int?,
)
