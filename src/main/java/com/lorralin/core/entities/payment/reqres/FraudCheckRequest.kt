/*
 * Defines a request body for a fraud check, made of six optional sections: general booking and
 * contact data, card, bus journey, billing address, offer and client. Gson writes each property
 * under the JSON key given in its @SerializedName, so a property can be renamed without changing
 * the output, but the key strings must stay as they are. Every class here is @Parcelize
 * Parcelable, so the whole request can travel in an Intent or Bundle. Each nested type must itself
 * be Parcelable for the generated code to write the outer class.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All six sections are nullable but have no defaults, so callers must pass each one, even when it
 * is null. With Gson's default settings, a null section is left out of the JSON rather than
 * written as null.
 */
@Parcelize
data class FraudCheckRequest(

        @SerializedName("general")
        val general: General?,

        @SerializedName("cardDetails")
        val cardDetails: CardDetails?,

        @SerializedName("busDetails")
        val busDetails: BusDetails?,

        @SerializedName("address")
        val address: Address?,

        @SerializedName("offerDetails")
        val offerDetails: FraudCheckOfferDetails?,

        @SerializedName("clientDetails")
        val clientDetails: ClientDetails?

) : Parcelable {

        /**
         * Every field defaults to null, so a caller can name only the values it has, for example
         * General(emailId = e, phoneNumber = p). The booking amount is a String, so its formatting
         * is fixed by whoever builds it.
         */
        @Parcelize
        data class General(

                @SerializedName("deviceFingerPrintId")
                val deviceFingerPrintId: String? = null,

                @SerializedName("emailId")
                val emailId: String? = null,

                @SerializedName("phoneNumber")
                val phoneNumber: String? = null,

                @SerializedName("bookingAmount")
                val bookingAmount: String? = null,

                @SerializedName("primaryPaxFirstName")
                val primaryPaxFirstName: String? = null,

                @SerializedName("primaryPaxLastName")
                val primaryPaxLastName: String? = null,

                @SerializedName("businessUnit")
                val businessUnit: String? = null,

                @SerializedName("clientCountry")
                val clientCountry: String? = null,

                @SerializedName("clientCity")
                val clientCity: String? = null,

                @SerializedName("signupDate")
                val signupDate: String? = null

        ) : Parcelable

        /**
         * Unlike General, these fields have no defaults, so all five must be given on
         * construction, with null for any unknown value.
         */
        @Parcelize
        data class Address(

                @SerializedName("billerStreet")
                val billerStreet: String?,

                @SerializedName("billerCity")
                val billerCity: String?,

                @SerializedName("billerState")
                val billerState: String?,

                @SerializedName("billerCountry")
                val billerCountry: String?,

                @SerializedName("billerPin")
                val billerPin: String?

        ) : Parcelable

        /**
         * The construction rule is the same as for Address: five nullable arguments with no
         * defaults, each of which must be passed.
         */
        @Parcelize
        data class CardDetails(

                @SerializedName("cardNumber")
                val cardNumber: String?,

                @SerializedName("nameOnCard")
                val nameOnCard: String?,

                @SerializedName("expiryMonth")
                val expiryMonth: String?,

                @SerializedName("expiryYear")
                val expiryYear: String?,

                @SerializedName("cardToken")
                val cardToken: String?

        ) : Parcelable

        /**
         * Both fields are non-null and have no defaults, so a ClientDetails cannot be built in
         * Kotlin without both a client id and a currency code.
         */
        @Parcelize
        data class ClientDetails(

                @SerializedName("clientId")
                val clientId: Int,

                @SerializedName("currencyCode")
                val currencyCode: String

        ) : Parcelable

        /**
         * offerCode may be null, but pgTypeId and bankId are plain Int, so a number, possibly 0,
         * is always serialized for them.
         */
        @Parcelize
        data class FraudCheckOfferDetails(

                @SerializedName("offerCode")
                val offerCode: String?,

                @SerializedName("pgTypeId")
                val pgTypeId: Int,

                @SerializedName("bankId")
                val bankId: Int

        ) : Parcelable

        /**
         * Most fields default to null, but busIsRefundable, busTotalPassenger and
         * noOfHoursUntilDeparture do not, so they must always be supplied, with null allowed.
         * Because they follow defaulted parameters, callers that skip earlier fields must pass
         * them by name. The property foreignerIds is written under the key foreignerId. Each
         * ...Nos field and its singular partner are separate JSON keys.
         */
        @Parcelize
        data class BusDetails(

                @SerializedName("busDepartDate")
                val busDepartDate: String? = null,

                @SerializedName("busDepartTime")
                val busDepartTime: String? = null,

                @SerializedName("busFromCity")
                val busFromCity: String? = null,

                @SerializedName("busToCity")
                val busToCity: String? = null,

                @SerializedName("busSeatType")
                val busSeatType: String? = null,

                @SerializedName("busJourneyType")
                val busJourneyType: String? = null,

                @SerializedName("busIsRefundable")
                val busIsRefundable: Boolean?,

                @SerializedName("busTotalPassenger")
                val busTotalPassenger: Int?,

                @SerializedName("noOfHoursUntilDeparture")
                val noOfHoursUntilDeparture: Long?,

                @SerializedName("passportNos")
                val passportNos: String? = null,

                @SerializedName("dniIdentificationNos")
                val dniIdentificationNos: String? = null,

                @SerializedName("citizenshipIdNos")
                val citizenshipIdNos: String? = null,

                @SerializedName("foreignerIdNos")
                val foreignerIdNos: String? = null,

                @SerializedName("nitNos")
                val nitNos: String? = null,

                @SerializedName("identityNos")
                val identityNos: String? = null,

                @SerializedName("passport")
                val passport: String? = null,

                @SerializedName("dniIdentification")
                val dniIdentification: String? = null,

                @SerializedName("citizenshipId")
                val citizenshipId: String? = null,

                @SerializedName("foreignerId")
                val foreignerIds: String? = null,

                @SerializedName("nit")
                val nit: String? = null,

                @SerializedName("identityNumber")
                val identityNumber: String? = null,

                @SerializedName("operatorName")
                val operatorName: String? = null

        ) : Parcelable
}
