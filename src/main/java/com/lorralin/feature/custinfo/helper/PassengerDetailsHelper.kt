/*
 * Computes co-traveller state for the passenger details screen. It sets a default gender for new
 * passengers, allocates and releases seats when a co-traveller is selected or deselected,
 * validates fields including a duplicate-name check, and builds request bodies.
 * dynamicSeatAllocation reads the gender field and picks a reservation category.
 * getUpdateSeatAllocatedDataOnSelectionDeselection then takes or releases seats, either from the
 * grouped seat layout or from the flat onward list, writes changed seats back into SeatDataInfo,
 * adjusts the category counters and the selected total, and returns all four results in a
 * Quadruple. Fields are read from mPaxInfoList by integer key: the request builder shows key 2 as
 * gender, 4 as name, 1 as age and 8 as date of birth.
 */
package com.lorralin.feature.custinfo.helper

import android.content.Context
import com.lorralin.core.entities.custinfo.CoPassengerRequestBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.seat.SeatData.SeatReservationStatus
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.ListOfSeatsWithGender
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.PassengerDetailsItemState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.MinorTravel
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatDataInfo
import com.lorralin.feature.custinfo.entities.states.SeatInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/**
 * Holds no state of its own. Results depend only on the arguments, apart from the string resource
 * lookup in setSeatNumberforCoTravellers and the date-based age in validateMinorTravel.
 * validateMPaxInfoFields is the only function that writes into a passed collection.
 */
object PassengerDetailsHelper {

    /**
     * Returns a new list of copies of the non-null seats, each with seatAssigned set to the flag.
     * A null list, or a list holding only nulls, gives an empty list. The seat update method uses
     * this both to mark a whole layout group as taken and to build the released seats on
     * deselection.
     */
    fun copySeatsWithSelection(
        seats: List<SeatInfo?>?,
        seatAllocated: Boolean
    ): ArrayList<SeatInfo> {

        val returnList = ArrayList<SeatInfo>()
        seats?.forEach {
            val seat = it?.copy(seatAssigned = seatAllocated)
            if (seat != null)
                returnList.add(seat)
        }
        return returnList
    }

