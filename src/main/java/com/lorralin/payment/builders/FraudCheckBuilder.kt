/*
 * Builds a FraudCheckRequest for a bus booking from checkout state. The one builder method takes
 * card details from the selected payment instrument, preferring a saved card over a card draft. It
 * reads contact fields from the primary passenger's paxList map and builds per-type ID lists from
 * all passengers. Departure date, time and hours to boarding all come from DateUtils applied to
 * the same departureTime string. Client and offer details come from the instrument's
 * paymentInstrumentData. The object keeps no state between calls, and each call builds a new
 * request.
 */
package com.lorralin.payment.builders

import com.lorralin.payment.entities.reqres.CreateOrderRequest
import com.lorralin.payment.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.BusDetails
import `in`.redbus.android.data.objects.FraudCheckRequestModel
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

object FraudCheckBuilder {

    /**
     * Precondition: every paxList value read here must be a String or null, because each is cast
     * with as String? and any other type throws ClassCastException. A request is still returned
     * when no card can be derived; cardDetails is then null.
     */
    fun buildFraudCheckRequest(
        amountToPay: String,
        primaryPassenger: CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest,
        deviceFingerPrintId: String?,
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        passengers: List<CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>,
        offerCode: String?,
        sourceCityName: String,
        destCityName: String,
        departureTime: String,
        isPartialCancellation: Boolean,
        operatorName: String,
    ): FraudCheckRequest {
        val fraudCheckRequestModel = FraudCheckRequestModel()

        // Build CardDetails from SelectedPaymentInstrumentState
        var cardDetails: FraudCheckRequest.CardDetails? = null

        val paymentInstrumentState = selectedPaymentInstrumentState.paymentInstrumentState
        val cardDraftState = selectedPaymentInstrumentState.cardDraftState

        // A saved card takes priority, so the card draft is ignored when the instrument is a
        // SavedCardState even if a draft exists. If neither branch matches, cardDetails stays
        // null.
        if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) {
            // User selected a saved card - build from SavedCard
            val savedCard = paymentInstrumentState.savedCard

            // Strip whitespace from the card number
            val cleanCardNumber = savedCard.cardNumber.replace("\\s+".toRegex(), "")

            // For example, "4111 1111 1111 1111" becomes "4111111111111111". The saved card's
            // token is forwarded unchanged with its name and expiry fields.
            cardDetails = FraudCheckRequest.CardDetails(
                cardNumber = cleanCardNumber,
                nameOnCard = savedCard.nameOnCard,
                expiryMonth = savedCard.expiryMonth,
                expiryYear = savedCard.expiryYear,
                cardToken = savedCard.cardToken
            )
        } else if (cardDraftState != null) {
            // User entered a new card - build from CardDraftState
            val cardNumber = cardDraftState.cardNumberState.cardNumber
            // Unlike the saved-card branch, this number is passed on exactly as entered in the
            // draft.
            val cleanCardNumber = cardNumber

            // Extract expiry month and year from expiryDate
            val expiryDate = cardDraftState.expiryDate
            // The split is by position: "09/27" and "0927" both give month "09" and year "27". A
            // one-character string yields the same text for both, and a null expiryDate leaves
            // both null.
            val expiryMonth = expiryDate?.take(2)
            val expiryYear = expiryDate?.takeLast(2)

            // Draft cards always send cardToken as null.
            cardDetails = FraudCheckRequest.CardDetails(
                cardNumber = cleanCardNumber,
                nameOnCard = cardDraftState.cardHolderName,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                cardToken = null
            )
        }

        // Build General
        val emailId = primaryPassenger.paxList.get("5") as String? ?: ""
        // The email lookup above falls back to "" when key "5" is missing or null, but phoneNumber
        // stays null in that case. City uses key "27" only when "4" yields null, and state falls
        // back to the same key "27" when "28" yields null.
        val phoneNumber = primaryPassenger.paxList.get("6") as String?
        val city = (primaryPassenger.paxList.get("4") as String?) ?: primaryPassenger.paxList.get("27") as String?
        val state  =(primaryPassenger.paxList.get("28") as String?) ?: primaryPassenger.paxList.get("27") as String?
        val deviceFingerprintId = if (deviceFingerPrintId.isNullOrEmpty()) null else deviceFingerPrintId
        // Get the user's sign-up date
        val signupDate = Utils.getUserSignUpDate()


