/*
 * Turns the server's customer-info response and the trip data held on the screen state into the
 * card states the screen draws, keyed by card id, and holds helpers for related conversions.
 * getCustInfoUiItemState drives it: booking summaries first, then contact details prefilled from
 * saved passengers or the signed-in account, then passengers paired with seats across legs via
 * buildSeatDataInfo, formSeatDataForLegs and buildPassengerItemList, then insurance, which reads
 * the passenger card back, and the opt-in cards. Other helpers build insurance and
 * refund-guarantee data, order state lists and format fares. totalFareAmount and rapExtraPrice are
 * shared state changed by paired add and subtract calls.
 */
package com.lorralin.feature.custinfo.helper

import android.content.Context
import com.google.gson.Gson
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.CtaAction
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatData.SeatReservationStatus
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.CustInfoScreenFactory
import com.lorralin.feature.custinfo.entities.general.BookingInfo
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import com.lorralin.feature.custinfo.entities.states.AddEditPassengerItemState
import com.lorralin.feature.custinfo.entities.states.BottomSheetData
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatDataInfo
import com.lorralin.feature.custinfo.entities.states.SeatInfo
import com.lorralin.feature.custinfo.events.AnalyticsEvents
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import java.text.DecimalFormat
import java.util.Locale

/**
 * Being an object, its two fare fields near the end are shared by every caller for the life of the
 * process.
 */
internal object SideEffectHelper {

