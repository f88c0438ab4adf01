/*
 * Holds rail preferences: the chosen berth, seat and meal items plus the option list for each, all
 * nullable.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.profile.myAccount.helper.PreferenceItem

/**
 * Implements State; a data-class copy shares the same ArrayList instances, so changing a list in
 * place changes it for every copy.
 */
data class RailsInfoPax(
    val selectedBerthPref: PreferenceItem? = null,
    val selectedSeatPref: PreferenceItem? = null,
    val selectedMealPref: PreferenceItem? = null,
    val berthPrefList: ArrayList<PreferenceItem>? = null,
    val seatPrefList: ArrayList<PreferenceItem>? = null,
    val foodPrefList: ArrayList<PreferenceItem>? = null,
) : State
