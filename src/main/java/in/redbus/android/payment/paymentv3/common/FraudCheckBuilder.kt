/*
 * Builds the JSON body of a fraud-check request from a bus booking's payment instrument,
 * passengers and journey. buildFraudCheckRequest is the only public entry. When the instrument is
 * a CardGenericPaymentData, it first fills the card and billing-address sections and takes the
 * card holder's city and country, which it then hands to getGeneral. getBusDetails adds the
 * journey and passenger ID entries, and the whole FraudCheckRequestModel is serialized with Gson
 * into the returned string. No state is kept between calls.
 */
package `in`.redbus.android.payment.paymentv3.common

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.Address
import `in`.redbus.android.data.objects.BusDetails
import `in`.redbus.android.data.objects.CardDetails
import `in`.redbus.android.data.objects.ClientDetails
import `in`.redbus.android.data.objects.FraudCheckRequestModel
import `in`.redbus.android.data.objects.General
import `in`.redbus.android.data.objects.fraudcheck.FraudCheckOfferDetails
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

@StabilityInferred(parameters = 0)
object FraudCheckBuilder {

    /**
     * Date, departure time and hours until departure are all derived from the same departureTime
     * string through DateUtils, and the journey type is always "O".
     */
    private fun getBusDetails(passengerList: List<BusCreteOrderRequest.Passenger>, sourceCityName: String, 
                              destCityName: String, departureTime: String, isPartialCancellation: Boolean, operatorName: String): BusDetails {
        val busDetails = BusDetails()
        busDetails.busDepartDate = DateUtils.convertToYYYY_MM_DD(departureTime)
        busDetails.busDepartTime = DateUtils.departureTimeInHours_Minutes(departureTime)
        busDetails.busFromCity = sourceCityName
        busDetails.busToCity = destCityName
        busDetails.busTotalPassenger = passengerList.size
        // The refundable flag takes isPartialCancellation as it is.
        busDetails.busIsRefundable = isPartialCancellation
        busDetails.busJourneyType = "O"
        busDetails.noOfHoursUntilDeparture = DateUtils.getTimeTillBoardingTimeInHours(departureTime)
        busDetails.setOperatorName(operatorName)
        val passengerListSize = passengerList.size
        // For each passenger, only the first key found in the order DNI, CITIZENSHIP_ID,
        // FOREIGNER_ID, NIT, IDENTITY_ID, PASSPORT is recorded, and a passenger with none of them
        // adds nothing. The label is PASSENGER plus the 1-based position, so the third passenger
        // gives "P3".
        for (i in 0 until passengerListSize) {
            val passenger = passengerList[i]
            if (passenger.paxList.containsKey(DNI)) {
                busDetails.setDniIdentificationNos(passenger.paxList[DNI])
                busDetails.setDniIdentification(PASSENGER + (i + 1))
            } else if (passenger.paxList.containsKey(CITIZENSHIP_ID)) {
                busDetails.setCitizenshipIdNos(passenger.paxList[CITIZENSHIP_ID])
                busDetails.setCitizenshipId(PASSENGER + (i + 1))
            } else if (passenger.paxList.containsKey(FOREIGNER_ID)) {
                busDetails.setForeignerIdNos(passenger.paxList[FOREIGNER_ID])
                busDetails.setForeignerId(PASSENGER + (i + 1))
            } else if (passenger.paxList.containsKey(NIT)) {
                busDetails.setNitNos(passenger.paxList[NIT])
                busDetails.setNit(PASSENGER + (i + 1))
            } else if (passenger.paxList.containsKey(IDENTITY_ID)) {
                busDetails.setIdentityNos(passenger.paxList[IDENTITY_ID])
                busDetails.setIdentityNumber(PASSENGER + (i + 1))
            } else if (passenger.paxList.containsKey(PASSPORT)) {
                busDetails.setPassportNos(passenger.paxList[PASSPORT])
                busDetails.setPassport(PASSENGER + (i + 1))
            }
        }
        return busDetails
    }