    /**
     * Reads custInfoIntentData and loyaltyPassData from the receiver and returns a new map. Cards
     * the server sends are stored under their own card ids, and a few under fixed keys: 0 booking
     * summary, 14 insurance, 19 offer, 20 loyalty pass and 99999 fare bar; the passenger card is
     * read back from 15. insuranceDefaultAction runs only when the server pre-selects insurance.
     * contactDetailsDefaultEvent runs once, and only when contact details are present.
     */
    fun CustInfoScreenState.getCustInfoUiItemState(
        context: Context,
        response: CustInfoMpaxResponseBody,
        streaksState: StreaksState?,
        baseState: String?,
        insuranceDefaultAction: (CustInfoScreenState.InsuranceItemState?) -> Unit,
        contactDetailsDefaultEvent: (Boolean?) -> Unit
    ): HashMap<Int, CustInfoItemState?> {
        // The streak state for the onward operator. Further down it is used only to decide whether
        // the refund-guarantee card is left out.
        var streaksItemState = custInfoIntentData?.onwardTripData?.selectedBus?.operatorId?.let { operatorId ->
            streaksState?.itemStates?.get(operatorId.toLong())
        }
        val mutableMap = hashMapOf<Int, CustInfoItemState?>()

        // Summary for the return leg, null on one-way trips where returnTripData is null. Unlike
        // the onward summary, it keeps the raw source and destination names and the full selected
        // seat count.
        val multiTripBookingInfo = custInfoIntentData?.returnTripData?.let { returnTrip ->
            returnTrip.let {
                val source = returnTrip.source.name
                val destination: String = returnTrip.destination.name
                val doja = returnTrip.dateOfJourney.getDateOfJourney(16)
                val boardingDroppingTimeAts: String = "${returnTrip.boardingPoint.timeInString} : ${returnTrip.droppingPoint.timeInString}"
                val operatorName: String? = returnTrip.selectedBus.travelsName
                val boardingPoint: String? = returnTrip.boardingPoint.vbpname
                val droppingPoint: String? = returnTrip.droppingPoint.vbpname
                val bpaddr: String? = returnTrip.boardingPoint.bpFullTime
                val dpaddr: String? = returnTrip.droppingPoint.bpFullTime
                val bptimeInString: String? = returnTrip.boardingPoint.timeInString
                val dptimeInString: String? = returnTrip.droppingPoint.timeInString
                val date = DateUtils.getCustInfoBookingInfoFormat(returnTrip.boardingPoint.bpFullTime)
                val dateNew = DateUtils.getCustInfoBookingInfoFormat(returnTrip.droppingPoint.bpFullTime)
                val seatsSize = returnTrip.selectedSeats.size
                val selectedSeats = returnTrip.selectedSeats
                val bustype = returnTrip.selectedBus.busTravel
                val sourceLocation = returnTrip.boardingPoint.address
                val destinationLocation = returnTrip.droppingPoint.address
                val duration = getFormattedDuration(returnTrip.selectedBus.duration, AppUtils.appContext)
                val isUpperDeck = custInfoIntentData.isUpperDeckAvbl
                val multiTripServiceData = returnTrip.selectedBus.connectingServiceData
                val displayBpText = returnTrip.boardingPoint.displayName
                val displayDpText = returnTrip.droppingPoint.displayName
                BookingInfo(
                    source, boardingPoint, destination, droppingPoint, doja,
                    boardingDroppingTimeAts, bptimeInString, dptimeInString, operatorName,
                    bpaddr, dpaddr, date, dateNew, seatsSize, selectedSeats, bustype,
                    sourceLocation, destinationLocation, duration, isUpperDeck,
                    connectingServicesData = multiTripServiceData,
                    displayBpName = displayBpText, displayDpName = displayDpText
                )
            }
        }
        var segmentSize =
            (custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.services?.size)

        val seatSize = custInfoIntentData?.onwardTripData?.selectedSeats?.size ?: 0
        // Seat count shown in the summary. On a connecting trip split over several services, the
        // selected seats cover every service, so the count is divided by the number of services: 6
        // seats over 2 services show 3. Integer division drops a remainder, so 5 over 2 shows 2.
        // Otherwise, including a single-service trip, all selected seats are counted, or 0 when
        // there are none.
        if (custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.services?.isNotEmpty() == true &&
            custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData?.isNotEmpty() == true &&
            custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.isSingleService != true
        ) {

            // segmentSize is non-null here because the condition required a non-empty service
            // list, which also keeps the divisor above zero.
            val perSegmentSeatSelectionCount = seatSize / segmentSize!!.toInt()
            segmentSize = perSegmentSeatSelectionCount
        } else {
            segmentSize = seatSize
        }

        // Names prefer the parent location over the point's own name and fall back to an empty
        // string. The cut-off time is passed only for a last-minute campaign, and empty display
        // names become null.
        val booking = BookingInfo(
            srcName = custInfoIntentData?.onwardTripData?.source?.parentLocationName
                ?: custInfoIntentData?.onwardTripData?.source?.name ?: "",
            srcBpName = custInfoIntentData?.onwardTripData?.boardingPoint?.vbpname,
            dstName = custInfoIntentData?.onwardTripData?.destination?.parentLocationName
                ?: custInfoIntentData?.onwardTripData?.destination?.name ?: "",
            srcDpName = custInfoIntentData?.onwardTripData?.droppingPoint?.vbpname,
            doj = custInfoIntentData?.onwardTripData?.dateOfJourney?.getDateOfJourney(16)
                ?: "",
            bpdpTime = "${custInfoIntentData?.onwardTripData?.boardingPoint?.timeInString} : ${custInfoIntentData?.onwardTripData?.droppingPoint?.timeInString}",
            boardingTime = custInfoIntentData?.onwardTripData?.boardingPoint?.timeInString,
            droppingTime = custInfoIntentData?.onwardTripData?.droppingPoint?.timeInString,
            optName = custInfoIntentData?.onwardTripData?.selectedBus?.travelsName ?: "",
            bpFullTime = custInfoIntentData?.onwardTripData?.boardingPoint?.bpFullTime,
            dpFullTime = custInfoIntentData?.onwardTripData?.droppingPoint?.bpFullTime,
            bpDateTimeText = DateUtils.getCustInfoBookingInfoFormat(custInfoIntentData?.onwardTripData?.boardingPoint?.bpFullTime),
            dpDateTimeText = DateUtils.getCustInfoBookingInfoFormat(custInfoIntentData?.onwardTripData?.droppingPoint?.bpFullTime),
            seatsCount = segmentSize,
            selectedSeats = custInfoIntentData?.onwardTripData?.selectedSeats,
            busType = custInfoIntentData?.onwardTripData?.selectedBus?.busTravel,
            bpAddress = custInfoIntentData?.onwardTripData?.boardingPoint?.address,
            dpAddress = custInfoIntentData?.onwardTripData?.droppingPoint?.address,
            duration = getFormattedDuration(
                custInfoIntentData?.onwardTripData?.selectedBus?.duration,
                AppUtils.appContext
            ),
            isUpperDeckAvailable = custInfoIntentData?.isUpperDeckAvbl ?: false,
            connectingServicesData = custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData,
            boCutOffTime = if (custInfoIntentData?.onwardTripData.isLastMinuteCampaign()) {
                custInfoIntentData?.boCutOffTime
            } else {
                null
            },
            displayBpName = custInfoIntentData?.onwardTripData?.boardingPoint?.displayName?.ifEmpty { null },
            displayDpName = custInfoIntentData?.onwardTripData?.droppingPoint?.displayName?.ifEmpty { null }
        )
        // Key 0 puts the booking summary first once the map is sorted at the end.
        mutableMap[0] =
            CustInfoScreenState.BookingSummaryItemState(booking, multiTripBookingInfo, -1, 0)
        val offerData =
            AppCommunicatorHelper.coreCommunicatorInstance?.interstitialCardNewOffer
        // The offer card goes under key 19 only when the shared communicator has an offer and
        // isOfferDiscoverVisible allows it; its image field carries the offer code.
        if (offerData != null && isOfferDiscoverVisible(custInfoIntentData)) {
            mutableMap[19] =
                CustInfoScreenState.GenericCardDetailsItemState(
                    19,
                    0,
                    imgURL = offerData.offerCode,
                    title = offerData.title, subTitle = offerData.subTitle, promoCode = offerData.offerCode
                )
        }

        val cityRefactor: String?
        val stateRefactor: String?
        if (AuthUtil.isUserSignedIn()) {
            cityRefactor = response.commonDetails?.userCity
            stateRefactor = response.commonDetails?.userState
        } else {
            val cityState = getCityStateForGuestUsers()
            cityRefactor = cityState?.city
            stateRefactor = cityState?.state
        }

        if (!stateRefactor.isNullOrEmpty()) {
            AnalyticsEvents.onGenericValueEvent(
                "GST State prefilled",
                stateRefactor
            )
        }

        // Built only when the response has contact details. The phone code is replaced by the
        // app's default country code, and the GST state falls back to the baseState argument when
        // no state was found. stateDataList marks the found state as selected. originalStateList
        // is built without a state, so none of its entries is selected.
        response.contactDetails?.let { contactDetails ->
            val isStatePrefilled = !stateRefactor.isNullOrEmpty()
            val stateListMap = loadStateListMap()
            var contactItemState =
                CustInfoScreenState.ContactDetailsItemState(
                    id = contactDetails.cardId,
                    priority = contactDetails.priority,
                    contactDetails = contactDetails.copy(phoneCode = AppUtils.defaultCountryPhoneCode),
                    userAddressInfoData = response.userAddressInfo,
                    isSelectedFromSolr = response.commonDetails?.let { it.solarId != -1L } ?: false,
                    baseGSTState = if (stateRefactor.isNullOrEmpty()) baseState else stateRefactor,
                    stateKeyMap = stateListMap,
                    stateDataList = getStateList(stateListMap, stateRefactor).toImmutableList(),
                    originalStateList = getStateList(stateListMap).toImmutableList(),
                    contactValidationInputs = setInitialValuesForContactItemState(
                        contactDetailsMPax(contactDetails.contactInfo),
                        SharedPreferenceDataStore.getPassengerDetailsV2()
                    ),
                    countryCodeList = CustInfoScreenHelper.getPhoneCodeListWithCountry(
                        AppUtils.defaultCountryPhoneCode
                    ).toImmutableList(),
                    genericMessage = response.genericMessage,
                    showStateLayout = isStatePrefilled
                )
            var phoneNumberValidated = false
            var emailValidated = false

            // Email counts as filled when the TEXT field with id 5 has a value. The phone counts
            // as filled when a PHONE field has a value and no error; if several PHONE fields
            // exist, the last one decides.
            contactItemState.contactValidationInputs.forEach { contactValidationInfo ->
                when (contactValidationInfo.type) {
                    CustInfoV2Constants.InputFieldType.TEXT -> {
                        if (contactValidationInfo.id == 5) {
                            emailValidated = !contactValidationInfo.inputValue.isNullOrEmpty()
                        }
                    }

                    CustInfoV2Constants.InputFieldType.PHONE -> {
                        phoneNumberValidated = !contactValidationInfo.inputValue.isNullOrEmpty()
                                && !contactValidationInfo.isError
                    }
                }
            }

            val isGstValid = contactItemState.baseGSTState.isNullOrEmpty().not()
            // The card starts collapsed only when email and phone are both filled and, in
            // addition, either no saved address values exist or a GST state is known. Example:
            // both filled, addresses present and no state gives an expanded card.
            contactItemState = contactItemState.copy(
                showCollapsedCard = if (!emailValidated || !phoneNumberValidated) {
                    false
                } else if (response.userAddressInfo?.values.isNullOrEmpty()) {
                    true
                } else {
                    isGstValid
                }
            )

            // The opt-in item is attached only when the response carries communication details.
            getWhatsAppOptinItem(response.communicationDetails)?.let {
                contactItemState = contactItemState.copy(whatsAppOptinItemState = it)
            }

            mutableMap[contactDetails.cardId] = contactItemState

            // The callback receives the collapsed flag as finally set by the copies above.
            contactDetailsDefaultEvent.invoke(contactItemState.showCollapsedCard)
        }

        response.passengerDetails?.let { passengerDetails ->

            val onwardSeatData =
                custInfoIntentData?.onwardTripData?.selectedSeats
            val returnSeatData =
                custInfoIntentData?.returnTripData?.selectedSeats

            val noSeatLayoutPreference = custInfoIntentData?.noSeatLayoutSeatPreference

            // Seats are mapped first and then grouped by leg. Grouping uses only onward seats;
            // return seats are matched to passengers by position inside buildPassengerItemList.
            val seatDataInfo = buildSeatDataInfo(
                noSeatLayoutPreference, onwardSeatData, returnSeatData
            )

            val seatInfoInAllLegs = formSeatDataForLegs(seatDataInfo.onwardSeatData)

            val passengerItemState = buildPassengerItemList(
                details = passengerDetails,
                info = seatDataInfo,
                allowLadiesToBookDoubleSeats = custInfoIntentData?.allowLadiesToBookDoubleSeats,
                allowLadiesNextToMale = custInfoIntentData?.allowLadiesNextToMale,
                legBasedSeatData = seatInfoInAllLegs
            )

            // The Triple is ordered (unreserved, male, female), as returned by countSeatsByGender.
            val countSeatsByGender =
                countSeatsByGender(passengerItemList = passengerItemState)

            // allFemaleSeats needs at least one female-reserved passenger and no male or
            // unreserved ones. Passengers in other statuses are not counted and do not affect it.
            // Example: counts (0, 0, 2) set allFemaleSeats. Signed-in users start loading and
            // guests see the login prompt. femaleGenderSeats keeps the part of each forced-seat
            // entry before the first "@", and listOfSeats is filled only when seats carry leg
            // indexes.
            mutableMap[passengerDetails.cardId] =
                CustInfoScreenState.PassengerDetailsItemState(
                    id = passengerDetails.cardId,
                    priority = passengerDetails.priority,
                    passengerList = passengerItemState,
                    seatDataInfo = seatDataInfo.copy(
                        femaleReservationSeats = countSeatsByGender.third,
                        maleReservationSeats = countSeatsByGender.second,
                        unReservedSeats = countSeatsByGender.first,
                        allFemaleSeats = countSeatsByGender.third > 0 && countSeatsByGender.second == 0 && countSeatsByGender.first == 0,
                        allMaleSeats = countSeatsByGender.second > 0 && countSeatsByGender.third == 0 && countSeatsByGender.first == 0
                    ),
                    isLoading = AuthUtil.isUserSignedIn(),
                    showLogin = !AuthUtil.isUserSignedIn(),
                    paxItemState = AddEditPassengerItemState(),
                    paxDetailsState = BottomSheetData(false),
                    passengerDetails = passengerDetails,
                    allowLadyBookDoubleSeat = custInfoIntentData?.allowLadiesToBookDoubleSeats
                        ?: emptyList(),
                    allowedLadyNextToMale = custInfoIntentData?.allowLadiesNextToMale ?: emptyList(),
                    rtcValidations = response.rTCValidationParams,
                    isSc = custInfoIntentData?.isStageCarrier ?: false,
                    femaleGenderSeats = custInfoIntentData?.genderForcedSeat?.map { it?.split("@")?.get(0) },
                    listOfSeats = if (seatInfoInAllLegs.isNotEmpty()) {
                        passengerItemState.map { passengerItemState ->
                            CustInfoScreenState.ListOfSeatsWithGender(
                                passengerItemState.genderType,
                                passengerItemState.onwardSeatInfo,
                                false
                            )
                        }
                    } else emptyList(),
                    isCustInfoMinorPopupEnabled = response.nonMandatoryFields != null,
                    relationshipId = response.nonMandatoryFields?.relationship
                        ?: -1,
                    modalityId = response.nonMandatoryFields?.modality
                        ?: -1,
                    disableInsurance = response.insuranceDetails?.insuranceVisibilityData,
                    isUpperDeckAvailable = custInfoIntentData?.isUpperDeckAvbl ?: false,
                    isNoSeatLayout = custInfoIntentData?.isNoSeatLayout ?: false
                )
        }

        // The invoice card is added only when the server sent field values for it.
        response.invoiceDetails?.let { invoiceDetails ->
            if (invoiceDetails.values != null) {
                mutableMap[invoiceDetails.cardId] =
                    CustInfoScreenState.InvoiceDetailsItemState(
                        invoiceValidationInputs = invoiceDetailsMapper(
                            invoiceDetails.values,
                            invoiceDetails.subType
                        ),
                        id = invoiceDetails.cardId,
                        priority = invoiceDetails.priority,
                        idLabel = invoiceDetails.idLabel,
                        name = invoiceDetails.name
                    )
            }
        }

        // Reads the passenger card back from key 15, so it depends on that card being stored under
        // 15 and built above. The seat count prefers the number of entries in listOfSeats, then
        // the onward seat count, then 0. autoSelectInsurance is either true or null, never false,
        // so only an explicit server selection pre-selects insurance.
        response.insuranceDetails?.let { insuranceDetails ->
            val passengerDetailsState =
                mutableMap[15] as CustInfoScreenState.PassengerDetailsItemState?

            val autoSelectInsurance = response.insuranceSet.takeIf { isSet -> isSet == true }
            mutableMap[14] =
                CustInfoScreenState.InsuranceItemState(
                    totalSeatSelected = passengerDetailsState?.listOfSeats?.takeIf { it.isNotEmpty() }?.size
                        ?: custInfoIntentData?.onwardTripData?.selectedSeats?.size
                        ?: 0,
                    title = R.string.travel_insurance_title,
                    decideInsuranceVisibility = insuranceDetails.insuranceVisibilityData,
                    id = 14,
                    priority = insuranceDetails.priority,
                    insuranceDetails = insuranceDetails,
                    insuranceYesSelectionText = insuranceDetails.yesText,
                    insuranceNoSelectionText = insuranceDetails.noText,
                    insuranceOptIn = autoSelectInsurance,
                    insuranceUiData = insuranceDetails.insurancedata.getOrNull(0),
                    isInsuranceSelectionMandatory = if (!MemCache.getFeatureConfig().do_not_refer_insurance_mandatory_default_selection()) {
                        // Taken from the first insurance entry unless the feature config says not
                        // to refer to that default; a missing entry gives null.
                        insuranceDetails.insurancedata.getOrNull(0)?.isInsuranceSelectionMandatory
                    } else {
                        false
                    },
                    baseFare = custInfoIntentData?.onwardTripData?.selectedSeats.sumBasicFare(),
                    calculateReturnTripInsurance = if (custInfoIntentData?.returnTripData != null) {
                        // Return-trip insurance is calculated only on a round trip, and only when
                        // the first insurance entry asks for it.
                        insuranceDetails.insurancedata.getOrNull(0)?.calculateRetTripInsurance ?: false
                    } else {
                        false
                    }
                )

            // Runs the caller's default action with the new state only when the server
            // pre-selected insurance; the cast holds because key 14 was just set.
            if (autoSelectInsurance == true) {
                insuranceDefaultAction.invoke(mutableMap[14] as CustInfoScreenState.InsuranceItemState)
            }
        }

        // This card and the next ones are stored under the server's own card ids; a missing title
        // or opt-in message becomes an empty string.
        response.termsAndCondition?.let { termsAndCondition ->
            mutableMap[termsAndCondition.cardId] =
                CustInfoScreenState.TermsAndConditionItemState(
                    id = termsAndCondition.cardId,
                    priority = termsAndCondition.priority,
                    termsAndConditionTitle = termsAndCondition.optinMessage ?: "",
                    isSelected = termsAndCondition.defaultSelection
                )
        }

        response.redbusCareDetails?.let { redbusCareDetails ->
            mutableMap[redbusCareDetails.cardId] =
                CustInfoScreenState.RedbusCareDonationItemState(
                    id = redbusCareDetails.cardId,
                    priority = redbusCareDetails.priority,
                    title = redbusCareDetails.title ?: "",
                    subTitle = redbusCareDetails.subTitle ?: "",
                    optinMessage = redbusCareDetails.optinMessage ?: "",
                    logoURL = redbusCareDetails.imgUrl,
                    amount = redbusCareDetails.amount,
                    isDefaultChecked = redbusCareDetails.defaultSelection
                )
        }

        // The subscription card is skipped when it has no title.
        response.subscriptionCheckDetails?.let { subscriptionCheckDetails ->
            subscriptionCheckDetails.title?.let { title ->
                mutableMap[subscriptionCheckDetails.cardId] =
                    CustInfoScreenState.PromoSubscriptionItemState(
                        id = subscriptionCheckDetails.cardId, priority = subscriptionCheckDetails.priority,
                        subscriptionTitle = title, defaultSelection = subscriptionCheckDetails.defaultSelection
                    )
            }
        }
        // The card text comes from the intent's primo text, not from the response, so both the
        // text and the response's primo details must be present.
        if (custInfoIntentData?.primoText?.text.isNullOrEmpty().not()) {
            response.primoDetails?.let { primoDetails ->
                mutableMap[primoDetails.cardId] = CustInfoScreenState.GenericCardDetailsItemState(
                    title = custInfoIntentData?.primoText?.text ?: "",
                    subTitle = custInfoIntentData?.primoText?.subtext ?: "",
                    id = primoDetails.cardId,
                    priority = primoDetails.priority,
                    imgURL = primoDetails.imgUrl
                )
            }
        }

        // The loyalty pass card needs the intent flag and the "V2" variant. Without
        // loyaltyPassData on the receiver it holds only id and priority. With it, the card is
        // filled in, and the pass response is kept only when isSuccess is true.
        if (custInfoIntentData?.isLoyaltyPassAvailable == true && AppCommunicatorHelper.coreCommunicatorInstance?.getRedPassABVariant() == "V2") {
            response.loyaltyPassCustInfo?.let { loyaltyPassCustInfo ->
                var passbusItemState = CustInfoScreenState.LoyaltyPassItemState(
                    id = loyaltyPassCustInfo.cardId,
                    priority = loyaltyPassCustInfo.priority,
                )
                loyaltyPassData?.let {
                    passbusItemState = CustInfoScreenState.LoyaltyPassItemState(
                        id = loyaltyPassCustInfo.cardId,
                        priority = loyaltyPassCustInfo.priority,
                        title = it.custInfoCard?.title,
                        subTitle = it.custInfoCard?.body,
                        actionText = it.custInfoCard?.subText,
                        fare = it.expandedCard?.data?.fare,
                        toggleButtonText = it.title,
                        response = if (it.isSuccess) {
                            loyaltyPassData
                        } else {
                            null
                        },
                        radioButtonUiState = getLoyalityBusPassRadioUiState(it.radioButtons)
                    )
                }

                mutableMap[20] = passbusItemState
            }
        }

        // The refund-guarantee card is left out when the operator's streak is completed and
        // redeemable. It starts with no add-on data, which getRefundGuaranteeItemState can fill in
        // from an add-on response.
        if (streaksItemState !is StreakItemState.CompletedRedeemable) {
            response.refundGuarantee?.let { refundGuarantee ->
                refundGuarantee.cardId.let {
                    mutableMap[it] = CustInfoScreenState.RefundGuaranteeItemState(
                        id = refundGuarantee.cardId,
                        priority = refundGuarantee.priority,
                        addonData = null
                    )
                }
            }
        }

        response.boardingPassDetails?.let {
            it.cardId.let { cardId ->
                mutableMap[cardId] = CustInfoScreenState.BoardingPassItemState(
                    id = it.cardId,
                    priority = it.priority,
                    totalSeatSelected = custInfoIntentData?.onwardTripData?.selectedSeats?.size
                        ?: 0,
                )
            }
        }

        response.streakData?.let {
            it.cardId.let { cardId ->
                mutableMap[cardId] = CustInfoScreenState.StreakItemState(
                    id = it.cardId,
                    priority = it.priority,
                    opId = custInfoIntentData?.onwardTripData?.selectedBus?.operatorId?.toLong()
                )
            }
        }
        // Key 99999 keeps the fare bar at the end of the sorted map. It is added for the "V2"
        // proceed-button variant or when the config shows the call to action as a scroll.
        if (AppCommunicatorHelper.coreCommunicatorInstance?.getNullablePokusValue("CI_PROCEED_BUTTON_AB") == "V2" || MemCache.getFeatureConfig().display_ci_cta_as_scroll()) {
            mutableMap[99999] =
                CustInfoScreenState.FareBottomUiItem(99999, 99999)
        }
        // Sorted ascending by key into a LinkedHashMap, which keeps that order when iterated even
        // though the declared type is HashMap. Example: keys 14, 0, 99999 and 7 iterate as 0, 7,
        // 14, 99999.
        val sortedMap: HashMap<Int, CustInfoItemState?> =
            mutableMap.toList().sortedBy { (key, _) -> key }.toMap(LinkedHashMap())
        return sortedMap
    }

