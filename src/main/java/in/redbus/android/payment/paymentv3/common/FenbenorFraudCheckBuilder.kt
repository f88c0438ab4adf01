/*
 * Turns a bus order's fare, trip, insurance, payment, passenger, login and discount data into a
 * JSON fraud-check request body. buildFenbenorFraudCheckRequest is the only public entry point: it
 * builds the onward trip entries, and for round trips the return entries, then fills the request
 * data through the private helpers and serializes it with Gson. getPassengerDetails writes
 * userFullName from the first passenger, and getUserLoginDetails reads it for signed-in users
 * without a display name, so the passenger step must run before the user step. The cart token
 * reuses the app's session token, or creates a UUID and hands it to the beacon when none exists.
 */
package `in`.redbus.android.payment.paymentv3.common

import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.RiskifedFraudCheckRequest
import `in`.redbus.android.data.objects.payments.v3.FenbenorFraudCheckRequestData
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import java.util.UUID

/**
 * Holds userFullName across calls, so one request build depends on the step order inside
 * buildFenbenorFraudCheckRequest.
 */
object FenbenorFraudCheckBuilder {

    /**
     * Written only by getPassengerDetails, so reading it before any passenger list has been
     * processed throws UninitializedPropertyAccessException. Between builds it keeps the previous
     * order's name until the next passenger step overwrites it.
     */
    lateinit var userFullName:String
    /**
     * Only card instruments carry a holder name, which processFullName splits at the first space,
     * e.g. "Ana Maria Cruz" becomes first "Ana" and last "Maria Cruz". Every other instrument gets
     * empty first and last names.
     */
    private fun getBillingAddress(selectedPaymentInstrument: GenericPaymentData): FenbenorFraudCheckRequestData.BillingAddress {
        return if (selectedPaymentInstrument is CardGenericPaymentData) {
            val cardHolderName = selectedPaymentInstrument.cardHolderName
            val (firstName, lastName) = processFullName(cardHolderName)

            FenbenorFraudCheckRequestData.BillingAddress(
                firstName,
                lastName
            )
        } else {
            FenbenorFraudCheckRequestData.BillingAddress(
                "",
                ""
            )
        }
    }

    private fun getClientDetails(): FenbenorFraudCheckRequestData.ClientDetails {
        val userAgent = Utils.getUserAgent()
        return FenbenorFraudCheckRequestData.ClientDetails(
            userAgent
        )
    }

    /**
     * Yields zero, one or two entries: the applied offer whenever offerInfo is non-null, then a
     * wallet entry only when walletInfo is non-null and totalWalletUsed is positive. The wallet
     * entry's amount is walletOfferUsable, not totalWalletUsed.
     */
    private fun getOfferDetails(
        offerInfo: BusGetOrderV3Response.OfferResponse?,
        walletInfo: BusGetOrderV3Response.RedBusWalletResponse?,
        totalWalletUsed:Double,
    ): List<FenbenorFraudCheckRequestData.OfferDetails> {

        val offersDataList: MutableList<FenbenorFraudCheckRequestData.OfferDetails> =
            mutableListOf()

        offerInfo?.let {
            offersDataList.add(
                FenbenorFraudCheckRequestData.OfferDetails(
                    offerAmount = it.offerData.value,
                    offerCode = it.offerData.code
                )
            )
        }

        walletInfo?.let {
            if (totalWalletUsed > 0) {
                offersDataList.add(
                    FenbenorFraudCheckRequestData.OfferDetails(
                        offerAmount = it.walletOfferUsable,
                        offerCode = "WALLET_OFFER"
                    )
                )
            }
        }

        return offersDataList
    }