    /**
     * Chooses the reservation category to allocate from or release to, then delegates the work. On
     * selection, gender 22 tries male-reserved seats before unreserved ones, 23 tries
     * female-reserved before unreserved, and any other or missing gender uses only unreserved
     * seats. The choice reads the counters in seatDataInfo, not the layout. Example: gender 22
     * with maleReservationSeats 0 and unReservedSeats 4 gives NOT_RESERVED. On deselection it
     * releases into the category stored in the passenger's genderType.
     */
    fun dynamicSeatAllocation(
        coTravellerItem: PassengerItemState,
        seatDataInfo: SeatDataInfo,
        isSelected: Boolean,
        isCollapsed: Boolean,
        totalPassengersSelected: Int,
        itemState: PassengerDetailsItemState,
        genderSwitch: Boolean = false,
        genderInitialValue: Int = -1
    ): Quadruple<PassengerItemState, SeatDataInfo, Int,List<ListOfSeatsWithGender>> {
        // A gender switch uses the passed value in place of the stored field 2; otherwise field 2
        // is parsed. A missing or non-numeric field gives null and falls to the
        // else branch.
        val genderId = if (genderSwitch) genderInitialValue else coTravellerItem.mPaxInfoList[2]?.inputValue?.toIntOrNull()
        // Stays null when no category applies. That happens when selecting with no free seat of a
        // fitting kind, or when deselecting a passenger whose genderType matches none of the tests
        // in its branch.
        var dataQuadruple: Quadruple<PassengerItemState, SeatDataInfo, Int,List<ListOfSeatsWithGender>>? = null
        when (genderId) {
            22 -> {
                if (isSelected) {
                    if (seatDataInfo.maleReservationSeats > 0) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.RESERVED_FOR_MALE,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    } else if (seatDataInfo.unReservedSeats > 0) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    }
                } else {
                    // Release goes back to the category recorded when the seat was taken. A
                    // genderType of any other kind matches neither test and nothing is released.
                    if (coTravellerItem.genderType == SeatReservationStatus.RESERVED_FOR_MALE) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.RESERVED_FOR_MALE,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )

                    } else if (coTravellerItem.genderType == SeatReservationStatus.NOT_RESERVED) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )

                    }
                }
            }
            // Same rules as the 22 branch, with female-reserved seats in place of male-reserved
            // ones.
            23 -> {
                if (isSelected) {
                    if (seatDataInfo.femaleReservationSeats > 0) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.RESERVED_FOR_FEMALE,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    } else if (seatDataInfo.unReservedSeats > 0) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    }
                } else {
                    if (coTravellerItem.genderType == SeatReservationStatus.RESERVED_FOR_FEMALE) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.RESERVED_FOR_FEMALE,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )

                    } else if (coTravellerItem.genderType == SeatReservationStatus.NOT_RESERVED) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )

                    }
                }
            }
            else -> {
                if (isSelected) {
                    if (seatDataInfo.unReservedSeats > 0) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    }
                } else {
                    // Passengers without gender 22 or 23 can only release seats recorded as
                    // unreserved.
                    if (coTravellerItem.genderType == SeatReservationStatus.NOT_RESERVED) {
                        dataQuadruple = getUpdateSeatAllocatedDataOnSelectionDeselection(
                            coTravellerItem,
                            seatDataInfo,
                            SeatReservationStatus.NOT_RESERVED,
                            isSelected,
                            isCollapsed,
                            totalPassengersSelected,
                            itemState = itemState
                        )
                    }
                }
            }
        }
        if (dataQuadruple != null) return dataQuadruple

        // Nothing was allocated or released, so the passenger, seat data and total come back as
        // passed in, with the layout taken from itemState.
        return Quadruple(coTravellerItem, seatDataInfo, totalPassengersSelected, itemState.listOfSeats)
    }

    /**
     * Maps a gender index to the gender field's option id as a string: 0 gives "22", 1 gives "23",
     * and every other index, negatives included, gives "70". getGenderId returns the same mapping
     * as an Int.
     */
    fun assignGenderId(gender: Int): String {
        return when (gender) {
            0 -> {
                "22"
            }

            1 -> {
                "23"
            }

            else -> {
                "70"
            }
        }
    }

    fun checkIfCoTravellerGenderExitsInPaxInfo(
        gender: Int,
        paxInfo: MPaxValidationInfo): Boolean {
        // Example: index 1 maps to 23, so the result is true only if some option in the field has
        // id 23. A null option list gives false.
        val coTravellerItemGenderId = getGenderId(gender)
        return paxInfo.values?.any { it.id == coTravellerItemGenderId }
            ?: false
    }

    /**
     * Checks if a name exists, validates data, and handles error states
     * @param coTravellerItem The cotraveller item to validate
     * @param coTravellersList The list of other cotravellers to check for duplicates
     * @return Updated cotraveller item with validation results
     */
    fun checkNameExitsAndValidateData(
        coTravellerItem: PassengerItemState,
        coTravellersList: ImmutableList<PassengerItemState>,
        supportingText : String,
        errorMessage : String?
        ): PassengerItemState {
        // A missing key, a null name or an empty name skips the duplicate check and goes straight
        // to full validation.
        val existingName =
            if (coTravellerItem.mPaxInfoList.containsKey(4))
                coTravellerItem.mPaxInfoList[4]?.inputValue
            else null
        if (!existingName.isNullOrEmpty()) {
            // Names are compared after trimming, so a value with a trailing space matches the same
            // value without it. The id test stops the item from matching its own entry in the
            // list.
            val isNameExitsInCoTravellers = coTravellersList.firstOrNull {
                it.mPaxInfoList[4]?.inputValue?.trim() == coTravellerItem.mPaxInfoList[4]?.inputValue?.trim()
                        && it.id != coTravellerItem.id
            }
            // On a duplicate, only the name field is flagged and the section message is set. The
            // other fields are not validated on this path, and the item's own isError is left as
            // it was.
            if (isNameExitsInCoTravellers != null) {
                val pairPaxInfoWithErrorCheck = coTravellerItem.mPaxInfoList.toMutableMap()
                val errorMPaxInfo = coTravellerItem.mPaxInfoList[4]?.copy(
                    isError = true,
                    validationError = supportingText
                )
                if (errorMPaxInfo != null)
                    pairPaxInfoWithErrorCheck[4] = errorMPaxInfo
                return coTravellerItem.copy(
                    mPaxInfoList = pairPaxInfoWithErrorCheck.toImmutableMap(),
                    sectionErrorMessage = errorMessage
                )
            } else let {
                return validateCoTravellerData(coTravellerItem)
            }
        } else let {
            return validateCoTravellerData(coTravellerItem)
        }
    }

    /**
     * Creates a new passenger cotraveller item state with a default gender
     * based on available seat information
     */
    fun createAddPassengerCoTravellerItemState(
        seatInfoData: SeatDataInfo,
        mPaxList: List<CustInfoMpaxResponseBody.PaxInfo>,
        listOfSeats: List<ListOfSeatsWithGender>
    ): Pair<PassengerItemState, Boolean> {
        val genderValue: String?
        var isMale = true
        // When a layout exists, each count is the number of unselected layout groups of that kind.
        // Otherwise it is the number of unassigned seats of that kind in the flat onward list.
        val remainingNonReservedSeatCount = remainingNonReservedSeatCount(listOfSeats, seatInfoData)
        val remainingFemaleReservationSeatCount = remainingFemaleReservationSeatCount(listOfSeats, seatInfoData)
        val remainingMaleReservationSeatCount = remainingMaleReservationSeatCount(listOfSeats, seatInfoData)

        // Determine the default gender based on available seats
        if (remainingNonReservedSeatCount > 0 || (remainingFemaleReservationSeatCount > 0 && remainingMaleReservationSeatCount > 0)) {
            // Reached when an unreserved place is left, or when places of both reserved kinds are
            // left. The gender field stays empty so that any choice can still be seated. The
            // returned flag is true exactly when genderValue is null.
            genderValue = null
            isMale = true
        } else if (remainingFemaleReservationSeatCount > 0) {
            // Only female-reserved places remain, so the gender is preset to 23. Example: 0
            // unreserved, 2 female-reserved and 0 male-reserved places give "23" and false.
            genderValue = "23"
            isMale = false
        } else if (remainingMaleReservationSeatCount > 0) {
            // Only male-reserved places remain, so the gender is preset to 22, and the flag is
            // false here as well.
            genderValue = "22"
            isMale = false
        } else {
            // No place of any kind is left, so this gives the same empty default as the first
            // branch.
            genderValue = null
            isMale = true
        }
        // Default field states come from the pax-info mapper, and only the gender entry at key 2
        // is overwritten. If the mapper gives no key 2, the map is used unchanged. The new item
        // gets id 0.
        val passengerDefaultStateValidationInfo = SideEffectHelper.mPaxInfoValidationMapper(mPaxList).toMutableMap()
        val genderInfo = passengerDefaultStateValidationInfo[2]
        if (genderInfo != null)
            passengerDefaultStateValidationInfo[2] = genderInfo.copy(
                inputValue =  genderValue
            )

        // Create and return the new passenger item state
        return Pair(
            PassengerItemState(
                id = 0,
                mPaxInfoList = passengerDefaultStateValidationInfo.toImmutableMap(),
            ),
            isMale
        )
    }

    /**
     * Builds one request body per passenger, in list order, from fixed field keys: 4 is name, 27
     * and 28 are first and last name, 8 is date of birth, 1 is age, 3 is id type with its sub
     * field as id number, and 7 is nationality. Text values are trimmed except date of birth, and
     * a missing field gives null.
     */
    fun getCoTravellerRequestBody(
        passengerList: List<PassengerItemState>
    ): List<CoPassengerRequestBody> {
        val coPassengerRequestList = mutableListOf<CoPassengerRequestBody>()
        passengerList.forEach {
            // Gender option 22 becomes 0 and 23 becomes 1. A missing field or any other option, 70
            // included, becomes 2, which getGenderId would turn back into 70.
            val gender = when (it.mPaxInfoList[2]?.inputValue?.toInt()) {
                22 -> {
                    0
                }
                23 -> {
                    1
                }
                else -> {
                    2
                }
            }
            val age = it.mPaxInfoList[1]?.inputValue?.toInt()
            // Negative ids are sent as 0, and every co-passenger is sent with isPrimary false.
            val coPassengerRequestItem = CoPassengerRequestBody(
                id = if (it.id >= 0) it.id else 0,
                dob = it.mPaxInfoList[8]?.inputValue,
                name = it.mPaxInfoList[4]?.inputValue?.trim(),
                firstName = it.mPaxInfoList[27]?.inputValue?.trim(),
                lastName = it.mPaxInfoList[28]?.inputValue?.trim(),
                gender = gender,
                age = age,
                idType = it.mPaxInfoList[3]?.inputValue?.trim(),
                idNumber = it.mPaxInfoList[3]?.subPaxInfo?.inputValue?.trim(),
                isPrimary = false,
                nationality = it.mPaxInfoList[7]?.inputValue?.trim()
            )
            coPassengerRequestList.add(coPassengerRequestItem)
        }
        return coPassengerRequestList
    }

    /**
     * Reverse of assignGenderId: turns a stored option id into that gender's genderName constant.
     * A null or unknown id gives -1.
     */
    fun getCotravellerGenderName(inputValue: String?): Int {
        return when (inputValue) {
            "22" -> {
                CustInfoV2Constants.GENDERR.MALE.genderName
            }

            "23" -> {
                CustInfoV2Constants.GENDERR.FEMALE.genderName
            }

            "70" -> {
                CustInfoV2Constants.GENDERR.OTHERS.genderName
            }

            else -> -1
        }
    }

    /**
     * Int form of assignGenderId. checkIfCoTravellerGenderExitsInPaxInfo uses it to match option
     * ids.
     */
    fun getGenderId(gender: Int): Int {
        return when (gender) {
            0 -> {
                22
            }

            1 -> {
                23
            }

            else -> {
                70
            }
        }
    }

    /**
     * Finds one onward seat of the given category and returns a changed copy without touching
     * seatDataInfo; the caller writes the copy back by seat id. On selection it takes the first
     * unassigned seat of the category and marks it assigned. On deselection it looks for the
     * assigned seat whose number equals the passenger's first onward seat and marks it unassigned.
     * Returns null when no seat matches.
     */
    fun getOnwardSeatDataBasedOnReservationType(
        coTravellerItem: PassengerItemState,
        seatDataInfo: SeatDataInfo,
        seatReservationStatus: SeatReservationStatus,
        isSelected: Boolean
    ): SeatInfo? {
        var onwardSeatInfo: SeatInfo? = null
        if (!isSelected)
            // Only the passenger's first onward seat is compared, so on this flat path one seat is
            // released per call.
            onwardSeatInfo = seatDataInfo.onwardSeatData.firstOrNull {
                it.seatReservationStatus == seatReservationStatus && it.seatAssigned
                        && it.seatNumber == coTravellerItem.onwardSeatInfo?.get(0)?.seatNumber
            }?.let {
                it.copy(
                    seatAssigned = false
                )
            }
        else {
            onwardSeatInfo = seatDataInfo.onwardSeatData.filter {
                it.seatReservationStatus == seatReservationStatus
                        && !it.seatAssigned
            }.toMutableList().firstOrNull()?.let {
                it.copy(
                    seatAssigned = true
                )
            }
        }
        return onwardSeatInfo
    }

    /**
     * Same rules as the onward lookup, applied to returnSeatData and the passenger's single return
     * seat. An empty returnSeatData gives null.
     */
    fun getReturnSeatDataBasedOnReservationType(
        coTravellerItem: PassengerItemState,
        seatDataInfo: SeatDataInfo,
        seatReservationStatus: SeatReservationStatus,
        isSelected: Boolean
    ): SeatInfo? {
        var returnSeatInfo: SeatInfo? = null
        if (!isSelected)
            returnSeatInfo = seatDataInfo.returnSeatData.firstOrNull {
                it.seatReservationStatus == seatReservationStatus && it.seatAssigned
                        && it.seatNumber == coTravellerItem.returnSeatInfo?.seatNumber
            }?.let {
                it.copy(
                    seatAssigned = false
                )
            }
        else {
            returnSeatInfo = seatDataInfo.returnSeatData.filter {
                it.seatReservationStatus == seatReservationStatus
                        && !it.seatAssigned
            }.toMutableList().firstOrNull()?.let {
                it.copy(
                    seatAssigned = true
                )
            }
        }
        return returnSeatInfo
    }

    /**
     * This method is responsible for a bunch of things when a cotraveller is selected or deselected
     * 1. update seat info from seat data
     * 2. update cotraveller details based on seat gender Type and isSelected
     * 3. check if return seat is present ( for round trips )
     */
    fun getUpdateSeatAllocatedDataOnSelectionDeselection(
        coTravellerItem: PassengerItemState,
        seatDataInfo: SeatDataInfo,
        seatReservationStatus: SeatReservationStatus,
        isSelected: Boolean,
        isCollapsed : Boolean,
        totalPassengersSelected: Int,
        itemState: PassengerDetailsItemState
    ): Quadruple<PassengerItemState, SeatDataInfo, Int,List<ListOfSeatsWithGender>> {
        // Starts as the unchanged input, so any path that adjusts no counter returns the original
        // seat data.
        var expandedSeatDataWithNonReservationStatus = seatDataInfo
        // Working copies of both seat lists. Changed seats are stored into them by index, and they
        // reach the result only through the counter branches below.
        val onwardSeatData = seatDataInfo.onwardSeatData.toMutableList()
        val returnSeatData = seatDataInfo.returnSeatData.toMutableList()
        var newTotalPassengerSelected = totalPassengersSelected
        var listOfSeats : List<ListOfSeatsWithGender>
        var returnSeatInfo: SeatInfo?
        val seatLayout = itemState.listOfSeats

        // In the resulting pair, first holds the passenger's onward seats (taken or released) and
        // second holds the layout. With a layout, a seat group of the matching genderType is taken
        // whole.
        val updatedSeatInfoAndListOfSeats = if (seatLayout.size > 0) {
            if(isSelected){
                var returnSeatInfo = listOf<SeatInfo?>()
                var isAvailable = true
                val listOfSeatsWithGender = mutableListOf<ListOfSeatsWithGender>()
                // Takes only the first unselected group whose genderType matches; isAvailable
                // blocks any further match. Every group, changed or not, is copied into the new
                // layout in its original order.
                seatLayout.forEachIndexed { index, it ->
                    if (seatReservationStatus == it.genderType && !it.isSelected && isAvailable)
                    {
                        // All seats in the group are marked assigned, so a group of two seats
                        // gives the passenger two onward seats.
                        returnSeatInfo = copySeatsWithSelection(it.seats,true)
                        val tempListOfSeats = it.copy(
                            isSelected = true
                        )
                        listOfSeatsWithGender.add(tempListOfSeats)
                        isAvailable = false
                    } else
                        listOfSeatsWithGender.add(it)
                }
                // No free group of that kind: the seat list is empty and the original layout is
                // kept, which leads to the no-change branch further down.
                if(returnSeatInfo.isNotEmpty())
                    Pair(returnSeatInfo,listOfSeatsWithGender)
                else
                    Pair(listOf(), seatLayout)
            }
            else{
                // Deselection releases the passenger's current onward seats. A layout group is
                // marked unselected only if its seats list equals these released copies element by
                // element, seatAssigned included.
                val seats = copySeatsWithSelection(coTravellerItem.onwardSeatInfo,false)
                val tempListOfSeats = seatLayout.map {
                    if(it.seats == seats)
                        it.copy( isSelected = false)
                    else
                        it
                }
                Pair(seats,tempListOfSeats)
            }
        } else {
            // Without a layout, a single seat is looked up in the flat list. The list then always
            // holds one element, which is null when no seat matched.
            Pair(listOf(getOnwardSeatDataBasedOnReservationType(coTravellerItem, seatDataInfo, seatReservationStatus, isSelected)), listOf())
        }
        // The return seat is looked up on every path, with or without a layout, using the same
        // category and direction.
        returnSeatInfo = getReturnSeatDataBasedOnReservationType(coTravellerItem, seatDataInfo, seatReservationStatus, isSelected)
        listOfSeats= updatedSeatInfoAndListOfSeats.second

        // Check for restricted birth condition for female passengers
        val seatInfoList = itemState.listOfSeats.ifEmpty { seatDataInfo.onwardSeatData }
        var restrictedBirth: Boolean? = null
        // The check runs only when selecting, only when some onward seat was found, and only for
        // passengers whose gender field equals the female genderId.
        if (updatedSeatInfoAndListOfSeats.first.isNotEmpty()) {
            if (isSelected) {
                val seatGender = coTravellerItem.mPaxInfoList[2]?.inputValue?.toIntOrNull()
                if (seatGender == CustInfoV2Constants.GENDERR.FEMALE.genderId) {
                    if (SideEffectHelper.isRestrictedBirthForFemale(
                            updatedSeatInfoAndListOfSeats.first,
                            seatInfoList.size,
                            itemState.allowLadyBookDoubleSeat
                        )
                    ) {
                        restrictedBirth = true
                    }
                }
            }
        }
        // A restricted seat is not taken. The passenger comes back disabled, unselected and
        // without seats, while seat data, total and layout stay as passed in.
        if (restrictedBirth == true) {
            return Quadruple(
                coTravellerItem.copy(
                    onwardSeatInfo = null,
                    returnSeatInfo = null,
                    isDisabled = true,
                    isSelected = false
                ),
                seatDataInfo,
                newTotalPassengerSelected,
                itemState.listOfSeats
            )
        }
        // Writes each changed onward seat into the working list at index seat.id, so each seat's
        // id must equal its position in onwardSeatData. Null entries are skipped.
        updatedSeatInfoAndListOfSeats.first.forEach { seat ->
            if (seat != null)
                onwardSeatData[seat.id] = seat
        }
        // Same write-back for the return seat, at index seat.id in the return list.
        returnSeatInfo?.let { seat ->
            returnSeatData[seat.id] = seat
        }
        // When seats changed, exactly one counter and the selected total each move by one, however
        // many seats a layout group holds. Example: selecting with RESERVED_FOR_MALE,
        // maleReservationSeats 3 and total 1 gives 2 and 2. Deselecting reverses the change.
        val pair = if (updatedSeatInfoAndListOfSeats.first.isNotEmpty()) {
            var maleReservationSeats = seatDataInfo.maleReservationSeats
            var femaleReservationSeats = seatDataInfo.femaleReservationSeats
            var unReservedSeats =
                seatDataInfo.unReservedSeats
            updatedSeatInfoAndListOfSeats.first?.let {
                when (seatReservationStatus) {
                    SeatReservationStatus.RESERVED_FOR_MALE -> {
                        if (isSelected) {
                            newTotalPassengerSelected++
                            maleReservationSeats--
                        } else {
                            newTotalPassengerSelected--
                            maleReservationSeats++
                        }
                        // Only in these three branches do the working seat lists reach the result,
                        // together with the changed counter.
                        expandedSeatDataWithNonReservationStatus = seatDataInfo.copy(
                            maleReservationSeats = maleReservationSeats,
                            onwardSeatData = onwardSeatData,
                            returnSeatData = returnSeatData
                        )
                    }

                    SeatReservationStatus.RESERVED_FOR_FEMALE -> {
                        if (isSelected) {
                            newTotalPassengerSelected++
                            femaleReservationSeats--
                        } else {
                            newTotalPassengerSelected--
                            femaleReservationSeats++
                        }
                        expandedSeatDataWithNonReservationStatus = seatDataInfo.copy(
                            femaleReservationSeats = femaleReservationSeats,
                            onwardSeatData = onwardSeatData,
                            returnSeatData = returnSeatData
                        )
                    }

                    else -> {
                        // Any status other than the two reserved kinds counts against
                        // unReservedSeats.
                        if (isSelected) {
                            newTotalPassengerSelected++
                            unReservedSeats--
                        } else {
                            newTotalPassengerSelected--
                            unReservedSeats++
                        }
                        expandedSeatDataWithNonReservationStatus = seatDataInfo.copy(
                            unReservedSeats = unReservedSeats,
                            onwardSeatData = onwardSeatData,
                            returnSeatData = returnSeatData
                        )
                    }
                }
            }
            // Selected passengers get priority -1 and deselected ones 0. A deselected passenger
            // loses both seat references but keeps genderType set to the released category.
            val priority = if (isSelected) -1 else 0
            coTravellerItem.copy(
                isCollapsed = isCollapsed,
                onwardSeatInfo = if (isSelected) updatedSeatInfoAndListOfSeats.first as List<SeatInfo> else null,
                returnSeatInfo = if (isSelected) returnSeatInfo else null,
                isSelected = isSelected,
                priority = priority,
                genderType = seatReservationStatus
            )

        } else {
            // No seat changed: the passenger gets the empty onward list and whatever return seat
            // was looked up. Counters, total and seat data stay unchanged, so a return seat found
            // here is not written into seat data.
            coTravellerItem.copy(
                onwardSeatInfo = updatedSeatInfoAndListOfSeats.first as List<SeatInfo>,
                returnSeatInfo = returnSeatInfo,
                genderType = seatReservationStatus
            )
        }
        // The layout returned is one of three: the updated groups, the original groups when
        // nothing was free, or an empty list when no layout was used.
        return Quadruple (pair, expandedSeatDataWithNonReservationStatus, newTotalPassengerSelected,listOfSeats)
    }

    /**
     * Counts free female-reserved places: unselected layout groups when a layout exists, otherwise
     * unassigned female-reserved seats in the onward list. A group counts once, however many seats
     * it holds.
     */
    fun remainingFemaleReservationSeatCount(listOfSeats: List<ListOfSeatsWithGender>, seatDataInfo: SeatDataInfo): Int {
        return if(listOfSeats.isNullOrEmpty().not())
            listOfSeats.filter {
            it.genderType == SeatReservationStatus.RESERVED_FOR_FEMALE && it.isSelected.not()
        }.size
        else
           seatDataInfo.onwardSeatData.filter {
                it.seatReservationStatus == SeatReservationStatus.RESERVED_FOR_FEMALE
        && it.seatAssigned.not()}.size
    }

    /**
     * Male-reserved counterpart of the female count, with the same choice between layout groups
     * and flat onward seats.
     */
    fun remainingMaleReservationSeatCount(listOfSeats: List<ListOfSeatsWithGender>, seatDataInfo: SeatDataInfo): Int {
        return if(listOfSeats.isNullOrEmpty().not())
            listOfSeats.filter {
                it.genderType == SeatReservationStatus.RESERVED_FOR_MALE && it.isSelected.not()
            }.size
        else

           seatDataInfo.onwardSeatData.filter {
                it.seatReservationStatus == SeatReservationStatus.RESERVED_FOR_MALE &&
                        it.seatAssigned.not()}.size
    }

    /**
     * Unreserved counterpart. createAddPassengerCoTravellerItemState combines these three counts
     * to preset the gender.
     */
    fun remainingNonReservedSeatCount(listOfSeats: List<ListOfSeatsWithGender>, seatDataInfo: SeatDataInfo): Int {
        return if(listOfSeats.isNullOrEmpty().not())
            listOfSeats.filter {
            it.genderType == SeatReservationStatus.NOT_RESERVED && it.isSelected.not()
        }.size
        else

             seatDataInfo.onwardSeatData.filter {
                it.seatReservationStatus == SeatReservationStatus.NOT_RESERVED &&
                        it.seatAssigned.not()
            }.size
    }

    /**
     * This method is used to make the Seats string name for the cotraveller card under each person. Eg -"Seat: L3"
     * seatnumber may vary based on no of passengers selected.
     */
    fun setSeatNumberforCoTravellers(
        context : Context,
        onwardSeatInfo : List<SeatInfo?>?,
        returnSeatData : SeatInfo?
    ): String? {
        // More than one onward seat gives their numbers joined by a comma and a space, for example
        // "L3, L4", and the return seat is not shown. One onward seat with a return seat gives "L3
        // & U5". One onward seat alone gives the seat label from resources followed by the number.
        // No onward seat gives null.
        return if (onwardSeatInfo != null && onwardSeatInfo.size > 1) {
                var seats = ""
                onwardSeatInfo.forEachIndexed { index, it ->
                    seats += it?.seatNumber
                    if(index != onwardSeatInfo.size-1)
                        seats = "$seats, "
                }
            seats
            } else if(!onwardSeatInfo.isNullOrEmpty() && returnSeatData!=null) {
                "${onwardSeatInfo[0]?.seatNumber} & ${returnSeatData.seatNumber}"
            }  else if(!onwardSeatInfo.isNullOrEmpty())
            "${AppUtils.getStringResource(R.string.seat)}: ${onwardSeatInfo[0]?.seatNumber}"
            else null
            }

    /***
     * This is generic method is where we validate fields for cotraveller items/cards
     */
    fun validateCoTravellerData(coTravellerItem: PassengerItemState): PassengerItemState {
        // Runs the field checks on a copy of the map. The item's isError is set to the inverse of
        // the pass flag, and any section message left by the duplicate-name check is cleared.
        val pairPaxInfoWithErrorCheck = validateMPaxInfoFields(coTravellerItem.mPaxInfoList.toMutableMap())
        return coTravellerItem.copy(
            mPaxInfoList = pairPaxInfoWithErrorCheck.first.toImmutableMap(),
            isError = !pairPaxInfoWithErrorCheck.second,
            sectionErrorMessage = null
        )
    }

    /**
     * Validates each visible field and, for fields with a subtype, its sub field.
     * The input values get trimmed.
     *
     * @param mutablePaxInfoList MutableMap containing the mapped fields
     * @return Pair with the updated map and [Boolean] that is false if any field failed validation
     */
    fun validateMPaxInfoFields(mutablePaxInfoList: MutableMap<Int, MPaxValidationInfo>)
            : Pair<ImmutableMap<Int, MPaxValidationInfo>, Boolean> {
        // True means every field passed. A failing field sets it false, but the loop still visits
        // the rest, so every failing field gets flagged.
        var localPaxValidationError = true
        for (info in mutablePaxInfoList.values) {
            // A field fails when it is visible, MPaxHelper.displayPaxInfoCheck accepts it, and it
            // is empty or already in error. The check gets a fresh snapshot of the map on each
            // pass, including entries updated earlier in this loop.
            val isScreenFieldsNotEmpty: Boolean =
                (info.shouldVisible && MPaxHelper.displayPaxInfoCheck(mutablePaxInfoList.toImmutableMap(), info))
                        && (info.isError || info.inputValue.isNullOrEmpty())

            if (isScreenFieldsNotEmpty) {
                mutablePaxInfoList[info.id] = info.copy(
                    isError = true,
                    inputValue = info.inputValue?.trim()
                )
                localPaxValidationError = false
            } else if (info.id != 71 && !info.subtype.isNullOrEmpty()) {
                // Validate the sub field of fields that have a subtype
                if (info.subPaxInfo?.isError == true
                    || info.subPaxInfo?.inputValue.isNullOrEmpty()) {
                    // Only the sub field is flagged and the whole result fails. Key 71 never
                    // reaches this check, and fields hidden from the first test are still checked
                    // here because visibility is not tested in this branch.
                    mutablePaxInfoList[info.id] = info.copy(
                        inputValue = info.inputValue?.trim(),
                        subPaxInfo = info.subPaxInfo?.copy(
                            isError = true, inputValue = info.subPaxInfo?.inputValue?.trim()
                        )
                    )
                    localPaxValidationError = false
                } else {
                    // The sub field is present and valid, so only the trimmed value is stored and
                    // the pass flag is untouched.
                    mutablePaxInfoList[info.id] = info.copy(
                        inputValue = info.inputValue?.trim()
                    )
                }
            } else {
                // Passed fields, hidden ones included, are stored trimmed, with their isError left
                // as it was.
                mutablePaxInfoList[info.id] = info.copy(
                    inputValue = info.inputValue?.trim()
                )
            }
        }
        return Pair(mutablePaxInfoList.toImmutableMap(), localPaxValidationError)
    }

    /**
     * validates the minors and tells the passenger type for the cotraveller.
     */
    fun validateMinorTravel (paxInfo : MPaxValidationInfo?, modalityId : Int, relationshipId : Int, coTravellerItem: PassengerItemState): MinorTravel? {
        // Age comes from the date held in the field. Below 12 gives MINOR, 12 to 17 gives TEEN,
        // and 18 or more gives ADULT. A null field or null value also gives ADULT.
        paxInfo?.inputValue?.let { inputValue ->
            val age = DateUtils.getAgeFromTheDate(inputValue)
            if(age < 12) {
                return MinorTravel(
                    passengerType = "MINOR"
                )
            }else if(age in 12..17 ) {
                // A teen keeps the stored minorTravel when its id already equals modalityId, so
                // what was stored earlier survives. Otherwise a new TEEN entry with that id is
                // made. Example: stored id 5 with modalityId 5 keeps the stored object, while
                // modalityId 6 replaces it.
                val isRelationshipSelectedAlready = coTravellerItem.minorTravel
                return if(isRelationshipSelectedAlready == null || isRelationshipSelectedAlready.id != modalityId)
                    MinorTravel(
                        id = modalityId,
                        passengerType = "TEEN"
                    )
                else
                    isRelationshipSelectedAlready
            }else {
                return MinorTravel(
                    passengerType = "ADULT"
                )
            }
        }

        return MinorTravel(
                passengerType = "ADULT"
                )
    }


    /**
     * Four-value result of seat allocation, holding passenger, seat data, selected total and
     * layout in that order. As a data class it supports equality and destructuring.
     */
    data class Quadruple<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    )
}