        // An empty or null fingerprint is sent as null, never as "". clientCountry and clientCity
        // are always empty strings. The booking amount is passed through as the caller's string,
        // with no parsing.
        val general = FraudCheckRequest.General(
            deviceFingerPrintId = deviceFingerprintId,
            emailId = emailId,
            phoneNumber = phoneNumber,
            bookingAmount = amountToPay,
            primaryPaxFirstName = city,
            primaryPaxLastName = state,
            businessUnit = Utils.getBusinessUnitForFraudCheck(),
            clientCountry = "",
            clientCity = "",
            signupDate = signupDate
        )


        val passengerIdDetails = BusDetails()

        for (index in passengers.indices) {
            val passenger = passengers[index]
            if (passenger.paxList.containsKey("11")) {
                passengerIdDetails.setDniIdentificationNos(passenger.paxList["11"] as String?)
                passengerIdDetails.setDniIdentification("P" + (index + 1))
            } else if (passenger.paxList.containsKey("34")) {
                passengerIdDetails.setCitizenshipIdNos(passenger.paxList["34"] as String?)
                passengerIdDetails.setCitizenshipId("P" + (index + 1))
            } else if (passenger.paxList.containsKey("35")) {
                passengerIdDetails.setForeignerIdNos(passenger.paxList["35"] as String?)
                passengerIdDetails.setForeignerId("P" + (index + 1))
            } else if (passenger.paxList.containsKey("36")) {
                passengerIdDetails.setNitNos(passenger.paxList["36"] as String?)
                passengerIdDetails.setNit("P" + (index + 1))
            } else if (passenger.paxList.containsKey("37")) {
                passengerIdDetails.setIdentityNos(passenger.paxList["37"] as String?)
                passengerIdDetails.setIdentityNumber("P" + (index + 1))
            } else if (passenger.paxList.containsKey("38")) {
                passengerIdDetails.setPassportNos(passenger.paxList["38"] as String?)
                passengerIdDetails.setPassport("P" + (index + 1))
            }
        }

        // Each ID type has a values list and a labels list, always appended together. Index i of a
        // values list therefore matches index i of its labels list.
        var dniValues = mutableListOf<String>()
        var dniLabels = mutableListOf<String>()
        var citizenshipValues = mutableListOf<String>()
        var citizenshipLabels = mutableListOf<String>()
        var foreignerValues = mutableListOf<String>()
        var foreignerLabels = mutableListOf<String>()
        var nitValues = mutableListOf<String>()
        var nitLabels = mutableListOf<String>()
        var identityValues = mutableListOf<String>()
        var identityLabels = mutableListOf<String>()
        var passportValues = mutableListOf<String>()
        var passportLabels = mutableListOf<String>()

        // Each passenger adds to at most one ID type, chosen by the first key present in the order
        // 11, 34, 35, 36, 37, 38. If that key is present but holds null, nothing is added and
        // later keys are not checked for that passenger. Labels are 1-based positions: if
        // passengers at indices 0 and 2 carry key "11", dniLabels becomes ["P1", "P3"].
        for (index in passengers.indices) {
            val passenger = passengers[index]
            if (passenger.paxList.containsKey("11")) {
                val dniValue = passenger.paxList["11"] as String?
                if (dniValue != null) {
                    dniValues.add(dniValue)
                    dniLabels.add("P" + (index + 1))
                }
            } else if (passenger.paxList.containsKey("34")) {
                val citizenshipValue = passenger.paxList["34"] as String?
                if (citizenshipValue != null) {
                    citizenshipValues.add(citizenshipValue)
                    citizenshipLabels.add("P" + (index + 1))
                }
            } else if (passenger.paxList.containsKey("35")) {
                val foreignerValue = passenger.paxList["35"] as String?
                if (foreignerValue != null) {
                    foreignerValues.add(foreignerValue)
                    foreignerLabels.add("P" + (index + 1))
                }
            } else if (passenger.paxList.containsKey("36")) {
                val nitValue = passenger.paxList["36"] as String?
                if (nitValue != null) {
                    nitValues.add(nitValue)
                    nitLabels.add("P" + (index + 1))
                }
            } else if (passenger.paxList.containsKey("37")) {
                val identityValue = passenger.paxList["37"] as String?
                if (identityValue != null) {
                    identityValues.add(identityValue)
                    identityLabels.add("P" + (index + 1))
                }
            } else if (passenger.paxList.containsKey("38")) {
                val passportValue = passenger.paxList["38"] as String?
                if (passportValue != null) {
                    passportValues.add(passportValue)
                    passportLabels.add("P" + (index + 1))
                }
            }
        }