    private fun getPassengerDetails(passengers: List<BusCreteOrderRequest.Passenger>): List<FenbenorFraudCheckRequestData.Passenger> {
        val passengerList = mutableListOf<FenbenorFraudCheckRequestData.Passenger>()
        var lastName=""
        var firstName=""
        var documentType =""
        var documentNumber=""
        for (passenger in passengers) {
            // The first name comes from key "4", else key "27", else empty. The last name comes
            // from key "28" and otherwise repeats the first name, so a passenger with only a first
            // name is sent with the same value in both fields. A non-String value under any of
            // these keys throws ClassCastException.
            firstName = passenger.paxList["4"] as String? ?: passenger.paxList["27"] as String? ?: ""
            lastName =  passenger.paxList["28"] as String? ?: firstName
            // The returned pair holds the document number first and the document type second.
            val passengerDocumentInfo = DocumentTypeIdentifier.getPassengerDocumentInfo(passenger.paxList)
            documentNumber = passengerDocumentInfo.first
            documentType = passengerDocumentInfo.second
            passengerList.add(
                FenbenorFraudCheckRequestData.Passenger(
                    documentType = documentType,
                    documentNumber = documentNumber,
                    firstName = firstName,
                    lastName = lastName
                )
            )
        }
        // The first passenger's names are joined with one space, e.g. "Ana" and "Cruz" give "Ana
        // Cruz". An empty passenger list makes first() throw NoSuchElementException.
        userFullName = "${passengerList.first().firstName} ${passengerList.first().lastName}"

        return passengerList
    }

    /**
     * Card payments take clientId from the parameter. Other instruments ignore the parameter, use
     * their own clientId, and report empty card fields with installments fixed at 1.
     */
    private fun getPaymentDetails(
        selectedPaymentInstrument: GenericPaymentData,
        clientId: Int
    ): FenbenorFraudCheckRequestData.PaymentDetails {
        return if(selectedPaymentInstrument is CardGenericPaymentData) {
            val cardToken = selectedPaymentInstrument.cardToken
            val installmentCount = selectedPaymentInstrument.installmentsNumber.toInt()
            val cardNumberWithoutSpaces =
                CardFieldValidator.removeCardNumberSpaces(selectedPaymentInstrument.cardNumber)
            FenbenorFraudCheckRequestData.PaymentDetails(
                cardToken = cardToken,
                cardNumber = cardNumberWithoutSpaces,
                installments = installmentCount,
                clientId = clientId.toString()
            )
        } else {
            FenbenorFraudCheckRequestData.PaymentDetails(
                cardToken = "",
                cardNumber = "",
                installments = 1,
                clientId = selectedPaymentInstrument.clientId.toString()
            )
        }
    }

    /**
     * When the app's session token is null or empty, a random UUID is created, passed to the
     * beacon through updateSessionToken and returned. Otherwise the existing token is returned
     * unchanged.
     */
    private fun getFenbenorCartTokenId(): String {
        val cartTokenId = if (App.fenbenorSessionToken.isNullOrEmpty()) {
            val sessionToken = UUID.randomUUID().toString()
            App.getFenbenorBeaconInstance().updateSessionToken(sessionToken)
            sessionToken
        } else {
            App.fenbenorSessionToken
        }
        return cartTokenId
    }

