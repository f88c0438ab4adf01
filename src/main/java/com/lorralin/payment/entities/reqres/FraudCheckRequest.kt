/*
 * Describes the JSON body of a fraud-check request as a Gson-mapped tree: one top-level object
 * holding six sections (general customer and booking data, card, bus journey, billing address,
 * offer, and client), each a nested data class. Every field carries an explicit @SerializedName,
 * so a Kotlin property can be renamed without changing its JSON key. Any whole section may be
 * null, and Gson's default settings leave null fields out when serializing.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * None of the six sections has a default value, so every call site must pass each one, even if
 * only as null.
 */
data class FraudCheckRequest(
    @SerializedName(value = "general")
    val general: General?,
    @SerializedName(value = "cardDetails")
    val cardDetails: CardDetails?,
    @SerializedName(value = "busDetails")
    val busDetails: BusDetails?,
    @SerializedName(value = "address")
    val address: Address?,
    @SerializedName(value = "offerDetails")
    val offerDetails: FraudCheckOfferDetails?,
    @SerializedName(value = "clientDetails")
    val clientDetails: ClientDetails?
) {
    /**
     * Every field defaults to null, so a caller can name just the values it has, e.g.
     * General(emailId = e, phoneNumber = p), and the rest stay null. The booking amount is held as
     * text, so its format is whatever the caller supplies.
     */
    data class General(
        @SerializedName(value = "deviceFingerPrintId")
        val deviceFingerPrintId: String? = null,
        @SerializedName(value = "emailId")
        val emailId: String? = null,
        @SerializedName(value = "phoneNumber")
        val phoneNumber: String? = null,
        @SerializedName(value = "bookingAmount")
        val bookingAmount: String? = null,
        @SerializedName(value = "primaryPaxFirstName")
        val primaryPaxFirstName: String? = null,
        @SerializedName(value = "primaryPaxLastName")
        val primaryPaxLastName: String? = null,
        @SerializedName(value = "businessUnit")
        val businessUnit: String? = null,
        @SerializedName(value = "clientCountry")
        val clientCountry: String? = null,
        @SerializedName(value = "clientCity")
        val clientCity: String? = null,
        @SerializedName(value = "signupDate")
        val signupDate: String? = null
    )

    /**
     * With no defaults, all five card values must be passed, by position or by name, though each
     * may be null.
     */
    data class CardDetails(
        @SerializedName(value = "cardNumber")
        val cardNumber: String?,
        @SerializedName(value = "nameOnCard")
        val nameOnCard: String?,
        @SerializedName(value = "expiryMonth")
        val expiryMonth: String?,
        @SerializedName(value = "expiryYear")
        val expiryYear: String?,
        @SerializedName(value = "cardToken")
        val cardToken: String?
    )

    /**
     * Only the refundable flag, passenger count and hours until departure lack defaults, so those
     * three must always be passed (null is allowed); the rest default to null. The property
     * foreignerIds is written under the key "foreignerId", unlike every other field here, whose
     * key matches its name. The plural "...Nos" fields and their singular counterparts are
     * separate keys.
     */
    data class BusDetails(
        @SerializedName(value = "busDepartDate")
        val busDepartDate: String? = null,
        @SerializedName(value = "busDepartTime")
        val busDepartTime: String? = null,
        @SerializedName(value = "busFromCity")
        val busFromCity: String? = null,
        @SerializedName(value = "busToCity")
        val busToCity: String? = null,
        @SerializedName(value = "busSeatType")
        val busSeatType: String? = null,
        @SerializedName(value = "busJourneyType")
        val busJourneyType: String? = null,
        @SerializedName(value = "busIsRefundable")
        val busIsRefundable: Boolean?,
        @SerializedName(value = "busTotalPassenger")
        val busTotalPassenger: Int?,
        @SerializedName(value = "noOfHoursUntilDeparture")
        val noOfHoursUntilDeparture: Long?,
        @SerializedName(value = "passportNos")
        val passportNos: String? = null,
        @SerializedName(value = "dniIdentificationNos")
        val dniIdentificationNos: String? = null,
        @SerializedName(value = "citizenshipIdNos")
        val citizenshipIdNos: String? = null,
        @SerializedName(value = "foreignerIdNos")
        val foreignerIdNos: String? = null,
        @SerializedName(value = "nitNos")
        val nitNos: String? = null,
        @SerializedName(value = "identityNos")
        val identityNos: String? = null,
        @SerializedName(value = "passport")
        val passport: String? = null,
        @SerializedName(value = "dniIdentification")
        val dniIdentification: String? = null,
        @SerializedName(value = "citizenshipId")
        val citizenshipId: String? = null,
        @SerializedName(value = "foreignerId")
        val foreignerIds: String? = null,
        @SerializedName(value = "nit")
        val nit: String? = null,
        @SerializedName(value = "identityNumber")
        val identityNumber: String? = null,
        @SerializedName(value = "operatorName")
        val operatorName: String? = null
    )

    /**
     * Billing address parts have no defaults, so all five must be passed, though any may be null.
     */
    data class Address(
        @SerializedName(value = "billerStreet")
        val billerStreet: String?,
        @SerializedName(value = "billerCity")
        val billerCity: String?,
        @SerializedName(value = "billerState")
        val billerState: String?,
        @SerializedName(value = "billerCountry")
        val billerCountry: String?,
        @SerializedName(value = "billerPin")
        val billerPin: String?
    )

    /**
     * pgTypeId and bankId are non-null Int values, so they are always written to the JSON, even
     * when 0, while offerCode may be null.
     */
    data class FraudCheckOfferDetails(
        @SerializedName(value = "offerCode")
        val offerCode: String?,
        @SerializedName(value = "pgTypeId")
        val pgTypeId: Int,
        @SerializedName(value = "bankId")
        val bankId: Int
    )

    /**
     * Both fields are non-null, so a client id and a currency code must be given whenever this
     * section is present.
     */
    data class ClientDetails(
        @SerializedName(value = "clientId")
        val clientId: Int,
        @SerializedName(value = "currencyCode")
        val currencyCode: String
    )
}
