/*
 * Assembles a FraudCheckRequest for a bus booking payment from the selected payment instrument,
 * the primary passenger and the full passenger list. buildFraudCheckRequest is the only public
 * entry point. It derives card details from the instrument, calls getGeneral for buyer-level
 * fields and getBusDetails for trip and identity-document fields, then adds client and offer
 * details from the instrument's data. Passenger values are read from each passenger's paxList map
 * under string keys and cast to String?. The object holds no mutable state, so calls do not affect
 * each other.
 */
package com.lorralin.feature.payment.builders

import com.lorralin.core.entities.common.BusDetails
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.FraudCheckRequest
import com.lorralin.core.entities.payment.reqres.FraudCheckRequestModel
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

object FraudCheckBuilder {

    /**
     * These are the paxList keys under which each kind of passenger document number is stored.
     * Precedence comes from the order of the checks in getBusDetails, not from the order here.
     */
    private const val NIT = "36"
    private const val DNI = "11"
    private const val FOREIGNER_ID = "35"
    private const val PASSPORT = "38"
    private const val CITIZENSHIP_ID = "34"
    private const val IDENTITY_ID = "37"
    /**
     * Prefix for 1-based passenger labels, so index 2 becomes P3.
     */
    private const val PASSENGER = "P"

    /**
     * Builds the trip section. Date, time and hours until departure are derived from
     * departureTime, and the total passenger count is added. For each document type it gives a
     * comma-joined list of numbers and a matching comma-joined list of the labels of the
     * passengers who hold them.
     */
    private fun getBusDetails (
        passengers: List<CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>,
        sourceCityName: String,
        destCityName: String,
        departureTime: String,
        isPartialCancellation: Boolean,
        operatorName: String
    ) : FraudCheckRequest.BusDetails {
        val busDetails = BusDetails()

        passengers.forEachIndexed { index, passenger ->
            when {
                passenger.paxList.containsKey(DNI) -> {
                    busDetails.setDniIdentificationNos(passenger.paxList[DNI] as String?)
                    busDetails.setDniIdentification("$PASSENGER${index+1}")
                }
                passenger.paxList.containsKey(CITIZENSHIP_ID) -> {
                    busDetails.setCitizenshipIdNos(passenger.paxList[CITIZENSHIP_ID] as String?)
                    busDetails.setCitizenshipId("$PASSENGER${index+1}")
                }
                passenger.paxList.containsKey(FOREIGNER_ID) -> {
                    busDetails.setForeignerIdNos(passenger.paxList[FOREIGNER_ID] as String?)
                    busDetails.setForeignerId("$PASSENGER${index+1}")
                }
                passenger.paxList.containsKey(NIT) -> {
                    busDetails.setNitNos(passenger.paxList[NIT] as String?)
                    busDetails.setNit("$PASSENGER${index+1}")
                }
                passenger.paxList.containsKey(IDENTITY_ID) -> {
                    busDetails.setIdentityNos(passenger.paxList[IDENTITY_ID] as String?)
                    busDetails.setIdentityNumber("$PASSENGER${index+1}")
                }
                passenger.paxList.containsKey(PASSPORT) -> {
                    busDetails.setPassportNos(passenger.paxList[PASSPORT] as String?)
                    busDetails.setPassport("$PASSENGER${index+1}")
                }
            }
        }

        // Lists to collect values and identifiers
        val dniNosList = mutableListOf<String>()
        // Each number list and its label list grow together, so position i in one always matches
        // position i in the other.
        val dniIdentificationList = mutableListOf<String>()

        val citizenshipIdNosList = mutableListOf<String>()
        val citizenshipIdList = mutableListOf<String>()

        val foreignerIdNosList = mutableListOf<String>()
        val foreignerIdList = mutableListOf<String>()

        val nitNosList = mutableListOf<String>()
        val nitList = mutableListOf<String>()

        val identityNosList = mutableListOf<String>()
        val identityNumberList = mutableListOf<String>()

        val passportNosList = mutableListOf<String>()
        val passportList = mutableListOf<String>()

        // Collect values based on passenger data
        passengers.forEachIndexed { index, passenger ->
            when {
                // The when takes only the first document key present, in the order DNI,
                // citizenship, foreigner, NIT, identity, passport, so a passenger adds at most one
                // document. If that key maps to null, nothing is recorded and later keys are not
                // tried. Example: passengers with DNI A, PASSPORT B and DNI C give dniNos "A,C"
                // with labels "P1,P3", and passportNos "B" with "P2".
                passenger.paxList.containsKey(DNI) -> {
                    val dniNo = passenger.paxList[DNI] as String?
                    if (dniNo != null) {
                        dniNosList.add(dniNo)
                        dniIdentificationList.add("P${index + 1}")
                    }
                }
                passenger.paxList.containsKey(CITIZENSHIP_ID) -> {
                    val citizenshipIdNos = passenger.paxList[CITIZENSHIP_ID] as String?
                    if (citizenshipIdNos != null) {
                        citizenshipIdNosList.add(citizenshipIdNos)
                        citizenshipIdList.add("P${index + 1}")
                    }
                }
                passenger.paxList.containsKey(FOREIGNER_ID) -> {
                    val foreignerIdNos = passenger.paxList[FOREIGNER_ID] as String?
                    if (foreignerIdNos != null) {
                        foreignerIdNosList.add(foreignerIdNos)
                        foreignerIdList.add("P${index + 1}")
                    }
                }
                passenger.paxList.containsKey(NIT) -> {
                    val nitNos = passenger.paxList[NIT] as String?
                    if (nitNos != null) {
                        nitNosList.add(nitNos)
                        nitList.add("P${index + 1}")
                    }
                }
                passenger.paxList.containsKey(IDENTITY_ID) -> {
                    val identityNos = passenger.paxList[IDENTITY_ID] as String?
                    if (identityNos != null) {
                        identityNosList.add(identityNos)
                        identityNumberList.add("P${index + 1}")
                    }
                }
                passenger.paxList.containsKey(PASSPORT) -> {
                    val passportNos = passenger.paxList[PASSPORT] as String?
                    if (passportNos != null) {
                        passportNosList.add(passportNos)
                        passportList.add("P${index + 1}")
                    }
                }
            }
        }

        // Extract departure date, departure time, and time till boarding
        val departureDate = DateUtils.convertToYYYY_MM_DD(departureTime)
        val departureHours = DateUtils.departureTimeInHours_Minutes(departureTime)
        // Counts every passenger, including those who added no document above.
        val seats = passengers.count()
        val boardingTime = DateUtils.getTimeTillBoardingTimeInHours(departureTime)

        // Convert lists to comma-separated strings
        val dniNos = if (dniNosList.isNotEmpty()) dniNosList.joinToString(",") else null
        // An empty list yields null rather than an empty string, so each document field is null
        // when no passenger supplied that type.
        val dni = if (dniIdentificationList.isNotEmpty()) dniIdentificationList.joinToString(",") else null

        val citizenshipNos = if (citizenshipIdNosList.isNotEmpty()) citizenshipIdNosList.joinToString(",") else null
        val citizenshipList = if (citizenshipIdList.isNotEmpty()) citizenshipIdList.joinToString(",") else null

        val foreignerIdNos = if (foreignerIdNosList.isNotEmpty()) foreignerIdNosList.joinToString(",") else null
        val foreignerIds = if (foreignerIdList.isNotEmpty()) foreignerIdList.joinToString(",") else null

        val nitNos = if (nitNosList.isNotEmpty()) nitNosList.joinToString(",") else null
        val nits = if (nitList.isNotEmpty()) nitList.joinToString(",") else null

        val identityNos = if (identityNosList.isNotEmpty()) identityNosList.joinToString(",") else null
        val identityNumbers = if (identityNumberList.isNotEmpty()) identityNumberList.joinToString(",") else null

        val passportNos = if (passportNosList.isNotEmpty()) passportNosList.joinToString(",") else null
        val passports = if (passportList.isNotEmpty()) passportList.joinToString(",") else null

        // busJourneyType is fixed to "O", and busIsRefundable takes the isPartialCancellation
        // flag.
        return FraudCheckRequest.BusDetails(
            busDepartDate = departureDate,
            busDepartTime = departureHours,
            busFromCity = sourceCityName,
            busToCity = destCityName,
            busJourneyType = "O",
            busIsRefundable = isPartialCancellation,
            busTotalPassenger = seats,
            noOfHoursUntilDeparture = boardingTime,
            passportNos = passportNos,
            dniIdentificationNos = dniNos,
            citizenshipIdNos = citizenshipNos,
            foreignerIdNos = foreignerIdNos,
            nitNos = nitNos,
            identityNos = identityNos,
            passport = passports,
            dniIdentification = dni,
            citizenshipId = citizenshipList,
            foreignerIds = foreignerIds,
            nit = nits,
            identityNumber = identityNumbers,
            operatorName = operatorName
        )
    }