    /**
     * Each seat keeps its list position as id, so onward and return seats at the same position
     * share an id. A no-seat-layout preference, when given, replaces every seat's own preference.
     * A seat counts as a seater when its height and width are both 1, and its z value fills both
     * the deck and z.
     */
    private fun buildSeatDataInfo(
        noSeatLayoutPreference: String?,
        onwardSeatData: ArrayList<SeatData>?,
        returnSeatData: ArrayList<SeatData>?,
    ): SeatDataInfo {
        val onwardList = ArrayList<SeatInfo>()
        val returnList = ArrayList<SeatInfo>()
        onwardSeatData?.forEachIndexed { index: Int, seatData: SeatData ->
            onwardList.add(
                SeatInfo(
                    id = index,
                    seatNumber = seatData.id,
                    seatReservationStatus = seatData.seatReservedType,
                    seatAssigned = false,
                    seatDeck = seatData.z,
                    isDoubleBirth = seatData.isDoubleBirth,
                    isPartnerSeat = seatData.isPartnerSeat,
                    x = seatData.x,
                    y = seatData.y,
                    z = seatData.z,
                    isSeaterBirth = (seatData.height == 1 && seatData.width == 1),
                    legIndex = seatData.legIndex,
                    seatPref = noSeatLayoutPreference ?: seatData.seatPref,
                    seatPrefID = seatData.seatPrefID
                )
            )
        }

        returnSeatData?.forEachIndexed { index: Int, seatData: SeatData ->
            returnList.add(
                SeatInfo(
                    id = index,
                    seatNumber = seatData.id,
                    seatReservationStatus = seatData.seatReservedType,
                    seatAssigned = false,
                    seatDeck = seatData.z,
                    isDoubleBirth = seatData.isDoubleBirth,
                    isPartnerSeat = seatData.isPartnerSeat,
                    x = seatData.x,
                    y = seatData.y,
                    z = seatData.z,
                    isSeaterBirth = (seatData.height == 1 && seatData.width == 1),
                    legIndex = seatData.legIndex,
                    seatPref = noSeatLayoutPreference ?: seatData.seatPref,
                    seatPrefID = seatData.seatPrefID
                )
            )
        }
        return SeatDataInfo(
            onwardSeatData = onwardList,
            returnSeatData = returnList
        )
    }

