/*
 * Assembles a fraud-check request for an order from its order info, fare split, selected payment
 * instrument, passenger list and login data. getFenbenorFraudCheckRequest is the only public entry
 * point. It calls buildTripDetails for the onward leg, and again for the return leg when
 * isRoundTripBooking is set. It then builds the payment, passenger, user, discount and billing
 * sections and wraps them in a RiskifedFraudCheckRequest. splitName breaks single name strings
 * into parts, and passengerName is object-level state that the passenger loop writes and the
 * user-name logic reads right after.
 */
package com.lorralin.payment.builders

import com.lorralin.core.utils.AppUtils
import com.lorralin.payment.entities.reqres.CreateOrderRequest
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.reqres.RiskifedFraudCheckRequest
import com.lorralin.payment.entities.reqres.FenbenorFraudCheckRequestData
import com.lorralin.payment.utilities.DocumentTypeIdentifierUtilities
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import `in`.redbus.android.App
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.util.Utils

object FenbenorFraudCheckBuilder {

    /**
     * Holds the first passenger's "firstName lastName", set during getFenbenorFraudCheckRequest
     * and used there as the signed-in user's name when the login response has no display name;
     * being on the singleton, it keeps its value between calls.
     */
    private var passengerName = ""

    /**
     * Returns one or two entries for a leg: an insurance entry when insuranceInfo is present, then
     * always a bus entry. For example, fare 1000.0 with insurance priced 50.0 gives [insurance
     * 50.0, bus 950.0]; without insurance it gives [bus 1000.0].
     */
    private fun buildTripDetails(
        itemInfo: OrderInfoResponse.ItemInfoResponse?,
        fare: Double,
        insuranceInfo: OrderInfoResponse.InsuranceInfo?,
        orderCreationTime: String,
        passengerCount: Int,
        journeyId: Int,
    ): ArrayList<FenbenorFraudCheckRequestData.TripDetails> {
        val tripDetailsList = ArrayList<FenbenorFraudCheckRequestData.TripDetails>()
        // Insurance goes in as its own trip entry; its price is taken out of the bus fare below
        val insuranceAmount = insuranceInfo?.let {
            tripDetailsList.add(
                FenbenorFraudCheckRequestData.TripDetails(
                    arrivalCity = null,
                    arrivalDate = null,
                    operatorName = null,
                    departureCity = null,
                    departureCountryCode = null,
                    departureDate = null,
                    routeId = null,
                    price = it.price,
                    orderID = it.insuranceId,
                    journeyType = it.journeyType,
                    busTitle = it.insuranceProviderName,
                    category = it.productType,
                    productType = it.category,
                    noOfSeats = passengerCount,
                ),
            )
            // The let block yields this price as insuranceAmount; when insuranceInfo is null the
            // elvis gives 0.0, so the bus entry keeps the whole fare.
            it.price
        } ?: 0.0

        // With no itemInfo, the text fields become empty strings and both dates fall back to
        // orderCreationTime, so the bus entry is still sent; routeId alone may stay null.
        tripDetailsList.add(
            FenbenorFraudCheckRequestData.TripDetails(
                arrivalCity = itemInfo?.dstName ?: "",
                arrivalDate = itemInfo?.dpTime ?: orderCreationTime,
                operatorName = itemInfo?.travelsName ?: "",
                departureCity = itemInfo?.srcName ?: "",
                departureCountryCode = AppUtils.getAppCountryISO(),
                departureDate = itemInfo?.bpTime ?: orderCreationTime,
                routeId = itemInfo?.routeId,
                price = fare - insuranceAmount,
                orderID = itemInfo?.uuId ?: "",
                journeyType = journeyId,
                busTitle = itemInfo?.busType ?: "",
                category = "Travel",
                productType = "Bus Tickets",
                noOfSeats = passengerCount,
            ),
        )
        return tripDetailsList
    }