    /**
     * Called once per leg, for the return leg as well. It returns the insurance entry first when
     * insurance exists, then the trip entry. The trip price excludes insurance: an onward fare of
     * 550.0 with insurance priced 50.0 gives an insurance entry of 50.0 and a trip entry of 500.0.
     * Without insurance the trip entry carries the full 550.0.
     */
    private fun getTripDetails(
        itemInfoResponse: BusGetOrderV3Response.ItemInfoResponse?,
        totalOnwardPrice: Double,
        insuranceInfo: BusGetOrderV3Response.InsuranceInfo?,
        orderCreationTime: String,
        noOfPassenger: Int,
        journeyType: Int,
    ): List<FenbenorFraudCheckRequestData.TripDetails> {

        val tripDetailsList = mutableListOf<FenbenorFraudCheckRequestData.TripDetails>()

        // The let block both adds the insurance entry and yields its price. Null insurance adds
        // nothing and yields 0.0 for the subtraction below.
        val totalOnwardInsurancePrice =  insuranceInfo?.let { insurance ->
            tripDetailsList.add(
                FenbenorFraudCheckRequestData.TripDetails(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    insurance.price,
                    insurance.insuranceId,
                    insurance.journeyType,
                    insurance.insuranceProviderName,
                    insurance.productType,
                    insurance.category,
                    noOfPassenger
                )
            )
            insurance.price
        }?:0.0

        // A missing item still produces an entry: names and the bus type become empty, departure
        // and boarding times fall back to orderCreationTime, and routeId stays null.
        tripDetailsList.add(
            FenbenorFraudCheckRequestData.TripDetails(
                itemInfoResponse?.dstName ?: "",
                itemInfoResponse?.dpTime ?: orderCreationTime,
                itemInfoResponse?.travelsName ?: "",
                itemInfoResponse?.srcName ?: "",
                AppUtils.getAppCountryISO(),
                itemInfoResponse?.bpTime ?: orderCreationTime,
                itemInfoResponse?.routeId,
                totalOnwardPrice - totalOnwardInsurancePrice,
                itemInfoResponse?.uuId ?: "",
                journeyType,
                itemInfoResponse?.busType?:"",
                FenbenorUtils.PRODUCT_TYPE,
                FenbenorUtils.CATEGORY,
                noOfPassenger
            )
        )
        return tripDetailsList
    }

    /**
     * Guests always get empty names. Signed-in users take the login display name when it is
     * non-empty, and otherwise the userFullName left by the passenger step. Phone and email come
     * from customerInfo, not from the login response. orderCount is 2 whenever the round-trip flow
     * is enabled in BookingDataStore, whatever the isRoundTripBooking flag passed to the build.
     */
    private fun getUserLoginDetails(
        loginResponse: RBLoginResponse?,
        customerInfo: BusGetOrderV3Response.CustomerInfo?
    ): FenbenorFraudCheckRequestData.UserDetails {
        val userType = if (AuthUtils.isUserSignedIn()) "REGISTERED" else "GUEST"
        val displayName = if (AuthUtils.isUserSignedIn()) {
            if (loginResponse?.displayName.isNullOrEmpty().not()) loginResponse?.displayName ?: ""
            else userFullName
        }
        else {
            ""
        }
        val (firstName, lastName) = processFullName(displayName)
        val isEmailVerified = loginResponse?.isEmailVerified ?: false
        val isMobileVerified = loginResponse?.isMobileVerified ?: false
        val phone = customerInfo?.phone ?: ""
        val email = customerInfo?.email ?: ""
        val userHash = loginResponse?.userIdHash ?: ""
        val createdOn = loginResponse?.createdOn ?: ""
        val noOfTrips = if(BookingDataStore.getInstance().isRoundTripFlowEnabled) 2 else 1

        return FenbenorFraudCheckRequestData.UserDetails(
            loginUserFirstName = firstName,
            loginUserLastName = lastName,
            loginStatus = userType,
            loginDate = createdOn,
            loginEmailID = email,
            userID = userHash,
            loginPhoneNum = phone,
            isEmailVerified = isEmailVerified,
            isPhoneNumVerified = isMobileVerified,
            orderCount = noOfTrips
        )
    }

    /**
     * The name is split at the first space only: "Ana Maria Cruz" gives ("Ana", "Maria Cruz"),
     * "Ana" gives ("Ana", ""), and null or empty gives ("", ""). A leading space gives an empty
     * first name, e.g. " Ana" gives ("", "Ana").
     */
    private fun processFullName(displayName: String?): Pair<String, String> {
        return if (!displayName.isNullOrEmpty()) {
            val nameParts = displayName.split(" ", limit = 2)
            if (nameParts.isNotEmpty() && nameParts.size > 1) {
                Pair(nameParts[0], nameParts[1])
            } else {
                Pair(displayName, "")
            }
        } else {
            Pair("", "")
        }
    }

