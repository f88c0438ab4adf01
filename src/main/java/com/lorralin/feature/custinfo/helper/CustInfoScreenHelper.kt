/*
 * Stateless helpers for the customer-info screen that turn CustInfoScreenState, its numbered item
 * slots, seat layouts and passenger data into add-on order lines, age-validation results, icons,
 * country pickers and styled AnnotatedStrings. Many methods are plain functions of their
 * arguments. Others reach shared state through AppCommunicatorHelper's core communicator (A/B
 * variant, senior-citizen flag, guest city cache, fare formatting, analytics events), MemCache
 * phone codes and AppUtils string resources. rtcValidations reports a failure by dispatching a
 * snackbar action through displaySnackBarMsg and returning false. The @Composable helpers must be
 * called from composition, and those that style text read MaterialTheme typography.
 */
package com.lorralin.feature.custinfo.helper

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatInfo
import com.lorralin.streaks.entities.states.StreakItemState
import kotlin.math.abs

object CustInfoScreenHelper {

    /**
     * Reads slot 20; an absent slot or a null isSelected gives false. The cast expects that slot
     * to hold a LoyaltyPassItemState, otherwise it throws ClassCastException.
     */
    fun isLoyalityPassOptIn(state: CustInfoScreenState): Boolean {
        // 20: loyalty pass item
        return (state.custInfoScreenItemStates.get(20) as CustInfoScreenState.LoyaltyPassItemState?)?.isSelected
            ?: false

    }
    /**
     * Returns the highest baseFare among the seats, starting from 0.0, so a null or empty list, or
     * one whose fares are all zero or below, gives 0.0. Null entries are skipped. Example: fares
     * 450, 600, 520 give 600.0.
     */
    fun getMaxPriceOfSelectedSeats(selectedSeat: java.util.ArrayList<SeatData>?): Double {
        if (selectedSeat == null) return 0.0
        var maxFare = 0.0;
        for (seatInfo in selectedSeat) {
            if (seatInfo != null && seatInfo.baseFare > maxFare) {
                maxFare = seatInfo.baseFare.toDouble()
            }
        }
        return maxFare
    }


    /**
     * Returns its argument unchanged.
     */
    fun isStageCarrierAbEnable(isStageCarrier: Boolean):Boolean{
        return isStageCarrier
    }

    /**
     * Three-valued result: null when the response is missing or its data list is empty, true as
     * soon as any add-on has type "GENERIC_ITEM", false when the list has none.
     * isAddonsBottomSheetAbReq treats null like false.
     */
    fun isGenericAddonPresent(addonsResponse: AddonsResponse?): Boolean? {
        if (addonsResponse != null && !addonsResponse.data.isEmpty()) {
            for (addon in addonsResponse.data) {
                if (addon.type == "GENERIC_ITEM") {
                    return true
                }
            }
            return false
        }
        return null
    }

    /**
     * True only when the core communicator exists, reports the add-on bottom sheet A/B variant,
     * and isGenericAddons is exactly true; a null input or a missing communicator yields false.
     */
    fun isAddonsBottomSheetAbReq(isGenericAddons: Boolean?): Boolean {
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val isAbVariant= coreCommunicatorInstance?.getAddonBottomSheetAbVariant() == true
        if (isAbVariant &&  isGenericAddons == true){
            return true
        }else{
            return false
        }
    }
    /**
     * Returns a copy of the response whose data drops every add-on with showAsCard == true, while
     * entries with false or null stay. Removal runs on a new list made by toMutableList, so the
     * input's list is left as it was. Null input gives null, and an empty data list returns the
     * same response object.
     */
    fun getAddonResponseWithoutInsurance(addonsResponse: AddonsResponse?): AddonsResponse? {
        if (addonsResponse == null){
            return null
        }
        val addonCardItems = ArrayList<AddOnsData>()
        var addonResponse: AddonsResponse? = addonsResponse
        if(addonResponse?.data?.isNotEmpty() == true){
            val updatedAddons = addonResponse.data.toMutableList()
            val addonIter = updatedAddons.iterator()
                while(addonIter.hasNext()){
                    val addon = addonIter.next()
                if(addon.showAsCard == true){
                    addonCardItems.add(addon)
                    // Removing through the iterator lets the loop delete while walking; calling
                    // remove on the list itself inside the loop would raise
                    // ConcurrentModificationException.
                    addonIter.remove()
                }
            }
            addonResponse = addonsResponse.copy(data = updatedAddons)
        }
         return addonResponse
    }