    /**
     * A null list gives 0.0, and a seat with no fare breakdown or basic fare adds 0.0. Example:
     * basic fares 300 and 450 plus one missing sum to 750.0.
     */
    private fun ArrayList<SeatData>?.sumBasicFare() = this?.sumOf {
        it.fareBreakUp?.basicFare?.toDouble() ?: 0.0
    } ?: 0.0

    /**
     * Only the first campaign of the selected bus is checked, with a case-sensitive match. A
     * missing bus, campaign or type gives false.
     */
    private fun TripDetailsStore?.isLastMinuteCampaign(): Boolean {
        return this?.selectedBus?.rBPCampaign?.cmpgList?.firstOrNull()?.campaignType?.equals(
            "LASTMIN"
        ) ?: false
    }

    /**
     * The formatted text is shown as it is. For example, 250.0 formats as "250" and a fraction
     * such as 99.5 formats as "99.5".
     */
    fun getAmountWithCurrencyCode(discountedFare: Double): String {
        // DecimalFormat follows the default locale, so grouping and decimal signs follow it:
        // 1234.5 gives "1,234.5" in an English locale. Extra fraction digits round half-even, so
        // 10.125 gives "10.12".
        val formatter = DecimalFormat()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 0
        return "${AppUtils.appCurrencyUnicode}${
            try {
                formatter.format(discountedFare)
            } catch (e: Exception) {
                null
            }
        }"
    }

    fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData? =
        SharedPreferenceDataStore.getCityStateForGuestUsers()

    /**
     * Integer division splits the minutes: 45 gives the minutes text with 45, 120 gives the hours
     * text with 2, and 135 gives the hours-and-minutes text with 2 and 15. A null duration or
     * context gives an empty string.
     */
    fun getFormattedDuration(durationInMinutes: Int?, context: Context?): String {
        return if (durationInMinutes != null && context != null) {
            val hours = durationInMinutes / 60
            val minutes = durationInMinutes % 60
            if (hours == 0) {
                AppUtils.getStringResource(R.string.min, minutes)
            } else if (hours >= 0 && minutes == 0) {
                AppUtils.getStringResource(R.string.hour, hours)
            } else {
                AppUtils.getStringResource(R.string.hr_mins, hours, minutes)
            }
        } else {
            ""
        }
    }

    /**
     * The yes option takes id 0 and the no option id 1, even when yes is missing. A missing no
     * sub-text stays null, while yes uses an empty string. With neither action, the result is
     * null.
     */
    fun getRefundGuaranteeOptions(yesCta: CtaAction?, noCta: CtaAction?): List<ListGroupRadioModel>? {
        val list = ArrayList<ListGroupRadioModel>()
        yesCta?.let {
            list.add(
                ListGroupRadioModel(
                    id = 0,
                    data = it.message.orEmpty(),
                    subData = it.subText.orEmpty(),
                    subDataTextColor = RColor.SECONDARYTEXT
                )
            )
        }
        noCta?.let {
            list.add(
                ListGroupRadioModel(
                    id = 1,
                    data = it.message.orEmpty(),
                    subData = it.subText,
                    subDataTextColor = RColor.SECONDARYTEXT
                )
            )
        }
        return list.ifEmpty { null }
    }

    /**
     * Returns null when the title, subtitle or either action is missing; the returns inside the
     * lambdas leave the whole method. The image prefers the first imagesV2 URL when it is
     * non-empty, otherwise the first images URL. The terms link is the first tnc entry, or a fixed
     * default page when there is none. Only addonData changes on the copy.
     */
    fun getRefundGuaranteeItemState(response: AddOnsData, itemState: CustInfoScreenState.RefundGuaranteeItemState): CustInfoScreenState.RefundGuaranteeItemState? {
        return (response.title)?.let {
            response.subtitle?.let { subtitle ->
                // both the yes and the no options are needed to build the card
                val yesCta = response.cta?.yes ?: return null
                val noCta = response.cta?.no ?: return null
                val price = response.displayPrice
                val imageUrl = response.imagesV2?.firstOrNull()?.url
                    .takeIf { url -> !url.isNullOrEmpty() }
                    ?: response.images?.firstOrNull()?.url
                val isSelected = response.optIn
                val refundGuaranteeOptions = getRefundGuaranteeOptions(yesCta, noCta)
                val bottomSheetLink = if (response.tnc.isNullOrEmpty().not()) {
                    response.tnc?.get(0)
                } else {
                    "https://m.busbooking.example/freeCancellation"
                }
                itemState.copy(
                    addonData =
                    CustInfoScreenState.RefundGuaranteeItemState.AddonData(
                        title = it,
                        subTitle = subtitle,
                        isSelected = isSelected,
                        options = refundGuaranteeOptions,
                        datum = response,
                        tncUrl = bottomSheetLink,
                        displayPrice = price,
                        imgURL = imageUrl,
                        isFreebie = response.isFreebie
                    )
                )
            }
        }
    }

    /**
     * True only when the onward bus has no nitro type (null or 0), isRtc is true, and the common
     * config's visibility list contains 3.
     */
    private fun isOfferDiscoverVisible(data: CustInfoIntentData?): Boolean {
        val isNitroSectionEnabled = (data?.onwardTripData?.selectedBus?.nitroType ?: 0) == 0
        return isNitroSectionEnabled &&
                data?.onwardTripData?.selectedBus?.isRtc == true &&
                MemCache.getCommonConfig().offerDiscoverVisibility != null &&
                MemCache.getCommonConfig().offerDiscoverVisibility.isNotEmpty() &&
                MemCache.getCommonConfig().offerDiscoverVisibility.contains(3)
    }

    /**
     * Parses the bundled StateList.json asset into a map. Returns null when there is no app
     * context or the asset does not load as a string. getStateList uses only the map's values.
     */
    private fun loadStateListMap(): HashMap<String, String>? {
        AppUtils.appContext?.let { context: Context ->
            val stateListJson = DevUtils.loadJSONFromAsset("StateList.json", context)
            (stateListJson as? String)?.let {
                return DevUtils.jsonToMap(it)
            }
        }
        return null
    }

    /**
     * Each location maps to an item with its id and its name twice. Only the item whose name
     * equals baseState, ignoring case, is selected.
     */
    fun convertStateList(data: List<SolarGetLocationResponse.LocationResultResponse>, baseState: String? = null): List<GenericBottomSheetData> {
        val states = mutableListOf<GenericBottomSheetData>()
        data.forEach { item ->
            states.add(GenericBottomSheetData(item.id, item.name, item.name, item.name.equals(baseState, true)))
        }
        return states.toList()
    }

    /**
     * Items come from the map's values in HashMap iteration order, which is not sorted. The
     * selection match is case-sensitive, and a null map gives an empty list.
     */
    fun getStateList(data: HashMap<String, String>?, baseState: String? = null): List<GenericBottomSheetData> {
        val states = mutableListOf<GenericBottomSheetData>()
        data?.values?.forEach { item ->
            states.add(GenericBottomSheetData(itemId = item, title = item, isSelected = item == baseState))
        }
        return states.toList()
    }

    /**
     * Only a subType equal to TEXT, ignoring case, yields fields; any other or empty subType gives
     * an empty list. Each value becomes a TEXT field with no option values and no enabling types.
     */
    fun invoiceDetailsMapper(list: List<CustInfoMpaxResponseBody.PaxInfo.MpaxFieldAdditionalValues>, subType: String): ImmutableList<MPaxValidationInfo> {
        val mappedList = mutableListOf<MPaxValidationInfo>()
        list.forEach { paxFieldValue ->
            if (subType.isNotEmpty()) {
                if (subType.equals(CustInfoV2Constants.InputFieldType.TEXT, true)
                ) {
                    mappedList.add(
                        MPaxValidationInfo(
                            id = paxFieldValue.id,
                            name = paxFieldValue.name,
                            idLabel = paxFieldValue.idLabel,
                            idFieldRule = paxFieldValue.idFieldRule,
                            type = CustInfoV2Constants.InputFieldType.TEXT,
                            subtype = CustInfoV2Constants.InputFieldType.TEXT,
                            validationError = paxFieldValue.validationError,
                            values = null,
                            conditionalEnableForPgType = null
                        )
                    )
                }
            }
        }
        return mappedList.toImmutableList()
    }

    /**
     * The collapsed message depends only on defaultSelection: true gives the enabled text, and
     * false or null gives the disabled text, whatever the communication type. A null argument
     * gives null.
     */
    private fun getWhatsAppOptinItem(communicationDetails: CustInfoMpaxResponseBody.CustInfoGenericCardDetails?): CustInfoScreenState.WhatsAppOptinItemState? {
        communicationDetails?.let {
            val subtitleText = communicationDetails.optinMessage ?: ""
            val selectionKey = if (communicationDetails.communicationType == "WHATSAPP" &&
                communicationDetails.defaultSelection == true
            ) {
                AppUtils.getStringResource(R.string.whatsapp_enabled)
            } else if (communicationDetails.communicationType == "WHATSAPP" &&
                communicationDetails.defaultSelection == false
            ) {
                AppUtils.getStringResource(R.string.whatsapp_disabled)
            } else if (communicationDetails.communicationType != "WHATSAPP" && communicationDetails.defaultSelection == true) {
                AppUtils.getStringResource(R.string.whatsapp_enabled)
            } else {
                AppUtils.getStringResource(R.string.whatsapp_disabled)
            }
            return CustInfoScreenState.WhatsAppOptinItemState(
                whatsAppImgUrl = communicationDetails.imgUrl,
                whatsAppOptinMessage = subtitleText,
                isChecked = communicationDetails.defaultSelection,
                collapsedCommunicationMsg = selectionKey,
                priority = communicationDetails.priority,
                id = communicationDetails.cardId
            )
        } ?: return null
    }

    /**
     * Gson writes the add-on to JSON and reads it back as InsuranceDataPoko, so properties with
     * matching serialized names carry over; the lines after it then set the id, flags, links and
     * prices directly. The short details are the subtitle when the title is non-empty, otherwise
     * the empty title. A missing mrp becomes 0.0, and a null argument returns null.
     */
    fun convertToInsuranceData(datum: AddOnsData?): InsuranceDataPoko? {
        datum ?: return null
        val gson = Gson()
        val jsonString = gson.toJson(datum)
        val insuranceData = gson.fromJson(jsonString, InsuranceDataPoko::class.java)
        insuranceData.id = datum.uuid
        insuranceData.isRedBusAssuranceInsurance = true
        datum.tnc?.takeIf { it.isNotEmpty() }?.let { tnc ->
            insuranceData.TnCLink = tnc[0]
        }
        if (datum.title.isNotEmpty()) {
            insuranceData.insuranceTitleText = datum.title
        }
        insuranceData.ShortDetailsNew = if (datum.title.isNotEmpty()) datum.subtitle else datum.title
        datum.images?.takeIf { it.isNotEmpty() }?.let { images ->
            insuranceData.policyBenifits = images.mapTo(ArrayList()) {
                Benefits(
                    img = it.url,
                    title = it.heading1,
                    desc = it.heading2
                )
            }
        }
        insuranceData.isPurchased = datum.isPurchased
        // Fare holds the text form of displayPrice, not a formatted amount.
        insuranceData.Fare = datum.displayPrice.toString()
        insuranceData.mrp = datum.mrp?.toDouble() ?: 0.0
        insuranceData.optInAvailable = datum.optInAvailable
        insuranceData.optIn = datum.optIn
        insuranceData.insurancePositiveNudgeText = datum.insuranceTitleText
        insuranceData.insuranceTitleLogo = datum.insuranceTitleLogo
        insuranceData.cta = datum.cta
        insuranceData.perzOptIn = datum.perzOptIn
        return insuranceData
    }

    /**
     * Pairs titles with subtitles by position, up to the length of the shorter array. Returns null
     * when the title array cannot be read, and an empty list when the subtitle array cannot.
     */
    fun getInsuranceExtraDataList(): List<Pair<String, String>>? {
        val extraDataList = mutableListOf<Pair<String, String>>()
        val stringArray = AppUtils.appContext?.resources?.getStringArray(R.array.insurance_extra_titles_V3)
            ?: return null
        val stringArray1 = AppUtils.appContext?.resources?.getStringArray(R.array.insurance_extra_subtitles_V3)
            ?: arrayOf()
        for (i in 0 until minOf(stringArray.size, stringArray1.size)) {
            extraDataList.add(stringArray[i] to stringArray1[i])
        }
        return extraDataList
    }

    /**
     * Only field 5 gets a value; any other field gets an empty string. The first saved passenger's
     * pax map is tried first, by the lower-cased field name and then by the id, and a hit is
     * returned directly. When that map exists but has neither key, the result is empty and the
     * signed-in email is not tried. Otherwise the order is the signed-in email, then the field's
     * current input, then empty.
     */
    fun getEmailInputValue(data: List<BusCreteOrderRequest.Passenger>?, paxInfo: MPaxValidationInfo): String {
        val authUserEmail = AuthUtil.getEmail().orEmpty()
        var result = ""
        if (paxInfo.id == 5) {
            result = if (data.isNullOrEmpty().not() &&
                data?.get(0)?.paxList.isNullOrEmpty().not()
            ) {
                val defaultContactMap = HashMap<String, String>()
                data?.get(0)?.paxList?.let {
                    defaultContactMap.putAll(it)
                    defaultContactMap[paxInfo.name.lowercase(Locale.getDefault())]?.let {
                        return it
                    }
                    defaultContactMap[paxInfo.id.toString()]?.let {
                        return it
                    }
                }
                result
            } else if (authUserEmail.isNotEmpty()) {
                AuthUtil.getEmail().orEmpty()
            } else if (paxInfo.inputValue.isNullOrEmpty().not()) {
                paxInfo.inputValue!!
            } else {
                ""
            }
        }
        return result
    }

    /**
     * Each server field becomes a validation model with its values mapped. Visibility is checked
     * against the whole list, so field 107 is hidden when field 71 is present.
     */
    fun contactDetailsMPax(
        list: List<CustInfoMpaxResponseBody.PaxInfo>
    ): ImmutableList<MPaxValidationInfo> {
        val contactDetailsMPaxList = mutableListOf<MPaxValidationInfo>()
        list.forEach { paxInfo ->
            contactDetailsMPaxList.add(
                MPaxValidationInfo(
                    id = paxInfo.id,
                    name = paxInfo.name,
                    type = paxInfo.type,
                    subtype = paxInfo.subtype,
                    idLabel = paxInfo.idLabel,
                    idFieldRule = paxInfo.idFieldRule,
                    validationError = paxInfo.validationError,
                    values = MPaxHelper.mPaxFieldValuesMapper(paxInfo.values),
                    conditionalEnableForPgType = paxInfo.conditionalEnableForPgType,
                    inputValue = paxInfo.inputValue,
                    shouldVisible = MPaxHelper.shouldComponentVisible(paxInfo, list),
                    idWaterMark = paxInfo.idWaterMark
                )
            )
        }
        return contactDetailsMPaxList.toImmutableList()
    }

    /**
     * True when any passenger's onward seats include one reserved for male or for female; a
     * passenger with no seat list counts as false.
     */
    fun isAnySeatReservedForMaleOrFemale(
        passengerItemList: ImmutableList<PassengerItemState>
    ): Boolean {
        return passengerItemList.any { passengerItemState ->
            passengerItemState.onwardSeatInfo?.any { seatInfo ->
                val a = seatInfo?.seatReservationStatus == SeatReservationStatus.RESERVED_FOR_MALE
                val b = seatInfo?.seatReservationStatus == SeatReservationStatus.RESERVED_FOR_FEMALE
                a || b
            } == true
        }
    }

    /**
     * Builds one passenger per onward seat. With more than one leg, each leg-0 seat is grouped
     * with one seat from every other leg. A reserved leg-0 seat first takes the first unused seat
     * of the same status, otherwise the first unused unreserved one. Unreserved leg-0 seats then
     * take the first unused seat of any status. usedSeats stops a seat from being given twice.
     * Example: leg 0 [A female, B none] and leg 1 [C none, D female] give A with D and B with C.
     */
    private fun buildPassengerItemList(
        details: CustInfoMpaxResponseBody.PassengerDetails,
        info: SeatDataInfo,
        allowLadiesToBookDoubleSeats: List<Boolean>?,
        allowLadiesNextToMale: List<Boolean>?,
        legBasedSeatData: Map<Int, List<SeatInfo>?>
    ): ImmutableList<PassengerItemState> {
        val listItems = mutableListOf<PassengerItemState>()

        // Seats of every leg grouped per onward seat index, and the other-leg seats already taken
        val showOnwardSeat = mutableMapOf<Int, MutableList<SeatInfo>>()
        val usedSeats = mutableSetOf<SeatInfo>()
        // With one leg or none, showOnwardSeat stays empty and the one-seat-per-passenger path
        // below is used.
        if (legBasedSeatData.size > 1) {
            // Combine seats if there are more than one legs
            legBasedSeatData[0]?.forEachIndexed { index, onwardSeatInfo ->
                if (onwardSeatInfo.seatReservationStatus != SeatReservationStatus.NOT_RESERVED) {

                    // if the data will not be present add
                    if (!showOnwardSeat.containsKey(index)) {
                        showOnwardSeat[index] = mutableListOf<SeatInfo>()
                        showOnwardSeat[index]?.add(onwardSeatInfo)
                    }
                    // loop other leg to check status
                    for (j in 1 until legBasedSeatData.size) {
                        legBasedSeatData[j]?.let { legSeats ->
                            // add the first unused seat of this leg with the same reservation status
                            legSeats.firstOrNull { loopItem ->
                                onwardSeatInfo.seatReservationStatus == loopItem.seatReservationStatus && usedSeats.contains(
                                    loopItem
                                ).not()
                            }?.let { loopItem ->
                                showOnwardSeat[index]?.add(loopItem)
                                usedSeats.add(loopItem)
                            }
                            // if no seat of this leg was added, add the first unused not reserved seat of the leg
                            // This check wont work if the onwardSeatData is empty as showOnwardSeat will be containing 0 items
                            if (showOnwardSeat.isNotEmpty()) {
                                if (showOnwardSeat[index]?.size ?: 0 < j + 1) {
                                    legSeats.firstOrNull { it.seatReservationStatus == SeatReservationStatus.NOT_RESERVED && usedSeats.contains(it).not() }
                                        ?.let {
                                            showOnwardSeat[index]?.add(it)
                                            usedSeats.add(it)
                                        }
                                }
                            }
                        }
                    }
                }
            }
            // Add the not reserved seats together with the first unused seat of every other leg
            legBasedSeatData[0]?.forEachIndexed { index, onwardSeatInfo ->
                if (!showOnwardSeat.containsKey(index)) {
                    showOnwardSeat[index] = mutableListOf<SeatInfo>()
                    showOnwardSeat[index]?.add(onwardSeatInfo)
                    for (j in 1 until legBasedSeatData.size) {
                        // Unlike the reserved pass, this one does not compare the status of the
                        // other-leg seat.
                        legBasedSeatData[j]?.firstOrNull { loopItem -> usedSeats.contains(loopItem).not() }
                            ?.let { loopItem ->
                                showOnwardSeat[index]?.add(loopItem)
                                usedSeats.add(loopItem)
                            }
                    }
                }
            }
        }

        // Groups keep insertion order, so reserved passengers come before unreserved ones, while
        // each keeps its leg-0 position as id; the return seat is looked up at that same position.
        // isRestrictedBirthForFemale gets the number of passengers. genderType is the first male
        // or female status in the group, otherwise unreserved.
        if (showOnwardSeat.isNotEmpty()) {
            showOnwardSeat.forEach { (index, seatInfoList) ->
                listItems.add(
                    PassengerItemState(
                        id = index,
                        mPaxInfoList = mPaxInfoValidationMapper(details.passengerDetailsInputFieldList),
                        isError = false,
                        onwardSeatInfo = seatInfoList,
                        returnSeatInfo = if (info.returnSeatData.isNotEmpty()) {
                            info.returnSeatData[index]
                        } else {
                            null
                        },
                        isRestrictedBirthForFemale = isRestrictedBirthForFemale(
                            seatInfoList,
                            showOnwardSeat.size,
                            allowLadiesToBookDoubleSeats ?: emptyList()
                        ),
                        allowedLadeNextToMale =
                        allowedLadeNextToMale(
                            seatInfoList,
                            allowLadiesNextToMale ?: emptyList()
                        ),
                        genderType = seatInfoList.map { it.seatReservationStatus }
                            .firstOrNull { status ->
                                status == SeatReservationStatus.RESERVED_FOR_MALE || status == SeatReservationStatus.RESERVED_FOR_FEMALE
                            }
                            ?: SeatReservationStatus.NOT_RESERVED
                    )
                )
            }
        } else {
            // Used for a single leg or for seats without leg indexes: one passenger per onward
            // seat, in order. Any status other than male, female or unreserved is treated as
            // social distancing.
            info.onwardSeatData.forEachIndexed { index, seatInfo ->
                listItems.add(
                    PassengerItemState(
                        id = index,
                        mPaxInfoList = mPaxInfoValidationMapper(details.passengerDetailsInputFieldList),
                        isError = false,
                        onwardSeatInfo = listOf(seatInfo),
                        returnSeatInfo = if (info.returnSeatData.isNotEmpty()) {
                            info.returnSeatData[index]
                        } else {
                            null
                        },
                        isRestrictedBirthForFemale = isRestrictedBirthForFemale(
                            listOf(seatInfo),
                            info.onwardSeatData.size,
                            allowLadiesToBookDoubleSeats ?: emptyList()
                        ),
                        allowedLadeNextToMale =
                        allowedLadeNextToMale(listOf(seatInfo), allowLadiesNextToMale ?: emptyList()),
                        genderType = when (seatInfo.seatReservationStatus) {
                            SeatReservationStatus.RESERVED_FOR_MALE -> SeatReservationStatus.RESERVED_FOR_MALE
                            SeatReservationStatus.RESERVED_FOR_FEMALE -> SeatReservationStatus.RESERVED_FOR_FEMALE
                            SeatReservationStatus.NOT_RESERVED -> SeatReservationStatus.NOT_RESERVED
                            else -> SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING
                        }
                    )
                )
            }
        }

        return listItems.toImmutableList()
    }

    /**
     * True when the seat at position i of the given list is reserved for male and flag i is true;
     * a missing flag counts as false. With the one-seat lists of the single-leg path, only the
     * first flag is read.
     */
    fun allowedLadeNextToMale(onwardSeatdata: List<SeatInfo>, allowedLadeNextToMale: List<Boolean>): Boolean {
        onwardSeatdata.forEachIndexed { index, seatInfo ->
            if (seatInfo.seatReservationStatus == SeatReservationStatus.RESERVED_FOR_MALE) {
                if (allowedLadeNextToMale.getOrNull(index) == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each field is mapped by the screen factory together with the whole list. A repeated id keeps
     * the last mapping, and the result is sorted ascending by id.
     */
    fun mPaxInfoValidationMapper(list: List<CustInfoMpaxResponseBody.PaxInfo>): ImmutableMap<Int, MPaxValidationInfo> {
        val mapFieldValue = linkedMapOf<Int, MPaxValidationInfo>()
        list.forEach { mPaxInfo ->
            val passengerMPaxMapper = CustInfoScreenFactory.getPassengerMPaxMapper(list, mPaxInfo)
            mapFieldValue[mPaxInfo.id] = passengerMPaxMapper
        }
        return mapFieldValue.toList().sortedBy { (key, _) -> key }.toMap().toImmutableMap()
    }

    /**
     * Any size above one returns false at once. Otherwise the result is true when an unreserved
     * double or partner berth sits at a position whose flag is not true. Example: one passenger on
     * an unreserved partner seat gives true with flags [] and false with [true].
     */
    fun isRestrictedBirthForFemale(
        onwardSeatdata: List<SeatInfo?>?,
        size: Int,
        allowLadiesToBookDoubleSeats: List<Boolean>
    ): Boolean {
        if (size > 1) {
            return false
        }
        onwardSeatdata?.forEachIndexed { index, seatInfo ->
            val isDoubleBirth =
                seatInfo?.isDoubleBirth == true || seatInfo?.isPartnerSeat == true
            val doubleBirthAllowedForIndex =
                ((index < allowLadiesToBookDoubleSeats.size) && (allowLadiesToBookDoubleSeats.getOrNull(
                    index
                ) == true))
            if (isDoubleBirth && !doubleBirthAllowedForIndex && (seatInfo?.seatReservationStatus == SeatReservationStatus.NOT_RESERVED)) {
                return true
            }
        }
        return false
    }

    /**
     * Passengers in other statuses, such as social distancing, are counted in none of the three
     * totals.
     */
    private fun countSeatsByGender(passengerItemList: ImmutableList<PassengerItemState>): Triple<Int, Int, Int> {
        var noOfDonts = 0
        var noOfMales = 0
        var noOfFemales = 0

        passengerItemList.forEach { passengerItemState ->
            when (passengerItemState.genderType) {
                (SeatReservationStatus.NOT_RESERVED) -> {
                    noOfDonts++
                }

                (SeatReservationStatus.RESERVED_FOR_FEMALE) -> {
                    noOfFemales++
                }

                (SeatReservationStatus.RESERVED_FOR_MALE) -> {
                    noOfMales++
                }

                else -> {
                }
            }
        }
        return Triple(noOfDonts, noOfMales, noOfFemales)
    }

    /**
     * Seats without a leg index are dropped, so a trip with no leg data yields an empty map and
     * the single-list path in buildPassengerItemList. Legs appear in the order they are first
     * seen.
     */
    fun formSeatDataForLegs(seatDataInfo: List<SeatInfo>): Map<Int, List<SeatInfo>> {
        val seatInfoInAllLegs = mutableMapOf<Int, MutableList<SeatInfo>>()
        // group the seats by leg index
        seatDataInfo.forEach { seatInfo ->
            seatInfo.legIndex?.let { legIndex ->
                seatInfoInAllLegs.getOrPut(legIndex) { mutableListOf() }.add(seatInfo)
            }
        }
        return seatInfoInAllLegs
    }

    /**
     * Each radio button takes its list position as id.
     */
    fun getLoyalityBusPassRadioUiState(data: List<LoyaltyPassResponse.RadioButton>): List<ListGroupRadioModel> {
        val radioModelList: MutableList<ListGroupRadioModel> = mutableListOf()
        data.forEachIndexed { index, radioButton ->
            radioModelList.add(
                ListGroupRadioModel(
                    id = index, data = radioButton.title, subData = radioButton.subText
                )
            )
        }
        return radioModelList.toList()
    }

    /**
     * Keys without a comma are ignored. For the others, the trimmed second comma-separated part is
     * moved to the front when it is in the list. Keys are walked in reverse, so the first key's
     * state ends up first. Example: list [P, Q, R] with keys ["a, R", "b, Q"] gives [R, Q, P]. The
     * result holds new items with the name as both id and title, selected when it equals
     * selectedState.
     */
    fun getReorderedStates(list: List<GenericBottomSheetData>, initialStateSavedList: Map<String, Long>, selectedState: String?): List<GenericBottomSheetData> {
        val reorderedList = mutableListOf<String>()
        val finalList = mutableListOf<GenericBottomSheetData>()
        list.forEach { reorderedList.add(it.itemId) }
        initialStateSavedList.keys.reversed().forEach { elements ->
            if (elements.contains(",")) {
                if (reorderedList.contains(elements.split(",")[1].trim())) {
                    reorderedList.remove(elements.split(",")[1].trim())
                    reorderedList.add(0, elements.split(",")[1].trim())
                }
            }
        }
        reorderedList.forEachIndexed { _, elements ->
            finalList.add(GenericBottomSheetData(itemId = elements, title = elements, isSelected = elements == selectedState))
        }
        return finalList.toImmutableList()
    }

    /**
     * The per-seat price is multiplied by the seat count before formatting, and the plural
     * passenger text uses that count. Example: 49.0 for 3 seats formats 147.0.
     */
    fun getMpaxPolicyAcceptTextV2(display: Double, totalSeats: Int): String {
        val seatText: String = AppUtils.getPluralStringResource(R.plurals.text_passenger_txt, totalSeats, totalSeats)
        val price = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(display * totalSeats, true)
        val policyText = "${AppUtils.getStringResource(R.string.text_protect_trip)} $price ($seatText)"
        return policyText
    }

    fun getPolicyAcceptTextNoInsuranceV2(context: Context): String = AppUtils.getStringResource(R.string.no_insurance_msg)

    // The running total the RAP card adds its price to or takes it from; nothing else in this version keeps one.
    var totalFareAmount: Double = 0.0
    /**
     * Set by callers before the add or subtract calls, and each call applies whatever value it
     * holds at that moment. Example: a total of 500.0 with an extra price of 20.0 becomes 520.0
     * after add and 500.0 after subtract. Changing the extra price between the two calls leaves a
     * different total.
     */
    var rapExtraPrice: Double = 0.0

    fun addRapExtraPriceToTotalFareAmount() {
        totalFareAmount += rapExtraPrice
    }

    fun subtractRapExtraPriceFromTotalFareAmount() {
        totalFareAmount -= rapExtraPrice
    }

    /**
     * Reports the RAP/Insurance choice (yes or no) of the card with this instance id.
     */
    fun onInsuranceOptedYesClick(instanceId: String?, isOptedYes: Boolean) {
        AnalyticsEvents.onInsuranceSelection(isOptedYes)
    }

    // GUESS: the insurance id type the server sends is the insurer's name.
    fun getMpaxCompanyNameV2(insuranceIdType: String?): String = insuranceIdType.orEmpty()

    /**
     * Every item whose id equals selectedItem is selected and all others are cleared; order and
     * size stay the same.
     */
    fun refreshSelectedList(list: List<GenericBottomSheetData>, selectedItem: String): ImmutableList<GenericBottomSheetData> {
        val mutableList: MutableList<GenericBottomSheetData> = list.toMutableList()
        list.forEachIndexed { index, item ->
            mutableList[index] = item.copy(isSelected = item.itemId == selectedItem)
        }
        return mutableList.toImmutableList()
    }

    /**
     * Uses the same order as getEmailInputValue but applies to any field: the saved pax map by
     * lower-cased name, then by id, then the signed-in phone, then the current input. A value
     * found by id loses its first two characters, so "0012345" becomes "12345". A value found by
     * name is returned whole.
     */
    fun getPhoneInputValue(data: List<BusCreteOrderRequest.Passenger>?, paxInfo: MPaxValidationInfo): String {
        val authUserPhoneNumber = AuthUtil.getPhoneNumber().orEmpty()
        var result = ""
        result = if (data.isNullOrEmpty().not() &&
            data?.get(0)?.paxList.isNullOrEmpty().not()
        ) {
            val defaultContactMap = HashMap<String, String>()
            data?.get(0)?.paxList?.let {
                defaultContactMap.putAll(it)
                defaultContactMap[paxInfo.name.lowercase(Locale.getDefault())]?.let {
                    return it
                }
                defaultContactMap[paxInfo.id.toString()]?.let {
                    return it.substring(2)
                }
            }
            result
        } else if (authUserPhoneNumber.isNotEmpty()) {
            AuthUtil.getPhoneNumber().orEmpty()
        } else if (paxInfo.inputValue.isNullOrEmpty().not()) {
            paxInfo.inputValue!!
        } else {
            ""
        }

        return result
    }

    /**
     * Returns a new list in the same order. TEXT fields take getEmailInputValue, so only field 5
     * keeps a value and other TEXT fields become empty. PHONE fields take the default phone code
     * and drop a prefilled number that fails isValidPhoneInput. Fields of other types are left
     * unchanged.
     */
    fun setInitialValuesForContactItemState(list: List<MPaxValidationInfo>, savedContactList: List<BusCreteOrderRequest.Passenger>?): ImmutableList<MPaxValidationInfo> {
        val contactList = list.toMutableList()
        list.toList().forEachIndexed { index, info ->
            when (info.type) {
                CustInfoV2Constants.InputFieldType.TEXT -> {
                    contactList[index] = info.copy(inputValue = getEmailInputValue(savedContactList, info))
                }

                CustInfoV2Constants.InputFieldType.PHONE -> {
                    val defaultsCountryPhoneCode: String = AppUtils.defaultCountryPhoneCode ?: ""
                    val input: String = getPhoneInputValue(savedContactList, info)
                    // an empty input is kept as it is, a filled one only when it is a valid number
                    val isValidNumber = input.isEmpty() || MPaxHelper.isValidPhoneInput(
                        input,
                        defaultsCountryPhoneCode,
                        info
                    )
                    contactList[index] = info.copy(
                        inputValue = if (isValidNumber) input else null,
                        phoneCode = defaultsCountryPhoneCode,
                        phoneCodeDisplay = AppUtils.defaultPhoneCodeWithCountryCode ?: ""
                    )
                }
            }
        }
        return contactList.toImmutableList()
    }
}