    /**
     * Builds the buyer section from the primary passenger's paxList and from values held by the
     * core communicator. Any value stored under a key read here must be a String or null, or the
     * cast throws ClassCastException.
     */
    private fun getGeneral(
        amountToPay: String,
        primaryPassenger: CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest,
        deviceFingerPrintId: String?,
        clientCityName: String,
        clientCountryName: String
    ) : FraudCheckRequest.General {

        // The first name falls back to an empty string when key "5" is absent.
        val name = primaryPassenger.paxList["5"] as String? ?: ""
        // The last name stays null when missing. idValue takes key "4" and falls back to key "27"
        // when "4" is absent or null.
        val lname = primaryPassenger.paxList["6"] as String?
        val idValue = primaryPassenger.paxList["4"]?.let {
            primaryPassenger.paxList["4"] as String?
        } ?: primaryPassenger.paxList["27"]?.let {
            primaryPassenger.paxList["27"] as String?
        }

        // This takes key "28" first and falls back to key "27", so a passenger with only key "27"
        // gets the same value in both ID fields.
        val idValueWithCountryCode = primaryPassenger.paxList["28"]?.let {
            primaryPassenger.paxList["28"] as String?
        } ?: primaryPassenger.paxList["27"]?.let {
            primaryPassenger.paxList["27"] as String?
        }

        // An empty fingerprint id is sent as null, the same as a missing one.
        val applyFpiRba = if (!deviceFingerPrintId.isNullOrEmpty()) deviceFingerPrintId else null
        // Without a core communicator instance, the sign-up date becomes an empty string and
        // businessUnit becomes null.
        val userSignUpDate = AppCommunicatorHelper.coreCommunicatorInstance?.getUserSignUpDate() ?: ""
        val businessUnit = AppCommunicatorHelper.coreCommunicatorInstance?.getFraudCheckBusinessUnit()
        // The arguments are positional, so their order must match the General constructor's
        // parameter order.
        return FraudCheckRequest.General(
            applyFpiRba,
            name,
            lname,
            amountToPay,
            idValue,
            idValueWithCountryCode,
            businessUnit,
            clientCountryName,
            clientCityName,
            userSignUpDate
        )
    }