        // Get departure date and time in hours/minutes
        val departureDate = DateUtils.convertToYYYY_MM_DD(departureTime)
        // All three derived values parse the same departureTime string through DateUtils, so its
        // format has to suit each of these helpers.
        val departureTimeInHours = DateUtils.departureTimeInHours_Minutes(departureTime)
        val timeTillBoardingTimeHours = DateUtils.getTimeTillBoardingTimeInHours(departureTime)
        // Convert lists to comma-separated strings (null if empty)
        val dniValuesStr = if (dniValues.isNotEmpty()) dniValues.joinToString(",") else null
        // Empty lists become null rather than "", so an ID type that no passenger used is sent as
        // null. For example, ["A1", "B2"] joins to "A1,B2". Commas inside a value are not escaped,
        // so they cannot be told apart from separators.
        val dniLabelsStr = if (dniLabels.isNotEmpty()) dniLabels.joinToString(",") else null
        val citizenshipValuesStr = if (citizenshipValues.isNotEmpty()) citizenshipValues.joinToString(",") else null
        val citizenshipLabelsStr = if (citizenshipLabels.isNotEmpty()) citizenshipLabels.joinToString(",") else null
        val foreignerValuesStr = if (foreignerValues.isNotEmpty()) foreignerValues.joinToString(",") else null
        val foreignerLabelsStr = if (foreignerLabels.isNotEmpty()) foreignerLabels.joinToString(",") else null
        val nitValuesStr = if (nitValues.isNotEmpty()) nitValues.joinToString(",") else null
        val nitLabelsStr = if (nitLabels.isNotEmpty()) nitLabels.joinToString(",") else null
        val identityValuesStr = if (identityValues.isNotEmpty()) identityValues.joinToString(",") else null
        val identityLabelsStr = if (identityLabels.isNotEmpty()) identityLabels.joinToString(",") else null
        val passportValuesStr = if (passportValues.isNotEmpty()) passportValues.joinToString(",") else null
        // In busDetails below, the passport label string fills the passport field and the other
        // label strings fill their type-specific fields. Journey type is the constant "O", and
        // busIsRefundable comes from isPartialCancellation. busTotalPassenger counts every
        // passenger, including those with no ID key.
        val passportLabelsStr = if (passportLabels.isNotEmpty()) passportLabels.joinToString(",") else null

        // Build BusDetails
        val busDetails = FraudCheckRequest.BusDetails(
            busDepartDate = departureDate,
            busDepartTime = departureTimeInHours,
            busFromCity = sourceCityName,
            busToCity = destCityName,
            busJourneyType = "O",
            busIsRefundable = isPartialCancellation,
            busTotalPassenger = passengers.size,
            noOfHoursUntilDeparture = timeTillBoardingTimeHours,
            passport = passportLabelsStr,
            dniIdentificationNos = dniValuesStr,
            citizenshipIdNos = citizenshipValuesStr,
            foreignerIdNos = foreignerValuesStr,
            nitNos = nitValuesStr,
            identityNos = identityValuesStr,
            passportNos = passportValuesStr,
            dniIdentification = dniLabelsStr,
            citizenshipId = citizenshipLabelsStr,
            foreignerIds = foreignerLabelsStr,
            nit = nitLabelsStr,
            identityNumber = identityLabelsStr,
            operatorName = operatorName
        )


        // clientId comes from the selected instrument's paymentInstrumentData, and the currency
        // code is the app-wide value from App.
        val clientDetails = FraudCheckRequest.ClientDetails(
            clientId = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.clientId,
            currencyCode = App.getAppCurrencyUnicode()
        )


        // The offer code is passed through even when null. pgTypeId and bankId reuse the selected
        // instrument's sectionId and instrumentId.
        val fraudCheckOfferDetails = FraudCheckRequest.FraudCheckOfferDetails(
            offerCode = offerCode,
            pgTypeId = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.sectionId,
            bankId = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentId
        )

        // Build FraudCheckRequest; contactDetails is null
        return FraudCheckRequest(
            general = general,
            cardDetails = cardDetails,
            busDetails = busDetails,
            address = null,
            offerDetails = fraudCheckOfferDetails,
            clientDetails = clientDetails
        )
    }
}
