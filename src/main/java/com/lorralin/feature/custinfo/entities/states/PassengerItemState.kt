/*
 * Holds the immutable state of one passenger entry: validation info keyed by Int, flags for
 * collapse, selection and errors, onward and return seat info, and optional minor-travel data.
 * Every field is a val, so a change needs copy().
 */
package com.lorralin.feature.custinfo.entities.states

import com.lorralin.core.entities.seat.SeatData.SeatReservationStatus
import kotlinx.collections.immutable.ImmutableMap

/**
 * By default an entry is collapsed, unselected and not valid, with no seats, infoMessage -1 and
 * genderType NOT_RESERVED. onwardSeatInfo holds a list, while returnSeatInfo holds one value.
 */
data class PassengerItemState(
    val id: Int,
    val mPaxInfoList: ImmutableMap<Int, MPaxValidationInfo>,
    val isError: Boolean = false,
    val isCollapsed: Boolean = true,
    val onwardSeatInfo: List<SeatInfo>? = null,
    val returnSeatInfo: SeatInfo? = null,
    val isRestrictedBirthForFemale: Boolean = false,
    val allowedLadeNextToMale: Boolean = false,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false,
    val priority: Int = 0,
    val isDataValid: Boolean = false,
    val sectionErrorMessage: String? = null,
    val isDeleted:Boolean = false,
    val displayEditName:Boolean = false,
    val isSaved: Boolean = false,
    val minorTravel: MinorTravel? =null,
    val infoMessage: Int? = -1,
    val genderType: SeatReservationStatus = SeatReservationStatus.NOT_RESERVED,
    val isCoTraveller: Boolean = false,
    val shouldOpenCardInput: Boolean = false
)