    /**
     * Builds the order's AddonInfo lines in a fixed order: opted-in insurance (slot 14), the
     * refund guarantee's onward then return entries (slot 21), the boarding pass (slot 4), then
     * each generic add-on with a positive count. A slot that is absent or not selected adds
     * nothing. Every entry uses rateInventoryID 0, and type and extra are unwrapped with !!, so a
     * chosen add-on with a null type or extra throws NullPointerException.
     */
    fun getAddonInfoList(addonState: CustInfoScreenState): ArrayList<AddonInfo> {

        // 14: insurance item
        val CustInfoICData =
            (addonState.custInfoScreenItemStates.get(14) as CustInfoScreenState.InsuranceItemState?)?.let {
                // Insurance counts only when the user opted in and the state marks it as add-on
                // insurance. It is then priced once, with adultCount 1, whatever the passenger
                // count.
                if (it.insuranceOptIn == true && it.isRedBusAddOnInsurance) it.addonInsuranceData as AddOnsData? else null
            }
        val addonInfoList = ArrayList<AddonInfo>()


        // 21: refund guarantee item
        val refundProtectAddon =
            (addonState.custInfoScreenItemStates.get(21) as CustInfoScreenState.RefundGuaranteeItemState?)?.let {
                if (it.addonData?.isSelected == true) it.addonData as CustInfoScreenState.RefundGuaranteeItemState.AddonData? else null
            }
        // 4: boarding pass item
        val boardingPass =
            (addonState.custInfoScreenItemStates[4] as CustInfoScreenState.BoardingPassItemState?)?.let {
                if (it.isSelected == true) it.addonData as CustInfoScreenState.BoardingPassItemState.AddonData? else null
            }
        CustInfoICData?.let {
            addonInfoList.add(
                AddonInfo(
                    uuid = it.uuid,
                    cityID = it.cityID,
                    type = it.type!!,
                    title = it.title,
                    adultCount = 1,
                    rateInventoryID = 0,
                    price = it.displayPrice * 1,
                    date = it.date,
                    itemType = it.type ?: "",
                    extra = it.extra!!.toString(),
                    configuredFor = it.configuredFor,
                    vendorType = it.vendorType
                )
            )
        }
        // Refund guarantee is priced per unit: displayPrice times maxUnit, while adultCount
        // carries minUnit. Example: displayPrice 25 with maxUnit 3 gives price 75.
        refundProtectAddon?.datum?.let {
            addonInfoList.add(
                AddonInfo(
                    uuid = it.uuid,
                    cityID = it.cityID,
                    type = it.type!!,
                    title = it.title,
                    adultCount = it.minUnit,
                    rateInventoryID = 0,
                    price = it.displayPrice * it.maxUnit,
                    date = it.date,
                    itemType = it.type ?: "",
                    extra = it.extra!!.toString(),
                    configuredFor = it.configuredFor,
                    vendorType = it.vendorType,
                    journeyType = it.journeyType,
                    isFreebie = it.isFreebie
                )
            )
        }
        // The return-leg entry is added after the onward one with the same pricing rule and is
        // skipped when returnDatum is null.
        refundProtectAddon?.returnDatum?.let {
            addonInfoList.add(
                AddonInfo(
                    uuid = it.uuid,
                    cityID = it.cityID,
                    type = it.type!!,
                    title = it.title,
                    adultCount = it.minUnit,
                    rateInventoryID = 0,
                    price = it.displayPrice * it.maxUnit,
                    date = it.date,
                    itemType = it.type ?: "",
                    extra = it.extra!!.toString(),
                    configuredFor = it.configuredFor,
                    vendorType = it.vendorType,
                    journeyType = it.journeyType
                )
            )

        }
        // Boarding pass price scales with the number of onward selected seats, falling back to 1
        // when that seat data is missing. Example: displayPrice 20 with 3 seats gives 60.
        boardingPass?.datum?.let {
            addonInfoList.add(
                AddonInfo(
                    uuid = it.uuid,
                    cityID = it.cityID,
                    type = it.type!!,
                    title = it.title,
                    adultCount = it.minUnit,
                    rateInventoryID = 0,
                    date = it.date,
                    price = it.displayPrice * (addonState.custInfoIntentData?.onwardTripData?.selectedSeats?.size
                        ?: 1),
                    itemType = it.type ?: "",
                    extra = it.extra!!.toString(),
                    configuredFor = it.configuredFor,
                    vendorType = it.vendorType,
                    journeyType = it.journeyType
                )
            )
        }
        val addonResponse = addonState.addOnResponse
        val addonUiItemState = addonState.addOnsUiItemState
        val addonCardItemsIds = addonUiItemState?.listOfUiItems
        val genericAddonItems = ArrayList<AddonInfo>()
        // Only GENERIC_ITEM add-ons from the response can match the UI counters; other types in
        // the response are ignored here.
        val addonsData = addonResponse?.data?.filterTo(ArrayList()) {
            it.type == "GENERIC_ITEM"
        }
        // Each UI item is matched to a response add-on by uuid, and unmatched ids or zero counts
        // are dropped. The count sets both adultCount and price, e.g. displayPrice 50 with count 2
        // gives price 100. Items keep the order of listOfUiItems.
        addonCardItemsIds?.forEach{ addonCardWithCount ->
            val addonItem = addonsData?.firstOrNull { it.uuid ==  addonCardWithCount.id}
            addonItem?.let {
                if(addonCardWithCount.count > 0){
                    val addonInfo = AddonInfo(
                        uuid = addonItem.uuid,
                        cityID = addonItem.cityID,
                        type = addonItem.type!!,
                        title = addonItem.title,
                        adultCount = addonCardWithCount.count,
                        rateInventoryID = 0,
                        date = addonItem.date,
                        price = addonItem.displayPrice * addonCardWithCount.count,
                        itemType = addonItem.type ?: "",
                        extra = addonItem.extra!!.toString(),
                        configuredFor = addonItem.configuredFor,
                        vendorType = addonItem.vendorType,
                    )
                    genericAddonItems.add(addonInfo)
                }
            }
        }
        // Generic items always come last, after the fixed add-ons built above.
        addonInfoList.addAll(genericAddonItems)
       return addonInfoList
    }
    /**
     * True when any passenger has a non-empty value under paxList key "107"; an empty list gives
     * false.
     */
    fun isSeniorCitizenPresent(data : ArrayList<BusCreteOrderRequest.Passenger>): Boolean {
        return data.any { passenger ->
            passenger.paxList["107"]?.isNotEmpty() == true
        }
    }


