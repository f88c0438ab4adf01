/*
 * Describes an order as nested, immutable Kotlin data classes whose JSON shape comes from Gson's
 * SerializedName keys rather than from the property names. The outer class holds the order totals
 * and the customer, billing, payment and client data. It also holds lists of discounts, line items
 * and passengers, each typed by one of the nested classes. Every value is set through a
 * constructor, so the whole object must be built before it is serialized.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * A property can be renamed without changing the JSON as long as its annotation stays, since keys
 * such as line_items and referring_site come from the annotation, not from names like tripDetails
 * or businessUnit. Only discountDetails may be null at this level; under Gson's default settings a
 * null field is left out of the output.
 */
data class FenbenorFraudCheckRequestData(
    @SerializedName("cart_token") val cartToken: String,
    @SerializedName("client_details") val clientDetails: ClientDetails,
    @SerializedName("created_at") val orderCreationTime: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("customer") val customerDetails: UserDetails,
    @SerializedName("billing_address") val billingAddress: BillingAddress,
    @SerializedName("discount_codes") val discountDetails: List<OfferDetails>?,
    @SerializedName("email") val email: String,
    @SerializedName("id") val orderUUID: String,
    @SerializedName("line_items") val tripDetails: List<TripDetails>,
    @SerializedName("passengers") val passengersDetails: List<Passenger>,
    @SerializedName("payment_details") val paymentDetails: PaymentDetails,
    @SerializedName("referring_site") val businessUnit: String,
    @SerializedName("total_discounts") val totalDiscountAmount: Double,
    @SerializedName("total_price") val totalPrice: Double

    ) {
    /**
     * No field in this file has this enum type; loginStatus below is a plain String, so it can
     * hold any text, not only these two names.
     */
    enum class LoginStatus {
        REGISTERED,
        GUEST
    }

    data class OfferDetails(
        @SerializedName("amount") val offerAmount: Double?,
        @SerializedName("code") val offerCode: String?

    )

    /**
     * orderCount falls back to 1 only when a Kotlin caller leaves it out; userID and loginDate are
     * the only nullable fields.
     */
    data class UserDetails(
        @SerializedName("first_name") val loginUserFirstName: String,
        @SerializedName("last_name") val loginUserLastName: String,
        @SerializedName("account_type") val loginStatus: String,
        @SerializedName("created_at") val loginDate: String?,
        @SerializedName("email") val loginEmailID: String,
        @SerializedName("id") val userID: String?,
        @SerializedName("phone") val loginPhoneNum: String,
        @SerializedName("verified_email") val isEmailVerified: Boolean,
        @SerializedName("verified_phone") val isPhoneNumVerified: Boolean,
        @SerializedName("orders_count") val orderCount: Int = 1
    )

    /**
     * Each entry is one line item; price and noOfSeats are kept apart and no line total is
     * computed here, and journeyType is sent as an Int under route_index.
     */
    data class TripDetails(
        @SerializedName("arrival_city") val arrivalCity: String?,
        @SerializedName("arrival_date") val arrivalDate: String?,
        @SerializedName("carrier_name") val operatorName: String?,
        @SerializedName("departure_city") val departureCity: String?,
        @SerializedName("departure_country_code") val departureCountryCode: String?,
        @SerializedName("departure_date") val departureDate: String?,
        @SerializedName("leg_id") val routeId: String?,
        @SerializedName("price") val price: Double,
        @SerializedName("product_id") val orderID: String,
        @SerializedName("route_index") val journeyType: Int,
        @SerializedName("title") val busTitle: String?,
        @SerializedName("product_type") val productType: String,
        @SerializedName("category") val category: String,
        @SerializedName("quantity") val noOfSeats: Int

    )

    data class ClientDetails(
        @SerializedName("user_agent") val userAgent: String
    )

    /**
     * cardToken and cardNumber are both nullable, so either, both or neither may be set, while
     * installments and clientId are required.
     */
    data class PaymentDetails(
        @SerializedName("card_token") val cardToken: String?,
        @SerializedName("credit_card_number") val cardNumber: String?,
        @SerializedName("installments") val installments: Int,
        @SerializedName("clientId") val clientId: String
    )

    data class Passenger(
        @SerializedName("document_number") val documentNumber: String,
        @SerializedName("document_type") val documentType: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String

    )

    data class BillingAddress(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String
    )
}
