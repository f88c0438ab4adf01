/*
 * Describes the JSON body of an order fraud check as Kotlin data classes that Gson maps through
 * their SerializedName keys. The top-level class holds the order totals, customer, billing,
 * payment, passengers and line items, each with its own nested type. Kotlin property names often
 * differ from the wire keys, such as tripDetails sent as line_items and businessUnit sent as
 * referring_site, so the annotation, not the property name, fixes the JSON shape.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields such as discountDetails may be null; with Gson's default settings a null
 * property is left out of the JSON rather than written as null.
 */
data class FenbenorFraudCheckRequestData(
    @SerializedName("cart_token")
    val cartToken: String,

    @SerializedName("client_details")
    val clientDetails: ClientDetails,

    @SerializedName("created_at")
    val orderCreationTime: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("customer")
    val customerDetails: UserDetails,

    @SerializedName("billing_address")
    val billingAddress: BillingAddress,

    @SerializedName("discount_codes")
    val discountDetails: List<OfferDetails>?,

    @SerializedName("email")
    val email: String,

    @SerializedName("id")
    val orderUUID: String,

    @SerializedName("line_items")
    val tripDetails: List<TripDetails>,

    @SerializedName("passengers")
    val passengersDetails: List<Passenger>,

    @SerializedName("payment_details")
    val paymentDetails: PaymentDetails,

    @SerializedName("referring_site")
    val businessUnit: String,

    @SerializedName("total_discounts")
    val totalDiscountAmount: Double,

    @SerializedName("total_price")
    val totalPrice: Double
) {
    data class ClientDetails(
        @SerializedName("user_agent")
        val userAgent: String
    )

    /**
     * orderCount is 1 when an instance is built in Kotlin without it; Gson parses a class with no
     * no-argument constructor without running the constructor, so the default and the non-null
     * types are not applied to parsed JSON.
     */
    data class UserDetails(
        @SerializedName("first_name")
        val loginUserFirstName: String,
        @SerializedName("last_name")
        val loginUserLastName: String,
        @SerializedName("account_type")
        val loginStatus: String,
        @SerializedName("created_at")
        val loginDate: String?,
        @SerializedName("email")
        val loginEmailID: String,
        @SerializedName("id")
        val userID: String?,
        @SerializedName("phone")
        val loginPhoneNum: String,
        @SerializedName("verified_email")
        val isEmailVerified: Boolean,
        @SerializedName("verified_phone")
        val isPhoneNumVerified: Boolean,
        @SerializedName("orders_count")
        val orderCount: Int = 1
    )

    /**
     * Both fields are nullable, so a discount entry can be sent without an amount or a code.
     */
    data class OfferDetails(
        @SerializedName("amount")
        val offerAmount: Double?,
        @SerializedName("code")
        val offerCode: String?
    )

    /**
     * Each entry is one trip line item; journeyType carries the route_index number and noOfSeats
     * the quantity, both plain Ints with no range checks here.
     */
    data class TripDetails(
        @SerializedName("arrival_city")
        val arrivalCity: String?,
        @SerializedName("arrival_date")
        val arrivalDate: String?,
        @SerializedName("carrier_name")
        val operatorName: String?,
        @SerializedName("departure_city")
        val departureCity: String?,
        @SerializedName("departure_country_code")
        val departureCountryCode: String?,
        @SerializedName("departure_date")
        val departureDate: String?,
        @SerializedName("leg_id")
        val routeId: String?,
        @SerializedName("price")
        val price: Double,
        @SerializedName("product_id")
        val orderID: String,
        @SerializedName("route_index")
        val journeyType: Int,
        @SerializedName("title")
        val busTitle: String?,
        @SerializedName("product_type")
        val productType: String,
        @SerializedName("category")
        val category: String,
        @SerializedName("quantity")
        val noOfSeats: Int
    )


    /**
     * Both card fields are nullable, so a payment may carry a token, a number, both or neither.
     */
    data class PaymentDetails(
        @SerializedName("card_token")
        val cardToken: String?,
        @SerializedName("credit_card_number")
        val cardNumber: String?,
        @SerializedName("installments")
        val installments: Int,
        @SerializedName("clientId")
        val clientId: String
    )

    data class Passenger(
        @SerializedName("document_number")
        val documentNumber: String,
        @SerializedName("document_type")
        val documentType: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String
    )

    data class BillingAddress(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
    )

    /**
     * Holds the two login states as constants; loginStatus is a String, so nothing in this class
     * ties its value to them.
     */
    enum class LoginStatus {
        REGISTERED, GUEST
    }
}