    /**
     * Splits at the first space only: "Ana Maria Lopez" gives ("Ana", "Maria Lopez"), "Ana" gives
     * ("Ana", ""), and null or "" gives ("", "").
     */
    private fun splitName(fullName: String?): Pair<String, String> {
        if (fullName.isNullOrEmpty()) {
            return "" to ""
        }

        // limit = 2 keeps everything after the first space together as the last-name part.
        val parts = fullName.split(" ", limit = 2)
        return if (parts.isNotEmpty() && parts.size > 1) {
            parts[0] to parts[1]
        } else {
            fullName to ""
        }
    }

    /**
     * Builds the full request; orderCreationTime doubles as the date fallback for trips, and with
     * isRoundTripBooking the second element of itemInfoResponse is read for the return leg. Trip
     * entries come out in order: onward insurance, onward bus, then return insurance and return
     * bus.
     */
    fun getFenbenorFraudCheckRequest(
        cartToken: String,
        itemInfoResponse: List<OrderInfoResponse.ItemInfoResponse>?,
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        offerResponse: OrderInfoResponse.OfferResponse?,
        loginResponse: RBLoginResponse?,
        orderCreationTime: String,
        passengersList: List<CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>,
        customerInfo: OrderInfoResponse.CustomerInfo?,
        insuranceInfo: List<OrderInfoResponse.InsuranceInfo>?,
        orderId: String,
        walletInfo: OrderInfoResponse.RedBusWalletResponse?,
        orderFareSplitResponse: OrderInfoResponse.OrderFareSplitResponse?,
        clientId: Int,
        isUserSignedIn: Boolean,
        isRoundTripBooking: Boolean = false,
    ): RiskifedFraudCheckRequest {
        val tripDetailsList = ArrayList<FenbenorFraudCheckRequestData.TripDetails>()
        // The onward leg uses the first item and first insurance entry; a missing fare split makes
        // the onward fare 0.0.
        val onwardItemInfo = itemInfoResponse?.first()
        val onwardFare = orderFareSplitResponse?.totalOnwardFare ?: 0.0
        val onwardInsuranceInfo = insuranceInfo?.firstOrNull()

        tripDetailsList.addAll(
            buildTripDetails(
                itemInfo = onwardItemInfo,
                fare = onwardFare,
                insuranceInfo = onwardInsuranceInfo,
                orderCreationTime = orderCreationTime,
                passengerCount = passengersList.size,
                journeyId = 1,
            ),
        )

        // The return leg is tagged journeyId 2. getOrNull means a booking with only one insurance
        // entry adds no return insurance row, so the full return fare goes on the return bus
        // entry.
        if (isRoundTripBooking) {
            val returnItemInfo = itemInfoResponse?.get(1)
            val returnFare = orderFareSplitResponse?.totalReturnFare ?: 0.0
            val returnInsuranceInfo = insuranceInfo?.getOrNull(1)

            tripDetailsList.addAll(
                buildTripDetails(
                    itemInfo = returnItemInfo,
                    fare = returnFare,
                    insuranceInfo = returnInsuranceInfo,
                    orderCreationTime = orderCreationTime,
                    passengerCount = passengersList.size,
                    journeyId = 2,
                ),
            )
        }

        val appDetails = FenbenorFraudCheckRequestData.ClientDetails(
            userAgent = Utils.getUserAgent(),
        )
        // Starts as the caller's clientId; only the branch for instruments that are neither a
        // saved nor a new card replaces it with the instrument's own clientId.
        var bankNumber = clientId.toString()
        val paymentDetails = selectedPaymentInstrumentState.run {
            // The saved-card check comes first, so a saved-card selection is reported as such even
            // if a card draft also exists.
            val savedCardState = selectedPaymentInstrumentState.paymentInstrumentState as? PaymentInstrumentState.SavedCardState
            val addNewCardState = selectedPaymentInstrumentState.cardDraftState

            when {
                savedCardState != null -> {
                    val cardToken = savedCardState.savedCard.cardToken
                    // Installments default to 1 when the field is absent or not numeric: "3" gives
                    // 3, "abc" gives 1.
                    val installmentNumber = additionalFieldState?.additionalFields
                        ?.get("Installments_Number")
                        ?.fieldValue
                        ?.toIntOrNull() ?: 1
                    val cardNumber = savedCardState.savedCard.cardNumber

                    FenbenorFraudCheckRequestData.PaymentDetails(
                        cardToken = cardToken,
                        cardNumber = cardNumber,
                        installments = installmentNumber,
                        clientId = bankNumber,
                    )
                }

                // A newly typed card has no token yet, so only the entered card number is sent.
                addNewCardState != null -> {
                    val installmentNumber = additionalFieldState?.additionalFields
                        ?.get("Installments_Number")
                        ?.fieldValue
                        ?.toIntOrNull() ?: 1
                    val cardNumber = addNewCardState.cardNumberState.cardNumber
                    FenbenorFraudCheckRequestData.PaymentDetails(
                        cardToken = "",
                        cardNumber = cardNumber,
                        installments = installmentNumber,
                        clientId = bankNumber,
                    )
                }

                else -> {
                    // Any other instrument sends no card data, only the installment count and the
                    // instrument's clientId.
                    val installmentNumber = additionalFieldState?.additionalFields
                        ?.get("Installments_Number")
                        ?.fieldValue
                        ?.toIntOrNull() ?: 1
                    bankNumber = paymentInstrumentState.paymentInstrumentData.clientId.toString()

                    FenbenorFraudCheckRequestData.PaymentDetails(
                        cardToken = "",
                        cardNumber = "",
                        installments = installmentNumber,
                        clientId = bankNumber,
                    )
                }
            }
        }

        val passengers = ArrayList<FenbenorFraudCheckRequestData.Passenger>()
        var mInfo = ""
        var mInfoType = ""
        // Each passenger's first name is read from key "4", else key "27", else ""; the last name
        // from key "28" falls back to that first name. The document type and number come as a
        // (type, number) pair.
        for (request in passengersList) {
            val firstName = request.paxList["4"] as String?
                ?: request.paxList["27"] as String? ?: ""
            val lastName = request.paxList["28"] as String?
                ?: firstName
            val identifierDetails = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(
                request.paxList,
            )
            mInfoType = identifierDetails.first
            mInfo = identifierDetails.second
            passengers.add(
                FenbenorFraudCheckRequestData.Passenger(
                    documentNumber = mInfo,
                    documentType = mInfoType,
                    firstName = firstName,
                    lastName = lastName,
                ),
            )
        }
        var userSignedDetails: String = ""
        // Only the first passenger's name is kept, for the user-name fallback below.
        if (passengers.isNotEmpty()) {
            passengerName = passengers.first().firstName + " " + passengers.first().lastName
        }
        var userType = if (isUserSignedIn) {
            "REGISTERED"
        } else {
            "GUEST"
        }
        // Guests get an empty name, so first and last name are both "". A signed-in user with
        // displayName "Ana Lopez" gets ("Ana", "Lopez"). A signed-in user without a display name
        // gets the first passenger's name, split the same way.
        userSignedDetails = when {
            !isUserSignedIn -> ""
            !loginResponse?.displayName.isNullOrEmpty() -> loginResponse?.displayName.orEmpty()
            else -> passengerName
        }
        val userName = splitName(
            userSignedDetails,
        )
        val userFirstName = userName.first
        val userLastName = userName.second
        val isEmailVerified = loginResponse?.isEmailVerified ?: false
        val isMobileNumberVerified = loginResponse?.isMobileVerified ?: false
        val userPhoneNumber = customerInfo?.phone ?: ""
        val userEmail = customerInfo?.email ?: ""
        val userIdHash = loginResponse?.userIdHash ?: ""
        val createdOn = loginResponse?.createdOn ?: ""
        // Counts legs in this booking, not the user's past orders: 2 for a round trip, 1
        // otherwise.
        val numberOfTripsPurchasedSoFar = if (isRoundTripBooking) 2 else 1

        val userDetailsObject = FenbenorFraudCheckRequestData.UserDetails(
            loginUserFirstName = userFirstName,
            loginUserLastName = userLastName,
            loginStatus = userType,
            loginDate = createdOn,
            loginEmailID = userEmail,
            userID = userIdHash,
            loginPhoneNum = userPhoneNumber,
            isEmailVerified = isEmailVerified,
            isPhoneNumVerified = isMobileNumberVerified,
            orderCount = numberOfTripsPurchasedSoFar,
        )
        val businessUnit = Utils.getBusinessUnitForFraudCheck()
        // Missing fare-split values default to 0.0, so the request is still built and reports zero
        // amounts.
        val discountAmount = orderFareSplitResponse?.totalDiscount ?: 0.0
        val appCurrencyUnicode = App.getAppCurrencyUnicode()
        val contactEmail = customerInfo?.email ?: ""
        val totalTransactionAmount = orderFareSplitResponse?.totalFare ?: 0.0
        val totalWalletAmount = orderFareSplitResponse?.totalWalletUsed ?: 0.0
        var offerDetailsList: ArrayList<FenbenorFraudCheckRequestData.OfferDetails> = ArrayList()
        offerResponse?.let {
            offerDetailsList.add(
                FenbenorFraudCheckRequestData.OfferDetails(
                    offerAmount = it.offerData.value,
                    offerCode = it.offerData.code,
                ),
            )
        }
        // The wallet offer is added only when wallet info exists and the fare split shows wallet
        // money used; a promo offer, if any, is listed before it.
        walletInfo?.let {
            if (totalWalletAmount > 0) {
                offerDetailsList.add(
                    FenbenorFraudCheckRequestData.OfferDetails(
                        offerAmount = it.walletOfferUsable,
                        offerCode = "WALLET_OFFER",
                    ),
                )
            }
        }
        // Billing name source depends on the instrument: a saved card's name on card is split into
        // two parts, a card draft's holder name goes whole into firstName, and anything else gets
        // empty names.
        val billingAddressDetails = selectedPaymentInstrumentState.run {
            when (val instrumentState = paymentInstrumentState) {
                is PaymentInstrumentState.SavedCardState -> {
                    val nameOnCard = instrumentState.savedCard.nameOnCard
                    val (firstaName, lastName) = splitName(nameOnCard)
                    FenbenorFraudCheckRequestData.BillingAddress(
                        firstName = firstaName,
                        lastName = lastName,
                    )
                }

                else -> {
                    // The draft holder name is not split, so "Ana Lopez" becomes firstName "Ana
                    // Lopez" with lastName "".
                    selectedPaymentInstrumentState.cardDraftState?.let {
                        val cardHolderName = it.cardHolderName ?: ""

                        FenbenorFraudCheckRequestData.BillingAddress(
                            firstName = cardHolderName,
                            lastName = "",
                        )
                    } ?: run {
                        FenbenorFraudCheckRequestData.BillingAddress(
                            firstName = "",
                            lastName = "",
                        )
                    }
                }
            }
        }
        // All sections are combined here. totalPrice is the fare split's total fare, while the
        // trip entries carry per-leg fares with insurance separated out.
        var requestData = FenbenorFraudCheckRequestData(
            cartToken = cartToken,
            clientDetails = appDetails,
            orderCreationTime = orderCreationTime,
            currency = appCurrencyUnicode,
            customerDetails = userDetailsObject,
            billingAddress = billingAddressDetails,
            discountDetails = offerDetailsList,
            email = contactEmail,
            orderUUID = orderId,
            tripDetails = tripDetailsList,
            passengersDetails = passengers,
            paymentDetails = paymentDetails,
            businessUnit = businessUnit,
            totalDiscountAmount = discountAmount,
            totalPrice = totalTransactionAmount,
        )
        return RiskifedFraudCheckRequest(
            fenbenorFraudCheckRequestData = requestData,
        )
    }
}