    fun buildFenbenorFraudCheckRequest(
        itemInfoResponse: List<BusGetOrderV3Response.ItemInfoResponse>?,
        selectedPaymentInstrument: GenericPaymentData,
        offerResponse: BusGetOrderV3Response.OfferResponse?,
        loginResponse: RBLoginResponse?,
        orderCreationTime: String,
        passengersList: List<BusCreteOrderRequest.Passenger>,
        customerInfo: BusGetOrderV3Response.CustomerInfo?,
        insuranceInfo: List<BusGetOrderV3Response.InsuranceInfo>?,
        orderId: String,
        walletInfo: BusGetOrderV3Response.RedBusWalletResponse?,
        orderFareSplitResponse: BusGetOrderV3Response.OrderFareSplitResponse?,
        clientId: Int,
        isRoundTripBooking: Boolean = false
    ): String {

        val tripList = mutableListOf<FenbenorFraudCheckRequestData.TripDetails>()

        // A null list yields a null item and defaults are used. An empty item list makes first()
        // throw NoSuchElementException.
        tripList.addAll(
            getTripDetails(
                itemInfoResponse = itemInfoResponse?.first(),
                totalOnwardPrice = orderFareSplitResponse?.totalOnwardFare?:0.0,
                insuranceInfo = insuranceInfo?.firstOrNull(),
                orderCreationTime = orderCreationTime,
                noOfPassenger = passengersList.size,
                journeyType = 1
            )
        )

        // The return leg reads the second item, so a round trip with fewer than two items throws
        // IndexOutOfBoundsException. It uses the second insurance entry only when there is one,
        // and otherwise adds no insurance entry for that leg.
        if (isRoundTripBooking) {
            tripList.addAll(
                getTripDetails(
                    itemInfoResponse = itemInfoResponse?.get(1),
                    totalOnwardPrice = orderFareSplitResponse?.totalReturnFare?:0.0,
                    insuranceInfo = insuranceInfo?.let { insurance ->
                        if (insurance.size > 1) insurance[1] else null
                    },
                    orderCreationTime = orderCreationTime,
                    noOfPassenger = passengersList.size,
                    journeyType = 2
                )
            )
        }



        // Kotlin evaluates named arguments in the order they are written. Placing customerDetails
        // above passengersDetails would therefore read an uninitialized or previous order's
        // userFullName.
        val fraudCheckRequest = RiskifedFraudCheckRequest(
            fenbenorFraudCheckRequestData = FenbenorFraudCheckRequestData(

                cartToken = getFenbenorCartTokenId(),

                clientDetails = getClientDetails(),

                paymentDetails = getPaymentDetails(
                    selectedPaymentInstrument,
                    clientId = clientId
                ),

                // Passenger details set userFullName, which the user details may read
                passengersDetails = getPassengerDetails(passengers = passengersList),

                orderCreationTime = orderCreationTime,

                currency = App.getAppCurrencyUnicode(),

                customerDetails = getUserLoginDetails(
                    loginResponse = loginResponse,
                    customerInfo = customerInfo
                ),

                billingAddress = getBillingAddress(selectedPaymentInstrument = selectedPaymentInstrument),

                discountDetails = getOfferDetails(
                    offerInfo = offerResponse,
                    walletInfo = walletInfo,
                    totalWalletUsed = orderFareSplitResponse?.totalWalletUsed?:0.0
                ),

                email = customerInfo?.email ?: "",

                orderUUID = orderId,

                tripDetails = tripList,

                businessUnit = Utils.getBusinessUnitForFraudCheck(),

                totalDiscountAmount = orderFareSplitResponse?.totalDiscount?:0.0,

                totalPrice = orderFareSplitResponse?.totalFare?:0.0
            )
        )

        // Only the order id is logged, never the request body itself.
        val gson = Gson()
        return gson.toJson(fraudCheckRequest).also {
            L.d("FraudCheck body built for order $orderId")
        }

    }
}