    /**
     * Does nothing when no app context is available, so no snackbar is dispatched then. A non-null
     * value is formatted into the string resource, otherwise the plain resource is used. The
     * action always carries the error icon, ALERT type and an okay button.
     */
    fun displaySnackBarMsg(dispatch: (Action) -> Unit, msgId: Int, value: Int?) {
        if (AppUtils.getAppContext() != null) {
            val msg =
                if (value == null) AppUtils.getStringResource(msgId) else AppUtils.getStringResource(
                    msgId,
                    value
                )
            dispatch(
                CustInfoAction.ShowSnackBarAction(
                    RContent(
                        type = RContentType.ICON,
                        source = R.drawable.ic_error_notify_icon,
                        tint = RColor.UNSPECIFIED
                    ), msg, nudgeType = SnackBarType.ALERT, ctaText = AppUtils.getStringResource(
                        R.string.text_okay
                    )
                )
            )
        }
    }

    /**
     * Checks passenger ages, read from paxList key "1", against the route's rules and stops at the
     * first failure, dispatching one snackbar and returning false; true means every applicable
     * check passed. Exactly one selected seat takes the single-passenger path; any other count,
     * null seats included, takes the group path.
     */
    fun rtcValidations(
        passengerData: List<BusCreteOrderRequest.Passenger>, rtcValidations: RTCValidations,
        dispatch: (Action) -> Unit, selectedSeat: ArrayList<SeatData>?
    ): Boolean {
        val onwardseatsselected = selectedSeat?.size == 1
        if (onwardseatsselected) {
            // With an empty passenger list the single-seat path passes with no checks.
            if (passengerData.isNotEmpty()) {
                // "1": passenger age
                val age =
                    passengerData.get(0).paxList["1"]?.toInt()
                        ?: return true
                val isSrCitizenAllowed =
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.isSeniorCitizenAvail()
                        ?: false
                // Checks run in order: the senior-citizen minimum first, only when the
                // communicator reports it available, then the adult rule, then the absolute
                // minimum age. Example: flag on, minSrCitizenAge 60, age 45 gives
                // passenger_above_msg with 60, and the later rules are not reached.
                if (isSrCitizenAllowed && age < rtcValidations.minSrCitizenAge) {
                    this.displaySnackBarMsg(dispatch, R.string.passenger_above_msg, rtcValidations.minSrCitizenAge)
                    return false
                }

                if ((rtcValidations.isAdultRequired || rtcValidations.isFirstPaxAdultRequired)
                    && age < rtcValidations.adultMinAge
                ) {
                    this.displaySnackBarMsg(
                        dispatch,
                        R.string.first_passenger_msg,
                        rtcValidations.adultMinAge
                    )
                    return false
                }
                if (age < rtcValidations.minAge) {
                    this.displaySnackBarMsg(
                        dispatch,
                        R.string.child_age_vald_txt,
                        rtcValidations.minAge
                    )
                    return false
                }

            }
        } else {
            var minAgeValid = true
            var adultAvailable = false
            var adultAtFirstAvailable = false
            // Ages are read only when every seat has a matching passenger. On a size mismatch or
            // null seats the loop is skipped, all flags keep their defaults, and any adult rule
            // then fails.
            if (selectedSeat != null && passengerData.size == selectedSeat.size) {
                selectedSeat.indices.forEach { seat ->
                    val age = passengerData.get(seat)
                        .paxList["1"]?.toInt() ?: return@forEach
                    // When the first-adult rule is on, an adult in seat 0 sets both
                    // adultAtFirstAvailable and adultAvailable.
                    if (seat == 0 && rtcValidations.isFirstPaxAdultRequired && age >= rtcValidations.adultMinAge) {
                        adultAtFirstAvailable = true
                        adultAvailable = true
                    } else if (age >= rtcValidations.adultMinAge) {
                        adultAvailable = true
                    } else if (age < rtcValidations.minAge) {
                        // The branches are exclusive, so an adult age is never compared with
                        // minAge, and a child at or above minAge but under adultMinAge changes
                        // nothing. Example: adultMinAge 18, minAge 5, ages [30, 4] give
                        // adultAvailable true and minAgeValid false.
                        minAgeValid = false
                    }
                }
            }
            // Failures are reported in fixed priority: no adult, then no adult in the first seat,
            // then an under-age child; only the first one shows. Continuing the example with the
            // first-adult rule on, seat 0 aged 30 passes both adult checks, so child_age_vald_txt
            // with minAge 5 is shown.
            if (rtcValidations.isAdultRequired && !adultAvailable) {
                this.displaySnackBarMsg(
                    dispatch,
                    R.string.child_adult_vald_txt,
                    rtcValidations.adultMinAge
                )
                return false
            } else if (rtcValidations.isFirstPaxAdultRequired && !adultAtFirstAvailable) {
                this.displaySnackBarMsg(
                    dispatch,
                    R.string.first_passenger_msg,
                    rtcValidations.adultMinAge
                )
                return false
            } else if (!minAgeValid) {
                this.displaySnackBarMsg(
                    dispatch,
                    R.string.child_age_vald_txt,
                    rtcValidations.minAge
                )
                return false
            }
        }
        return true
    }


