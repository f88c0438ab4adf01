/*
 * Turns customer-info screen state into view items and network request bodies. Bottom-sheet lists
 * are rebuilt with a recomputed selection flag. Passenger validation results are keyed by
 * passenger id and ordered by `idOrder`. The onward and optional return `TripDetailsStore` held in
 * `custInfoIntentData` are each turned into an addon-listing request and an MPax request body. The
 * onward entry always comes first and the return entry second. No method here keeps mutable state
 * between calls, so they can be called in any order.
 */
package com.lorralin.feature.custinfo.helper

import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.custinfo.CustInfoMpaxRequestBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.country.CustInfoScreenFactory
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

class CustInfoSideEffectHelper(val resourceRepository: ResourceRepository) {

    /**
     * Works on a mutable copy, so the caller's list is not changed. The flag is set by an exact,
     * case-sensitive match of `itemId` against `selectedItem`. If several items share that id, all
     * of them are marked; if none match, nothing is marked.
     */
    fun refreshSelectedList(
        list: List<GenericBottomSheetData>,
        selectedItem: String
    ): ImmutableList<GenericBottomSheetData> {
        return list.toMutableList().apply {
            // Replacing elements by index keeps the size unchanged, so the iteration stays valid.
            forEachIndexed { index, sdkCommonBottomSheetData ->
                this[index] = sdkCommonBottomSheetData.copy(
                    isSelected = sdkCommonBottomSheetData.itemId == selectedItem
                )
            }
        }.toImmutableList()
    }

    /**
     * `associate` keeps the last entry when two passengers share an id. `toMap` preserves
     * insertion order, so the returned map iterates in ascending `idOrder`.
     */
    fun mPaxInfoValidationMapper(list: List<CustInfoMpaxResponseBody.PaxInfo>): ImmutableMap<Int, com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo> {
        val paxInfo = list.associate {
            Pair(
                it.id,
                CustInfoScreenFactory.getPassengerMPaxMapper(list, it)
            )
        }
        // For example, id 7 with idOrder 2 and id 3 with idOrder 1 iterate as 3 then 7.
        return paxInfo.toList().sortedBy { (_, mPaxValidationInfo) ->
            mPaxValidationInfo.idOrder
        }.toMap().toImmutableMap()
    }

    /**
     * The location name serves as both `itemId` and `title`. Selection is a case-insensitive name
     * match, so a null `baseState` leaves every item unselected.
     */
    fun convertStateList(
        data: List<SolarGetLocationResponse.LocationResultResponse>,
        baseState: String? = null
    ): List<com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData> {
        return data.map {
            com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData(
                uniqueId = it.id,
                itemId = it.name,
                title = it.name,
                isSelected = it.name.equals(baseState, ignoreCase = true)
            )
        }.toList()
    }

    /**
     * Returns one entry per leg: onward, then return when present. The onward leg is flagged
     * multi-trip only when a return leg exists. An entry is null when building it throws.
     */
    fun getAddonListingRequest(state: CustInfoScreenState): List<AddonListingRequest?> {
        val list: ArrayList<AddonListingRequest?> = ArrayList()
        list.add(
            buildAddonListingRequest(
                "ONWARD",
                state.custInfoIntentData?.returnTripData != null,
                state.custInfoIntentData?.onwardTripData
            )
        )
        // The return leg is always marked multi-trip because it only exists alongside an onward
        // leg.
        if (state.custInfoIntentData?.returnTripData != null) list.add(
            buildAddonListingRequest(
                "RETURN",
                true,
                state.custInfoIntentData.returnTripData
            )
        )
        return list
    }

