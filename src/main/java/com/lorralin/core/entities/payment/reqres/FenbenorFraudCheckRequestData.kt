/*
 * Describes the JSON body of a fraud-check request for an order, built as one immutable object and
 * turned into JSON by Gson. Each @SerializedName fixes the key sent, so a Kotlin property can be
 * renamed without changing the JSON. The top-level class holds order totals and identifiers and
 * nests objects for the client, customer, billing address and payment, plus lists of discounts,
 * line items and passengers. No methods run here, and every non-null field must be supplied when
 * the object is built.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from property names: orderUUID goes out as "id", orderCreationTime as
 * "created_at", tripDetails as "line_items" and businessUnit as "referring_site". Only
 * discountDetails may be null at this level, and under Gson's default settings a null list is left
 * out of the JSON rather than written as null.
 */
data class FenbenorFraudCheckRequestData (
    @SerializedName("cart_token")
    val cartToken: String,

    @SerializedName("client_details")
    val clientDetails: ClientDetails,

    @SerializedName("created_at")
    val orderCreationTime: String,
    //Currency in which the payment and booking is made ex-INR,USD etc.
    @SerializedName("currency")
    val currency: String,
    @SerializedName("customer")
    val customerDetails: UserDetails,

    @SerializedName("billing_address")
    val billingAddress: BillingAddress,

    @SerializedName("discount_codes")
    val discountDetails: List<OfferDetails>?,

    //User email address
    @SerializedName("email")
    val email: String,

    @SerializedName("id")
    val orderUUID: String,

    @SerializedName("line_items")
    val tripDetails: List<TripDetails>,

    //Travellers Details
    @SerializedName("passengers")
    val passengersDetails: List<Passenger>,
    @SerializedName("payment_details")
    val paymentDetails: PaymentDetails,

    // domain name of our website
    @SerializedName("referring_site")
    val businessUnit: String,
    @SerializedName("total_discounts")
    val totalDiscountAmount: Double,
    @SerializedName("total_price")
    val totalPrice: Double,
) {
    /**
     * loginStatus is a free-form String sent as "account_type", while loginDate and userID may be
     * null. The orderCount default of 1 applies only when Kotlin code constructs the object
     * without passing that argument.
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
        val orderCount: Int = 1,
    )

    enum class LoginStatus(){
        REGISTERED,
        GUEST
    }

    data class ClientDetails (
        @SerializedName("user_agent")
        val userAgent: String
    )
    data class BillingAddress (
        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("last_name")
        val lastName: String
    )

    /**
     * Both fields are nullable, so an entry can carry a code with no amount or an amount with no
     * code.
     */
    data class OfferDetails(
        @SerializedName("amount")
        val offerAmount: Double?,
        @SerializedName("code")
        val offerCode: String?
    )

    /**
     * The route fields, such as cities, dates and carrier, are nullable. price, orderID,
     * journeyType (sent as "route_index"), productType, category and noOfSeats (sent as
     * "quantity") are required.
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

    /**
     * Either card field may be null, but installments and clientId are required. clientId keeps a
     * camelCase key, unlike the snake_case keys used elsewhere.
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

}
