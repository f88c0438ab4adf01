/*
 * Declares bottom-sheet actions: show it with a title, optional primary and secondary labels and
 * preference data; set the mobile verification flag; or hide it.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType

interface PaxInfoBottomSheetActions : Action {
    data class UpdateBottomSheetType(val title: String, val action : String? = null, val secondaryAction : String? = null, val data: PaxInfoSheetPrefType) : PaxInfoBottomSheetActions
    data class UpdateMobileVerificationStatus(val flag : Boolean) : PaxInfoBottomSheetActions
    object BottomSheetHide : PaxInfoBottomSheetActions
}