    companion object {
        /**
         * Gathers fare, seat and stop details from the store into a flat request. Missing values
         * fall back to "0", "", false or 0.0, so a null store still yields a request. Any
         * exception thrown while building makes the result null instead of propagating.
         */
        fun buildAddonListingRequest(
            tripType: String?,
            isMultiTrip: Boolean,
            tripDetailsStore: TripDetailsStore?
        ): AddonListingRequest? {
            try {
                val bus = tripDetailsStore?.selectedBus
                val selectedSeats = tripDetailsStore?.selectedSeats

                var totalFare = 0.0
                // Seats without a basic fare add nothing; for example, fares of 500.0 and null sum
                // to 500.0.
                selectedSeats?.let { seats ->
                    for (seat in seats) {
                        seat.fareBreakUp?.basicFare?.let { fare ->
                            totalFare += fare
                        }
                    }
                }

                var totalSeat: Int = bus?.totalSeatCount ?: 0
                // Fall back to the campaign seat count only when the bus has no total seat count
                if (bus?.totalSeatCount == null) {
                    val cmpgList = bus?.rBPCampaign?.cmpgList
                    if (cmpgList != null && cmpgList.isNotEmpty()) {
                        // Only the first campaign's `seatCount` is used, and a null count gives 0.
                        totalSeat = cmpgList.firstOrNull()?.seatCount ?: 0
                    }
                }

                // The value is the percentage of seats already taken. For example, 40 total seats
                // with 10 available gives (40-10)/40*100 = 75.0. A zero total yields 0.0, which
                // avoids dividing by zero. A missing available count is treated as 0, which gives
                // 100.0.
                val seatOccupancy = (totalSeat)?.let {
                    if (it == 0) 0.0 else (it - (bus?.noOfSeatsAvailable
                        ?: 0)).toDouble() / (totalSeat) * 100
                } ?: 0.0

                // Arguments are positional, so their order must match the `AddonListingRequest`
                // constructor. The arrival time keeps only the text before the first space, so
                // "10:30 PM" becomes "10:30". With no space, `indexOf` returns -1, which is
                // coerced to 0 and gives an empty string. `firstBpTime` is used when non-empty;
                // otherwise `departureTime` is used.
                return AddonListingRequest(
                    tripDetailsStore?.source?.cityId?.toString() ?: "0",
                    tripDetailsStore?.destination?.cityId?.toString() ?: "0",
                    tripDetailsStore?.boardingPoint?.boardingPointId?.toString() ?: "0",
                    tripDetailsStore?.droppingPoint?.boardingPointId?.toString() ?: "0",
                    tripDetailsStore?.boardingPoint?.bpIdentifier ?: "0",
                    tripDetailsStore?.droppingPoint?.bpIdentifier ?: "0",
                    convertTimeToDecimal(tripDetailsStore?.boardingPoint?.timeInString ?: "0"),
                    convertTimeToDecimal(tripDetailsStore?.droppingPoint?.timeInString ?: "0"),
                    selectedSeats?.size?.toString() ?: "0",
                    bus?.operatorId?.toString() ?: "0",
                    bus?.duration.toString(),
                    DateUtils.formatDate(
                        tripDetailsStore?.dateOfJourney?.calendar?.time,
                        "yyyy-MM-dd"
                    ) ?: "",
                    bus?.arrivalTime?.takeIf { it.isNotEmpty() }?.let { arrivalTime ->
                        arrivalTime.substring(0, arrivalTime.indexOf(" ").coerceAtLeast(0))
                    } ?: "",
                    tripDetailsStore?.boardingPoint?.boardingPassAmt ?: 0.0,
                    tripDetailsStore?.boardingPoint?.isBoardingPass ?: false,
                    bus?.operatorId?.toString() ?: "0",
                    (totalFare.toString() + ""),
                    true,
                    bus?.busRating?.totRt?.toString() ?: "0",
                    bus?.cancellationPolicy,
                    seatOccupancy.toString() + "",
                    bus?.serviceId ?: "0",
                    CustInfoScreenHelper.getMaxPriceOfSelectedSeats(selectedSeats),
                    bus?.firstBpTime?.takeIf { it.isNotEmpty() } ?: bus?.departureTime,
                    bus?.routeId?.toString() ?: "",
                    false,
                    isMultiTrip,
                    tripType,
                )
            } catch (e: Exception) {
            }
            // Reached only when building the request threw.
            return null
        }

        /**
         * Converts a time string such as "HH:mm" into "HH.mm".
         *
         * @param time time string to convert
         * @return the converted value, or "0.0" when it cannot be converted
         */
        fun convertTimeToDecimal(time: String): String {
            var value = "0.0"

            try {
                value = if (time.isNotEmpty() && time.contains(":")) {
                    val hour = time.substring(0, time.indexOf(":"))
                    // Takes up to two characters after the colon once the string is at least four
                    // long. For example, "9:05" gives "9.05", "14:30:00" gives "14.30" and "9:5"
                    // gives "9.5". "12:3" needs characters past its end, throws, and stays "0.0".
                    val mins = if (time.length >= 4) {
                        time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3)
                    } else {
                        time.substring(time.indexOf(":") + 1)
                    }
                    "$hour.$mins"
                } else {
                    "0.0"
                }
            } catch (ex: Exception) {
            }
            return value
        }
    }


    /**
     * Reads the city and state cached for guest users; the result is null when nothing is
     * available.
     */
    fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData? {
        return SharedPreferenceDataStore.getCityStateForGuestUsers()
    }

    /**
     * Always produces the onward body first, using defaults when the intent data or any field is
     * null. A return body is added only when `returnTripData` exists.
     */
    fun getCustInfoRequestData(
        state: CustInfoScreenState,
        streakItemState: StreakItemState?
    ): List<CustInfoMpaxRequestBody> {
        val data: ArrayList<CustInfoMpaxRequestBody> = ArrayList()
        val offers = ArrayList<String>()
        // The consent offer is requested only while the streak is inactive.
        if (streakItemState is StreakItemState.Inactive) {
            offers.add("STREAK_CONSENT")
        }
        // `this` is the nullable intent data, which is why every onward access uses safe calls.
        with(state.custInfoIntentData) {
            data.add(
                CustInfoMpaxRequestBody(
                    bpId = (this?.onwardTripData?.boardingPoint?.boardingPointId ?: 0)!!,
                    doj = this?.onwardTripData?.dateOfJourney?.getDateOfJourney(3)
                        ?: "",
                    dpId = (this?.onwardTripData?.droppingPoint?.boardingPointId
                        ?: 0),
                    opId = this?.onwardTripData?.selectedBus?.operatorId ?: 0,
                    routeId = this?.onwardTripData?.selectedBus?.routeId ?: 0,
                    catCard = this?.onwardTripData?.catCard ?: false,
                    isSingleLady = this?.onwardTripData?.isSingleLady ?: false,
                    maxSeatFare = CustInfoScreenHelper.getMaxPriceOfSelectedSeats(this?.onwardTripData?.selectedSeats),
                    seatMaxFare = CustInfoScreenHelper.getMaxPriceOfSelectedSeats(this?.onwardTripData?.selectedSeats),
                    specialQuota = if (this?.onwardTripData?.isSeniorCitizenAvail == true) "SENIOR_CITIZEN" else "",
                    isBusPassOfflineCase = false,
                    isStageCarrier = (this?.isStageCarrier ?: false),
                    eligibleCards = offers.takeIf { it.isNotEmpty() }
                )
            )
            // The return leg defaults `routeId` to -1 where the onward leg uses 0. It never
            // carries eligible cards, so the streak offer applies only to the onward request. The
            // stage-carrier flag is shared by both legs.
            this?.returnTripData?.let {
                data.add(
                    CustInfoMpaxRequestBody(
                        bpId = it.boardingPoint.boardingPointId,
                        doj = it.dateOfJourney.getDateOfJourney(3),
                        dpId = it.droppingPoint?.boardingPointId ?: 0,
                        opId = it.selectedBus.operatorId ?: 0,
                        routeId = it.selectedBus.routeId ?: -1,
                        catCard = it.catCard,
                        isSingleLady = it.isSingleLady,
                        maxSeatFare = CustInfoScreenHelper.getMaxPriceOfSelectedSeats(it.selectedSeats),
                        seatMaxFare = CustInfoScreenHelper.getMaxPriceOfSelectedSeats(it.selectedSeats),
                        specialQuota = if (it.isSeniorCitizenAvail) "SENIOR_CITIZEN" else "",
                        isBusPassOfflineCase = false,
                        isStageCarrier = (this?.isStageCarrier ?: false),
                        eligibleCards = null
                    )
                )
            }
        }
        return data
    }
}