    /**
     * Fills the general section from the primary passenger's paxList and the client city and
     * country worked out by the caller, plus the sign-up date and business unit from Utils.
     */
    private fun getGeneral(amountToPay: String, primaryPassenger: BusCreteOrderRequest.Passenger,
                                    deviceFingerPrintId: String?, clientCityName: String, clientCountryName: String) : General {
        val general = General()
        general.bookingAmount = amountToPay
        // A missing value under "5" becomes an empty string, whereas the value under "6" on the
        // next line is passed on even when null.
        general.emailId = if (primaryPassenger.paxList["5"] == null) "" else primaryPassenger.paxList["5"]
        general.phoneNumber = primaryPassenger.paxList["6"]
        // Both names fall back to the value under "27". So a passenger with neither "4" nor "28"
        // gets the same value as first and last name.
        general.primaryPaxFirstName = if (primaryPassenger.paxList["4"] != null) primaryPassenger.paxList["4"] else primaryPassenger.paxList["27"]
        general.primaryPaxLastName = if (primaryPassenger.paxList["28"] != null) primaryPassenger.paxList["28"] else primaryPassenger.paxList["27"]
        // An empty fingerprint id is treated like null and leaves the field unset.
        if (null != deviceFingerPrintId && deviceFingerPrintId.isNotEmpty()) {
            general.setDeviceFingerPrintId(deviceFingerPrintId)
        }
        general.signupDate = Utils.getUserSignUpDate()
        general.businessUnit = Utils.getBusinessUnitForFraudCheck()
        general.clientCity = clientCityName
        general.clientCountry = clientCountryName
        return general
    }

    /**
     * Returns the request as a JSON string rather than the model. For non-card instruments the
     * card and address sections are never assigned, and client city and country reach getGeneral
     * as empty strings.
     */
    fun buildFraudCheckRequest(amountToPay: String, primaryPassenger: BusCreteOrderRequest.Passenger,
                               deviceFingerPrintId: String?, selectedPaymentInstrument: GenericPaymentData,
                               passengers: List<BusCreteOrderRequest.Passenger>, offerCode: String?,
                               sourceCityName: String, destCityName: String, departureTime: String,
                               isPartialCancellation: Boolean, operatorName: String) : String {
        val fraudCheckRequestModel = FraudCheckRequestModel()
        // These stay empty unless the card branch finds both holder city and country non-null.
        var clientCityName = ""
        var clientCountryName = ""
        if (selectedPaymentInstrument is CardGenericPaymentData) {
            val cardDetails = CardDetails()
            // All whitespace is removed from the card number, so "1234 5678" becomes "12345678".
            cardDetails.cardNumber = selectedPaymentInstrument.cardNumber.replace("\\s+".toRegex(), "")
            cardDetails.expiryMonth = selectedPaymentInstrument.cardExpiryMonth
            cardDetails.expiryYear = selectedPaymentInstrument.cardExpiryYear
            cardDetails.nameOnCard = selectedPaymentInstrument.cardHolderName
            if (selectedPaymentInstrument.cardToken != null) {
                cardDetails.cardToken = selectedPaymentInstrument.cardToken
            }
            fraudCheckRequestModel.cardDetails = (cardDetails)

            val address = Address()
            // The address below copies the holder values even when only one is present, while
            // client city and country take them only as a pair.
            if (selectedPaymentInstrument.cardHolderCityName != null && selectedPaymentInstrument.cardHolderCountryName != null) {
                clientCityName = selectedPaymentInstrument.cardHolderCityName
                clientCountryName = selectedPaymentInstrument.cardHolderCountryName
            }
            address.billerCity = selectedPaymentInstrument.cardHolderCityName
            address.billerCountry = selectedPaymentInstrument.cardHolderCountryName
            fraudCheckRequestModel.address = (address)
        }
        fraudCheckRequestModel.general = (getGeneral(amountToPay, primaryPassenger,
                deviceFingerPrintId, clientCityName, clientCountryName))

        val busDetails = getBusDetails(passengers, sourceCityName, destCityName, departureTime,
                isPartialCancellation, operatorName)

        // Client and offer details come from the instrument for every payment type, card or not.
        fraudCheckRequestModel.clientDetails = (ClientDetails(selectedPaymentInstrument.clientId, App.getAppCurrencyUnicode()))
        fraudCheckRequestModel.offerDetails = (FraudCheckOfferDetails(offerCode, selectedPaymentInstrument.pgTypeId, selectedPaymentInstrument.instrumentId))

        fraudCheckRequestModel.busDetails = (busDetails)
        val jsonStr = Gson().toJson(fraudCheckRequestModel)
        // The body holds card data, so it is not written to the log
        L.d("FraudCheck body built")
        return jsonStr
    }


    /**
     * Keys looked up in a passenger's paxList. PASSENGER is the prefix of the per-passenger label.
     */
    private const val DNI = "11"
    private const val CITIZENSHIP_ID = "34"
    private const val FOREIGNER_ID = "35"
    private const val NIT = "36"
    private const val IDENTITY_ID = "37"
    private const val PASSPORT = "38"
    private const val PASSENGER = "P"
}
