/*
 * Assembles a fraud-check request for a bus booking from order items, fare split, insurance,
 * login, customer and payment-selection data. getFenbenorFraudCheckRequest is the entry point: it
 * builds trip entries for the onward leg, plus the return leg on round trips, then client,
 * payment, passenger and user details, and wraps them with billing, discount and total fields in a
 * RiskifedFraudCheckRequest. The object keeps one mutable field, userFullName, which
 * getPassengerDetails writes and getUserLoginDetails reads, so passenger details must come first
 * within a call. Most missing inputs become empty strings, 0.0, false or null rather than errors.
 */
package com.lorralin.feature.payment.builders

import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.CustomerInfo
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.InsuranceInfo
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.ItemInfoResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.OfferResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.OrderFareSplitResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.RedBusWalletResponse
import com.lorralin.core.entities.payment.reqres.RiskifedFraudCheckRequest
import com.lorralin.core.entities.payment.reqres.FenbenorFraudCheckRequestData
import com.lorralin.core.entities.personalization.RBLoginResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.custInfo.DocumentTypeIdentifierUtilities
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

/**
 * Being a singleton object, every call shares the one userFullName field.
 */
object FenbenorFraudCheckBuilder {

    private const val TAG = "FenbenorFraudCheckBuilder"
    /**
     * Holds the first passenger's name as "first last" and stands in for the signed-in user's name
     * when the login display name is null or empty. It is not reset, so a call with an empty
     * passenger list keeps the value from an earlier call.
     */
    private var userFullName: String = ""

    fun getFenbenorFraudCheckRequest(
        cartToken: String,
        itemInfoResponse: List<ItemInfoResponse>?,
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        offerResponse: OfferResponse?,
        loginResponse: RBLoginResponse?,
        orderCreationTime: String,
        passengersList: List<PassengerRequest>,
        customerInfo: CustomerInfo?,
        insuranceInfo: List<InsuranceInfo>?,
        orderId: String,
        walletInfo: RedBusWalletResponse?,
        orderFareSplitResponse: OrderFareSplitResponse?,
        clientId: Int,
        isUserSignedIn: Boolean,
        isRoundTripBooking: Boolean,
    ): RiskifedFraudCheckRequest {
        // The onward item and first insurance entry, if any, always go in. first() throws on an
        // empty non-null item list. A null list gives a null item, so that trip falls back to
        // empty strings and orderCreationTime.
        val tripDetailsList: MutableList<FenbenorFraudCheckRequestData.TripDetails> = ArrayList()
        // journeyType 1 marks the onward leg. The whole onward fare is passed in, and
        // getTripDetails takes the insurance price out of it.
        tripDetailsList.addAll(
            getTripDetails(
                itemInfoResponse?.first(),
                orderFareSplitResponse?.totalOnwardFare ?: 0.0,
                insuranceInfo?.firstOrNull(),
                orderCreationTime,
                passengersList.size,
                1
            )
        )

        // The return leg uses the second item and, only when there are at least two insurance
        // entries, the second insurance entry, with journeyType 2. For example, one insurance
        // entry gives an insured onward leg and an uninsured return leg. get(1) throws when a
        // non-null item list holds fewer than two entries.
        if (isRoundTripBooking) {
            tripDetailsList.addAll(
                getTripDetails(
                    itemInfoResponse?.get(1),
                    orderFareSplitResponse?.totalReturnFare ?: 0.0,
                    if (!insuranceInfo.isNullOrEmpty() && insuranceInfo.size > 1) insuranceInfo[1] else null,
                    orderCreationTime,
                    passengersList.size,
                    2
                )
            )
        }

        // passenger details must be built before the user details, as they set userFullName
        val clientDetails = getClientDetails()
        // Saved-card and typed-card selections fill the card fields differently.
        val paymentDetails = getPaymentDetails(selectedPaymentInstrumentState, clientId)
        val passengerDetails = getPassengerDetails(passengersList)
        // Round trips make orderCount 2 in the user details.
        val userDetails = getUserLoginDetails(
            loginResponse,
            customerInfo,
            isUserSignedIn,
            isRoundTripBooking
        )

        // Currency and business unit become empty strings when their sources return null. Totals
        // come straight from the fare split, defaulting to 0.0. totalWalletUsed only decides
        // whether a wallet discount entry appears.
        return RiskifedFraudCheckRequest(
            fenbenorFraudCheckRequestData = FenbenorFraudCheckRequestData(
                cartToken = cartToken,
                clientDetails = clientDetails,
                orderCreationTime = orderCreationTime,
                currency = AppUtils.getAppCurrencyUnicode() ?: "",
                customerDetails = userDetails,
                billingAddress = getBillingAddress(selectedPaymentInstrumentState),
                discountDetails = getOfferDetails(
                    offerResponse,
                    walletInfo,
                    orderFareSplitResponse?.totalWalletUsed ?: 0.0
                ),
                email = customerInfo?.email ?: "",
                orderUUID = orderId,
                tripDetails = tripDetailsList,
                passengersDetails = passengerDetails,
                paymentDetails = paymentDetails,
                businessUnit = AppCommunicatorHelper.coreCommunicatorInstance?.getFraudCheckBusinessUnit() ?: "",
                totalDiscountAmount = orderFareSplitResponse?.totalDiscount ?: 0.0,
                totalPrice = orderFareSplitResponse?.totalFare ?: 0.0,
            )
        )
    }

