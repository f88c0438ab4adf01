/*
 * Keeps one process-wide list of bottom-sheet entries, null until setStateData stores one.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxGenericBottomSheetData

object StateListData {
    var stateInfo: List<PaxGenericBottomSheetData?>? = null
        private set

    /**
     * This is the only way to change stateInfo, since its setter is private, and the list
     * reference is stored as given.
     */
    fun setStateData(stateList: List<PaxGenericBottomSheetData?>) {
        stateInfo = stateList
    }
}