    /**
     * Position 1 maps to the upper deck name; every other value, null included, maps to the lower
     * deck.
     */
    fun getSeatDeckName(originalPos: Int?): Int {
        return when (originalPos) {
            1 -> CustInfoV2Constants.DECK_TYPE.UPPER_DECK.deckName
            else -> CustInfoV2Constants.DECK_TYPE.LOWER_DECK.deckName
        }
    }

    /**
     * Chooses a seater icon when isSeaterBirth is true and a sleeper icon otherwise, then varies
     * it by reservation status: male gets INFO tint, female PINK, any other status the general
     * icon with PRIMARYTEXT.
     */
    fun getPaxSeatDrawable(seatInfo: SeatInfo): Pair<Int, RColor>? {
        return if (seatInfo.isSeaterBirth && seatInfo.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
            Pair(R.drawable.ic_male_seater, RColor.INFO)

        } else if (seatInfo.isSeaterBirth && seatInfo.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
            Pair(R.drawable.ic_female_seater, RColor.PINK)
        } else if (seatInfo.isSeaterBirth) {
            Pair(R.drawable.ic_general_seater, RColor.PRIMARYTEXT)

        } else if (!seatInfo.isSeaterBirth && seatInfo.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
            Pair(R.drawable.ic_male_sleeper, RColor.INFO)

        } else if (!seatInfo.isSeaterBirth && seatInfo.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
            Pair(R.drawable.ic_female_sleeper, RColor.PINK)

        } else if (!seatInfo.isSeaterBirth) {
            Pair(R.drawable.ic_general_sleeper, RColor.PRIMARYTEXT)

        } else {
            null
        }
    }