    /**
     * A saved card takes precedence over a card draft. Its stored name is split at the first
     * space, so "first middle last" gives "first" and "middle last". A draft puts the whole typed
     * holder name in firstName with an empty lastName, and any other instrument leaves both names
     * empty.
     */
    private fun getBillingAddress(selectedPaymentInstrumentState: SelectedPaymentInstrumentState): FenbenorFraudCheckRequestData.BillingAddress {
        val paymentInstrumentState = selectedPaymentInstrumentState.paymentInstrumentState
        val cardDraftState = selectedPaymentInstrumentState.cardDraftState
        var billingAddress = FenbenorFraudCheckRequestData.BillingAddress("", "")

        if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) {
            val nameOnCard = paymentInstrumentState.savedCard.nameOnCard
            val (firstName, lastName) = processFullName(nameOnCard)

            billingAddress = FenbenorFraudCheckRequestData.BillingAddress(
                firstName = firstName,
                lastName = lastName
            )
        } else if (cardDraftState != null) {
            val cardHolderName = cardDraftState.cardHolderName?.textValue ?: ""
            billingAddress = FenbenorFraudCheckRequestData.BillingAddress(
                firstName = cardHolderName,
                lastName = ""
            )
        }
        return billingAddress
    }

    /**
     * The user agent is empty when no communicator instance is available.
     */
    private fun getClientDetails(): FenbenorFraudCheckRequestData.ClientDetails {
        return FenbenorFraudCheckRequestData.ClientDetails(
            userAgent = AppCommunicatorHelper.coreCommunicatorInstance?.getUserAgent() ?: ""
        )
    }

    /**
     * Returns zero, one or two entries. Any non-null offer adds its code and value. A wallet entry
     * with the fixed code "WALLET_OFFER" is added only when a wallet response exists and
     * walletAmountUsed is above 0.0. Its amount is walletOfferUsable, not walletAmountUsed, so
     * usable 100.0 with 40.0 used still reports 100.0.
     */
    private fun getOfferDetails(
        offerInfo: OfferResponse?,
        redBusWalletResponse: RedBusWalletResponse?,
        walletAmountUsed: Double
    ): MutableList<FenbenorFraudCheckRequestData.OfferDetails> {
        val offerDetailsList: MutableList<FenbenorFraudCheckRequestData.OfferDetails> = mutableListOf()
        offerInfo?.let { offerDetailsList.add(
            FenbenorFraudCheckRequestData.OfferDetails(
                offerAmount = it.offerData.value,
                offerCode = it.offerData.code
            )
        ) }

        redBusWalletResponse?.let {
            if(walletAmountUsed > 0.0) offerDetailsList.add(
                FenbenorFraudCheckRequestData.OfferDetails(
                    offerAmount = it.walletOfferUsable,
                    offerCode = "WALLET_OFFER"
                )
            )
        }
        return offerDetailsList
    }

    /**
     * Builds one entry per passenger, in list order, from the passenger's map. The first name is
     * read from key "4", then key "27", and the last name from key "28", falling back to the first
     * name. A passenger with only "27" set therefore gets that value as both first and last name.
     * The casts expect String values under these keys.
     */
    private fun getPassengerDetails(passengers: List<PassengerRequest>): MutableList<FenbenorFraudCheckRequestData.Passenger> {
        val passengerDetailsList = mutableListOf<FenbenorFraudCheckRequestData.Passenger>()
        // The document fields are declared outside the loop, but each pass overwrites both from
        // that passenger's own map before use, so no passenger carries another's values.
        var idType = ""
        var idNumber = ""
        for (i in 0 until passengers.size) {
            val firstName = passengers[i].paxList["4"] as String? ?: passengers[i].paxList["27"] as String? ?: ""
            val lastName = passengers[i].paxList["28"] as String? ?: firstName

            passengers[i].paxList.let {
                val res = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo(it)
                idType = res.first
                idNumber = res.second
            }

            passengerDetailsList.add(
                FenbenorFraudCheckRequestData.Passenger(
                    documentNumber = idNumber,
                    documentType = idType,
                    firstName = firstName,
                    lastName = lastName
                )
            )
        }
        // Only the first passenger sets the shared name, joined with one space. An empty list
        // leaves it untouched.
        if (passengerDetailsList.isNotEmpty())
            userFullName = "${passengerDetailsList.first().firstName} ${passengerDetailsList.first().lastName}"
        return passengerDetailsList
    }

    /**
     * Installments come from the "Installments_Number" additional field parsed as an Int. "3"
     * gives 3, and a missing or non-numeric value gives 1. A saved card sends its token and stored
     * number. A card draft sends the typed number with an empty token. Any other instrument sends
     * empty card fields and takes clientId from the instrument's own data instead of the clientId
     * argument.
     */
    private fun getPaymentDetails(
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        clientId: Int,
    ): FenbenorFraudCheckRequestData.PaymentDetails {
        val paymentInstrumentState = selectedPaymentInstrumentState.paymentInstrumentState
        val cardDraftState = selectedPaymentInstrumentState.cardDraftState

        if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) {
            return FenbenorFraudCheckRequestData.PaymentDetails(
                cardToken = paymentInstrumentState.savedCard.cardToken,
                cardNumber = paymentInstrumentState.savedCard.cardNumber,
                installments = selectedPaymentInstrumentState.additionalFieldState?.additionalFields?.get("Installments_Number")?.fieldValue?.toIntOrNull()?:1,
                clientId = clientId.toString(),
            )
        } else if (cardDraftState != null) {
            return FenbenorFraudCheckRequestData.PaymentDetails(
                cardToken = "",
                cardNumber = cardDraftState.cardNumberState.textValue,
                installments = selectedPaymentInstrumentState.additionalFieldState?.additionalFields?.get("Installments_Number")?.fieldValue?.toIntOrNull()?:1,
                clientId = clientId.toString(),
            )
        } else {
            return FenbenorFraudCheckRequestData.PaymentDetails(
                cardToken = "",
                cardNumber = "",
                installments = selectedPaymentInstrumentState.additionalFieldState?.additionalFields?.get("Installments_Number")?.fieldValue?.toIntOrNull()?:1,
                clientId = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.clientId.toString(),
            )
        }
    }

    /**
     * Returns one or two entries, the insurance entry first when insurance exists and the bus
     * ticket entry last. The insurance entry leaves route fields null and keeps its own id,
     * journey type, product type and category. The ticket's price is onwardPrice minus the
     * insurance price: a 500.0 fare with 50.0 insurance gives entries of 50.0 and 450.0.
     */
    private fun getTripDetails(
            itemInfo: ItemInfoResponse?,
            onwardPrice: Double,
            onwardInsuranceData: InsuranceInfo?,
            orderCreationTime: String,
            noOfSeats: Int,
            journeyType: Int
    ): MutableList<FenbenorFraudCheckRequestData.TripDetails> {
        val tripDetails = mutableListOf<FenbenorFraudCheckRequestData.TripDetails>()
        // Stays 0.0 without insurance, so the ticket entry then carries the full price.
        var insurancePrice = 0.0
        // if insurance exists, create its tripDetails
        if (onwardInsuranceData != null) {
            insurancePrice = onwardInsuranceData.price
            tripDetails.add(
                FenbenorFraudCheckRequestData.TripDetails(
                    arrivalCity = null,
                    arrivalDate = null,
                    operatorName = null,
                    departureCity = null,
                    departureCountryCode = null,
                    departureDate = null,
                    routeId = null,
                    price = insurancePrice,
                    orderID = onwardInsuranceData.insuranceId,
                    journeyType = onwardInsuranceData.journeyType,
                    busTitle = onwardInsuranceData.insuranceProviderName,
                    productType = onwardInsuranceData.productType,
                    category = onwardInsuranceData.category,
                    noOfSeats = noOfSeats
                )
            )
        }
        // arrivalDate comes from dpTime and departureDate from bpTime, each falling back to
        // orderCreationTime when the item is null. The departure country is always the app's
        // country code.
        tripDetails.add(
            FenbenorFraudCheckRequestData.TripDetails(
                arrivalCity = itemInfo?.dstName ?: "",
                arrivalDate = itemInfo?.dpTime ?: orderCreationTime,
                operatorName = itemInfo?.travelsName ?: "",
                departureCity = itemInfo?.srcName ?: "",
                departureCountryCode = AppUtils.getAppCountryISO(),
                departureDate = itemInfo?.bpTime ?: orderCreationTime,
                price = onwardPrice - insurancePrice,
                orderID = itemInfo?.uuId ?: "",
                busTitle = itemInfo?.busType ?: "",
                journeyType = journeyType,
                productType = "Travel",
                category = "Bus Tickets",
                noOfSeats = noOfSeats,
                routeId = itemInfo?.routeId,
            )
        )
        return tripDetails
    }


    /**
     * Login status is GUEST unless isUserSignedIn is true, and a guest's names stay empty. A
     * signed-in user's name is the login display name, or userFullName when that is null or empty.
     * Login date, user id and verification flags come from loginResponse whenever it is non-null,
     * even for guests.
     */
    private fun getUserLoginDetails(
        loginResponse: RBLoginResponse?,
        customerInfo: CustomerInfo?,
        isUserSignedIn: Boolean,
        isRoundTripBooking: Boolean
    ): FenbenorFraudCheckRequestData.UserDetails {

        var loginStatus = FenbenorFraudCheckRequestData.LoginStatus.GUEST.name
        var fullName = ""
        if (isUserSignedIn) {
            loginStatus = FenbenorFraudCheckRequestData.LoginStatus.REGISTERED.name
            fullName = if (loginResponse?.displayName.isNullOrEmpty()) {
                userFullName
            } else {
                loginResponse?.displayName ?: ""
            }
        }
        val (firstName, lastName) = processFullName(fullName)

        return FenbenorFraudCheckRequestData.UserDetails(
            loginUserFirstName = firstName,
            loginUserLastName = lastName,
            loginStatus = loginStatus,
            loginDate = loginResponse?.createdOn ?: "",
            loginEmailID = customerInfo?.email ?: "",
            userID = loginResponse?.userIdHash ?: "",
            loginPhoneNum = customerInfo?.phone ?: "",
            isEmailVerified = loginResponse?.isEmailVerified ?: false,
            isPhoneNumVerified = loginResponse?.isMobileVerified ?: false,
            orderCount = if (isRoundTripBooking) 2 else 1,
        )
    }

    /**
     * Splits at the first space only. "a b c" gives ("a", "b c"), "a" gives ("a", ""), and null or
     * empty gives two empty strings. A leading space gives an empty first part.
     */
    private fun processFullName(nameOnCard: String?): Pair<String, String> {
        if (nameOnCard.isNullOrEmpty()) return Pair("", "")
        val tokens = nameOnCard.split(" ", limit = 2) // Split into two parts: first, rest

        return if (tokens.isNotEmpty() && tokens.size > 1) {
            Pair(tokens[0], tokens[1]) // First and last name
        } else {
            Pair(nameOnCard, ("")) // Default if no valid last name is found
        }
    }
}
