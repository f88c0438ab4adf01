/*
 * Checks that the seat choices for a multi-leg journey fit together, with one map of seat id to
 * selected seat per leg. validateSeatSelections runs a seat-count check and then a
 * gender-reservation check, stops at the first failure, and otherwise returns the input list
 * unchanged. The gender check counts reservation types per leg, compares every ordered pair of
 * legs, and reports the kind of conflict together with a leg index. No state is kept between
 * calls.
 */
package com.lorralin.feature.seatlayout.helper

import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.feature.seatlayout.entities.general.ErrorType
import com.lorralin.feature.seatlayout.entities.general.SeatSelectionValidationException
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem

object ConnectingServiceSeatSelectionValidation {

    /**
     * Validates seat selections across multiple journey legs for consistency.
     */
    fun validateSeatSelections(
        seatSelections: List<Map<String, SelectedSeatItem>>
    ): Result<List<Map<String, SelectedSeatItem>>> {
        // 1. Validate size consistency
        val sizeCheckResult = validateSizeConsistency(seatSelections)
        if (sizeCheckResult.isFailure) {
            // The failure is rebuilt as a Result of the list type, because a Result<Unit> cannot
            // be returned here; exceptionOrNull is non-null once isFailure holds.
            return Result.failure(sizeCheckResult.exceptionOrNull()!!)
        }

        // 2. Validate male/female conflicts
        val genderValidationResult = validateGenderConflicts(seatSelections)
        if (genderValidationResult.isFailure) {
            return Result.failure(genderValidationResult.exceptionOrNull()!!)
        }

        return Result.success(seatSelections)
    }

    private fun validateSizeConsistency(
        seatSelections: List<Map<String, SelectedSeatItem>>
    ): Result<Unit> {
        // Passes only when every leg holds the same number of seats, which leaves exactly one
        // distinct size. Legs of 2, 2 and 3 seats give {2, 3} and fail, and an empty list gives an
        // empty set and also fails.
        val sizes = seatSelections.map { it.size }.toSet()
        return if (sizes.size == 1) {
            Result.success(Unit)
        } else {
            Result.failure(SeatSelectionValidationException(
                errorType = ErrorType.SEAT_COUNT_INCONSISTENCY
            ))
        }
    }

    private fun validateGenderConflicts(
        seatSelections: List<Map<String, SelectedSeatItem>>
    ): Result<Unit> {
        lateinit var type: ErrorType
        var serviceIndex: Int? = null

        // Flatten all selections
        val allSelectionsWithTag = mutableMapOf<Pair<String, Int>, SeatDataResponse.SeatResponseItem.ReservationType>()
        // Holds one map per leg, in leg order, from reservation type to the number of selected
        // seats with that type; the pair loop below reads it by the same index as seatSelections.
        val serviceSelectionMap = mutableListOf<Map<SeatDataResponse.SeatResponseItem.ReservationType, Int>>()

        seatSelections.forEachIndexed { index, serviceSelection ->
            val serviceSelectionMap1 = mutableMapOf<SeatDataResponse.SeatResponseItem.ReservationType, Int>()
            // Keys pair the seat id with the leg index, so the same seat id on two legs is kept
            // twice rather than overwritten.
            serviceSelection.forEach { (seatId, selectedSeat) ->
                allSelectionsWithTag[Pair(seatId, index)] = selectedSeat.reservationType
                serviceSelectionMap1[selectedSeat.reservationType] =
                    serviceSelectionMap1.getOrElse(selectedSeat.reservationType) { 0 } + 1
            }
            serviceSelectionMap.add(serviceSelectionMap1)
        }

        var femaleConflict = false
        var maleConflict = false

        for (index in seatSelections.indices) {
            val serviceSelection = serviceSelectionMap[index]
            for (otherIndex in seatSelections.indices) {
                if (index != otherIndex) {
                    val otherServiceSelection = serviceSelectionMap[otherIndex]

                    // A leg conflicts when it has more female-reserved seats than another leg can
                    // match with its female-reserved plus unreserved seats; male-reserved and
                    // other types on the other leg do not count. Example: leg 0 has two female
                    // seats and leg 1 has one female, one male and no unreserved seats, so 2 > 1
                    // flags leg 0.
                    if ((serviceSelection[SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE] ?: 0) >
                        (otherServiceSelection.getOrElse(SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE) { 0 } +
                                otherServiceSelection.getOrElse(SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED) { 0 })) {
                        // serviceIndex is overwritten on every hit by either check, so it ends as
                        // the last leg flagged in loop order.
                        serviceIndex = index
                        femaleConflict = true
                    }
                    if ((serviceSelection[SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE] ?: 0) >
                        (otherServiceSelection.getOrElse(SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE) { 0 } +
                                otherServiceSelection.getOrElse(SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED) { 0 })) {
                        serviceIndex = index
                        maleConflict = true
                    }
                }
            }
        }
        // When both conflicts occur, the type with more seats across all legs wins, and a tie
        // reports a male inconsistency.
        type = if (femaleConflict && maleConflict) {
            val femaleCount = allSelectionsWithTag.values.count { it == SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_FEMALE }
            val maleCount = allSelectionsWithTag.values.count { it == SeatDataResponse.SeatResponseItem.ReservationType.RESERVED_FOR_MALE }

            if (femaleCount > maleCount) {
                ErrorType.FEMALE_SEAT_INCONSISTENCY
            } else {
                ErrorType.MALE_SEAT_INCONSISTENCY
            }
        } else if (femaleConflict) {
            ErrorType.FEMALE_SEAT_INCONSISTENCY
        } else if (maleConflict) {
            ErrorType.MALE_SEAT_INCONSISTENCY
        } else {
            // Reached when there is no conflict in either direction, which includes a single-leg
            // list because there are no pairs to compare.
            return Result.success(Unit)
        }

        return Result.failure(SeatSelectionValidationException(
            errorType = type,
            busIndex = serviceIndex
        ))
    }
}