    /**
     * Strips each "##" marker and bolds the text between a pair, with offsets taken on the
     * marker-free string. Example: "a ##b## c" gives opening marker at 2, removal leaves "a b##
     * c", the closing marker is then at 3 and its removal leaves "a b c", so index 2 until 3 is
     * bold. An unpaired last marker bolds to the end; null gives null.
     */
    fun getBoldTextBetweenHashtags(text: String?): AnnotatedString? {
        text ?: return null
        val seatColorMap = HashMap<Int, Int>()
        var updateText: String = text
        while (updateText.contains("##")) {
            val from = updateText.indexOf("##")
            updateText = updateText.replaceFirst("##".toRegex(), "")
            var to = updateText.length
            if (updateText.contains("##")) {
                to = updateText.indexOf("##")
                updateText = updateText.replaceFirst("##".toRegex(), "")
            }
            // Start offsets are taken after earlier markers were removed, so every range lines up
            // with the final string.
            seatColorMap[from] = to
        }
        val spanStyles = ArrayList<AnnotatedString.Range<SpanStyle>>()
        for ((key, value) in seatColorMap) {
            spanStyles.add(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.W700),
                    key,
                    value
                )
            )
        }
        return AnnotatedString(updateText, spanStyles)
    }


    /**
     * Compares the string with the enum names of the seat-layout canvas SeatData; any other value
     * gives SUCCESSSURFACE and no label.
     */
    @Composable
    fun getReservationType(reservationType: String): Pair<RColor, String?> {
        return when (reservationType) {
            com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE.name -> Pair(
                RColor.PINKSURFACE,
                AppUtils.getStringResource(R.string.female_seat_txt)
            )

            com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData.SeatReservationStatus.RESERVED_FOR_MALE.name -> Pair(
                RColor.INFOSURFACE,
                AppUtils.getStringResource(R.string.male_seat_txt)
            )

            else -> Pair(RColor.SUCCESSSURFACE, null)
        }
    }

    /**
     * One entry per cached phone code, in the cache's value order, with the entry whose phoneCode
     * equals the argument marked selected. A null cache gives an empty list. The title here is
     * just the country.
     */
    fun getCountryList(phoneCode: String? = null): ArrayList<GenericBottomSheetData> {
        val codes: ArrayList<GenericBottomSheetData> = ArrayList()
        val list: Collection<PhoneCode>? = MemCache.getPhoneCodes()?.values
        list?.let {
            for (countryCurrencyAndCode in list) {
                codes.add(
                    GenericBottomSheetData(
                        value = countryCurrencyAndCode.phoneCode,

                        isSelected = phoneCode == countryCurrencyAndCode.phoneCode,
                        title = countryCurrencyAndCode.country,
                        code = countryCurrencyAndCode.countryCode
                    )
                )
            }
        }
        return codes
    }

    /**
     * Looks up the cache by phone code and returns the phone code followed by the country code in
     * parentheses; no match gives an empty string.
     */
    fun getCountryWithPhoneCode(phoneCode: String? = null): String {
        MemCache.getPhoneCodes().get(phoneCode)?.let {
            return "${it.phoneCode} (${it.countryCode})"

        }
        return ""

    }

    /**
     * Same walk as getCountryList, but the title joins country and phone code, and value is the
     * phone code as a string.
     */
    fun getPhoneCodeListWithCountry(phoneCode: String? = null): ArrayList<GenericBottomSheetData> {
        val codes: ArrayList<GenericBottomSheetData> = ArrayList()
        val list: Collection<PhoneCode>? = MemCache.getPhoneCodes()?.values
        list?.let {
            for (countryCurrencyAndCode in list) {
                codes.add(
                    GenericBottomSheetData(
                        title = "${countryCurrencyAndCode.country} (${countryCurrencyAndCode.phoneCode})",
                        isSelected = phoneCode == countryCurrencyAndCode.phoneCode,
                        value = countryCurrencyAndCode.phoneCode.toString(),
                        code = countryCurrencyAndCode.countryCode
                    )
                )
            }
        }
        return codes
    }

    /**
     * Counts passengers whose slot-2 MPaxValidationInfo has a non-null inputValue; an empty string
     * still counts, a missing slot does not.
     */
    fun getValidPassengersCountForGenderSelected(paxList: List<PassengerItemState>): Int {
        val count = paxList.count {
            val age =
                ((it.mPaxInfoList[2] as MPaxValidationInfo?)?.inputValue)
            age != null

        }
        return count
    }
    /**
     * Nothing is saved unless both state and city are present; the pair is then stored through the
     * core communicator with the given solrId.
     */
    fun saveCityStateForGuestUsers(state: String?, city: String?, solrId: Long){
        if (state == null || city == null){
            return
        }
         val cityStateForGuest = SolarGetLocationResponse.CityStateCachedData(city = city, state = state, solrId = solrId)
         val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
         coreCommunicatorInstance?.saveCityStateForGuestUsers(cityStateForGuest)

    }

    /**
     * Returns null when no communicator is available or it holds nothing cached.
     */
    fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData? {
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        return coreCommunicatorInstance?.getCityStateForGuestUsers()
    }
    /**
     * A disabled passenger always gets the disabled icon, whatever is in slot 2. A non-numeric
     * value in slot 2 gives the unreserved icon.
     */
    fun getIconBasedOnGender(coTravellerItemState: PassengerItemState): Int {
        if (coTravellerItemState.isDisabled){
            return R.drawable.disabled_passenger_icon
        }
        // Slot-2 values 22, 23 and 70 select the three specific icons; any other number falls
        // through to the unreserved icon.
        return  when (((coTravellerItemState.mPaxInfoList[2] as MPaxValidationInfo?)?.inputValue)?.toIntOrNull()) {

            22 ->  R.drawable.male_reservation_passenger_icon


            23 ->  R.drawable.female_reservation_passenger_icon


            70 ->  R.drawable.others_passenger_icon

            else ->  R.drawable.unreserved_passenger_icon
        }


    }

    /**
     * Returns the reserved type of the first seat whose id equals seatName; null when the layout
     * is null or no id matches.
     */
    fun getSeatReservedType(seatName: String, busSeatLayoutData: List<SeatData>?): SeatData.SeatReservationStatus? {
        busSeatLayoutData?.forEach {
            if (it.id == seatName) {
                return it.seatReservedType
            }
        }
        return null
    }

    /**
     * Returns false whenever allowLadiesToBookDoubleSeats is set; otherwise true only when the
     * named seat is in the layout and marked isDoubleBirth.
     */
    fun isRestrictedDoubleBirthSelectedByFemale(
        seatName: String,
        busSeatLayoutData: List<SeatData>?,
        allowLadiesToBookDoubleSeats: Boolean
    ): Boolean {
        if (allowLadiesToBookDoubleSeats) {
            return false
        }
        if (busSeatLayoutData?.find { it.id == seatName }?.isDoubleBirth == true) {
            return true
        }
        return false
    }

    /**
     * A null or blank total shows lpamt alone in bold; otherwise lpamt is struck through in
     * regular weight, then a space, then the total in bold. Example: lpamt "199" and total "149"
     * give a struck "199" followed by a bold "149".
     */
    @Composable
    fun getLoyalityPassFareText(totalFareDisplay: String?, lpamt: String): AnnotatedString {
        val titleb = MaterialTheme.localTypography.title2_b
        val titler = MaterialTheme.localTypography.title2_r

        val mContentBuilder = AnnotatedString.Builder()
        if (totalFareDisplay.isNullOrBlank()) {
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = titleb.fontSize,
                    fontWeight = titleb.fontWeight,
                    fontStyle = titleb.fontStyle,
                )
            ) {
                append(lpamt)
            }
        }else{
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = titler.fontSize,
                    fontWeight = titler.fontWeight,
                    fontStyle = titler.fontStyle,
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(lpamt)
            }
            mContentBuilder.append(" ")
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = titleb.fontSize,
                    fontWeight = titleb.fontWeight,
                    fontStyle = titleb.fontStyle,
                )
            ) {
                append(totalFareDisplay)
            }
        }
        return mContentBuilder.toAnnotatedString()
    }

    /**
     * Title and " @ " are bold. Then response.lpamt follows alone in regular weight when dpamt is
     * blank, or struck through and followed by dpamt in bold.
     */
    @Composable
    fun getLoyalityPassTitleText(title: String , response: LoyaltyPassResponse): AnnotatedString {
        val body_b = MaterialTheme.localTypography.body_b
        val body_r = MaterialTheme.localTypography.body_r

        val mContentBuilder = AnnotatedString.Builder()
        mContentBuilder.withStyle(
            style = SpanStyle(
                fontSize = body_b.fontSize,
                fontWeight = body_b.fontWeight,
                fontStyle = body_b.fontStyle,
            )
        ) {
            append(title)
            append(" @ ")
        }

        if (response.dpamt.isNullOrBlank()) {
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight,
                    fontStyle = body_r.fontStyle,
                )
            ) {
                append(response.lpamt)
            }
        }else{
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight,
                    fontStyle = body_r.fontStyle,
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(response.lpamt)
            }
            mContentBuilder.append(" ")
            mContentBuilder.withStyle(
                style = SpanStyle(
                    fontSize = body_b.fontSize,
                    fontWeight = body_b.fontWeight,
                    fontStyle = body_b.fontStyle,
                )
            ) {
                append(response.dpamt)
            }
        }
        return mContentBuilder.toAnnotatedString()
    }

    /**
     * Looks only at the first seat, so the list must be non-empty or indexing throws
     * IndexOutOfBoundsException.
     */
    fun getSeatReservationIcon(seatData: List<SeatInfo>): Int {
        return when (seatData[0]?.seatReservationStatus) {
            SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> {
                R.drawable.female_reservation_passenger_icon
            }
            SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> {
                R.drawable.male_reservation_passenger_icon
            }
            else -> {
                R.drawable.unreserved_passenger_icon
            }
        }
    }

    /**
     * Returns an empty string for a null seat or any status other than a male or female
     * reservation.
     */
    @Composable
    fun getGenderbasedSeat(seatInfo: SeatInfo?): String {
        return when (seatInfo?.seatReservationStatus) {
            SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> {
                AppUtils.getStringResource(R.string.female_seat_txt_pax)
            }
            SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> {
                AppUtils.getStringResource(R.string.male_seat_txt_pax)
            }
            else -> {
                ""
            }
        }
    }


    /**
     * A streak counts as available when its state is non-null and not UnKnown.
     */
    fun isStreakAvailable(streakItem: StreakItemState?): Boolean {
        return streakItem != null && streakItem !is StreakItemState.UnKnown
    }

    /**
     * Requires a signed-in user and an onward selected bus in the nitro flow with nitroType 1;
     * missing intent or bus data gives false.
     */
    fun  isNitroBannerRequired( state :CustInfoScreenState) : Boolean{
        return AuthUtil.isUserSignedIn() && state.custInfoIntentData?.onwardTripData?.selectedBus?.let {
            it.isNitroFlow && it.nitroType == 1
        } == true
    }

    /**
     * Joins the "at just" text, the fare in SUCCESS colour with a trailing space, and the
     * per-passenger text, all in subhead_m. With withTnc the terms link follows, underlined in
     * LINK colour with bold weight, inside a "TNC_TAG" string annotation so a click handler can
     * find its range with getStringAnnotations.
     */
    @Composable
    fun getAnnotatedStringForInsuranceSubTitle(
        fare: String,
        withTnc: Boolean = false,
    ): AnnotatedString {
        val subtitle = MaterialTheme.localTypography.subhead_m
        val subtitleBold = MaterialTheme.localTypography.subhead_b

        val mContentBuilder = AnnotatedString.Builder()
        mContentBuilder.withStyle(
            style = SpanStyle(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = subtitle.fontSize,
                fontWeight = subtitle.fontWeight,
                fontStyle = subtitle.fontStyle,
                fontFamily = subtitle.fontFamily,
            )
        ) {
            append(AppUtils.getStringResource(R.string.at_just_txt))
        }
        mContentBuilder.withStyle(
            style = SpanStyle(
                color = RColor.SUCCESS.getColor(),
                fontSize = subtitle.fontSize,
                fontWeight = subtitle.fontWeight,
                fontStyle = subtitle.fontStyle,
                fontFamily = subtitle.fontFamily,
            )
        ) {
            append(fare + " ")
        }
        mContentBuilder.withStyle(
            style = SpanStyle(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = subtitle.fontSize,
                fontWeight = subtitle.fontWeight,
                fontStyle = subtitle.fontStyle,
                fontFamily = subtitle.fontFamily,
            )
        ) {
            append(AppUtils.getStringResource(R.string.per_pssg_txt) + " ")
        }
        if (withTnc) {
            mContentBuilder.pushStringAnnotation(tag = "TNC_TAG", annotation = "terms_and_conditions")
            mContentBuilder.withStyle(
                style = SpanStyle(
                    color = RColor.LINK.getColor(),
                    fontSize = subtitle.fontSize,
                    fontWeight = subtitleBold.fontWeight,
                    fontStyle = subtitle.fontStyle,
                    fontFamily = subtitle.fontFamily,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(AppUtils.getStringResource(R.string.tnc_cust_info))
            }
            // pop closes the annotation pushed above so it covers only the link text.
            mContentBuilder.pop()
        }
        return mContentBuilder.toAnnotatedString()
    }
    /**
     * The result is a sign prefix followed by the fare of the absolute amount: "- " for negatives,
     * a single space otherwise, so callers trim when they want no leading space. For app country
     * "IND" the communicator formats the number and CurrencyUtils adds the app currency symbol;
     * elsewhere one CurrencyUtils call does both. Example: -120.5 gives "- " plus the formatted
     * 120.5.
     */
    fun getFormattedTotalPayableAmount(totalPayableAmount :Double): String{
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val roundedFare = totalPayableAmount
        val s = "${if(roundedFare < 0) "-" else ""} "
        val fare = if(AppUtils.getAppCountryISO() == "IND"){
            val amount = (coreCommunicatorInstance?.getFormattedFare(abs(roundedFare), false)?.trim() ?: "") ?: ""
            CurrencyUtils.getCountryFareFormat(amount, AppUtils.getAppCurrencyUnicode() ?: "", false)
        } else {
            CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(abs(roundedFare))
        }
        return "$s$fare"
    }

    // GUESS: the RAP card's default title is its name followed by the per-seat price.
    fun getRapTitle(rapFare: Double): String =
        "${AppUtils.getStringResource(R.string.rap_title)} ${getFormattedTotalPayableAmount(rapFare).trim()}"

    /**
     * Tags the event with partner "RTC" or "PRIVATE" and whether the intent data marks a loyalty
     * pass as available, with null counting as false.
     */
    fun sendRedPassGAEvent(action: String?, isRTC: Boolean, state: CustInfoScreenState){
        val partner = if(isRTC) "RTC" else "PRIVATE"
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        coreCommunicatorInstance?.sendRedPassABEvent(action, partner, state.custInfoIntentData?.isLoyaltyPassAvailable == true)
    }

    /**
     * The nitro flag sent is the intent's isStageCarrier, false when absent.
     */
    fun sendMinimalCustInfoGAEvents(action: String, label: String?, state: CustInfoScreenState){
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val cityStatePrefilled = state.isCityStatePrefilled
        val isNitro = state.custInfoIntentData?.isStageCarrier?:false
        coreCommunicatorInstance?.sendMinimalCustInfoGAEvents(action, label, cityStatePrefilled,  isNitro)
    }

}