    /**
     * Card details come from the saved card when one is selected, otherwise from the card draft
     * state, and are null when neither applies. The other sections are built by the helpers and
     * from paymentInstrumentData.
     */
    fun buildFraudCheckRequest(amountToPay: String,
                               primaryPassenger: CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest,
                               deviceFingerPrintId: String?,
                               selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
                               passengers: List<CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>,
                               offerCode: String?,
                               sourceCityName: String,
                               destCityName: String,
                               departureTime: String,
                               isPartialCancellation: Boolean,
                               operatorName: String
    ): FraudCheckRequest {
        val cardDetails =  FraudCheckRequestModel()
        val paymentInstrument = selectedPaymentInstrumentState.paymentInstrumentState
        val cardState = selectedPaymentInstrumentState.cardDraftState
        val cardDetailsModel = when (paymentInstrument) {
            is PaymentInstrumentState.SavedCardState -> {
                // Whitespace is stripped from the saved card number, so "4111 1111" becomes
                // "41111111", and the saved card token is passed along.
                FraudCheckRequest.CardDetails(
                    cardNumber = paymentInstrument.savedCard.cardNumber.replace("\\s+".toRegex(), ""),
                    nameOnCard = paymentInstrument.savedCard.nameOnCard,
                    expiryMonth = paymentInstrument.savedCard.expiryMonth,
                    expiryYear = paymentInstrument.savedCard.expiryYear,
                    cardToken = paymentInstrument.savedCard.cardToken
                )
            }

            else -> {
                // For a typed card, the expiry text is split by position. The first two characters
                // give the month and the last two the year, so the middle character of a
                // five-character value is dropped. No token exists yet.
                cardState?.let {
                    FraudCheckRequest.CardDetails(
                        cardNumber = cardState.cardNumberState.textValue,
                        nameOnCard = cardState.cardHolderName?.textValue,
                        expiryMonth = cardState.expiryDate?.textValue?.take(2),
                        expiryYear = cardState.expiryDate?.textValue?.takeLast(2),
                        cardToken = null
                    )
                }
            }
        }

        // Client city and country are passed as empty strings.
        val generalPassengerDetails = getGeneral(
            amountToPay = amountToPay,
            primaryPassenger = primaryPassenger,
            deviceFingerPrintId = deviceFingerPrintId,
            clientCityName = "",
            clientCountryName = ""
        )

        val busDetails = getBusDetails(
            passengers = passengers,
            sourceCityName = sourceCityName,
            destCityName = destCityName,
            departureTime = departureTime,
            isPartialCancellation = isPartialCancellation,
            operatorName = operatorName
        )
        // The currency code falls back to an empty string when AppUtils returns null.
        val userDetails = FraudCheckRequest.ClientDetails(
            clientId = paymentInstrument.paymentInstrumentData.clientId,
            currencyCode = AppUtils.getAppCurrencyUnicode() ?: ""
        )

        // The instrument's sectionId and instrumentId are sent as pgTypeId and bankId.
        val promoCodeDetails = FraudCheckRequest.FraudCheckOfferDetails(
            offerCode = offerCode,
            pgTypeId = paymentInstrument.paymentInstrumentData.sectionId,
            bankId = paymentInstrument.paymentInstrumentData.instrumentId
        )

        // The arguments are positional: general, card and bus details, a null fourth section, then
        // offer and client details, in the constructor's parameter order.
        return FraudCheckRequest(
            generalPassengerDetails,
            cardDetailsModel,
            busDetails,
            null,
            promoCodeDetails,
            userDetails
        )
    }
}
