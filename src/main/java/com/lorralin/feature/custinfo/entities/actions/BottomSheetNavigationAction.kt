/*
 * A closed set of bottom-sheet navigation actions, each both a navigate action and a customer-info
 * action; every variant except dismissal carries a destination string.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.NavigateAction

sealed interface BottomSheetNavigationAction : NavigateAction, CustInfoAction {
    data class OpenBottomSheet(val destination: String) : BottomSheetNavigationAction
    data class CloseBottomSheet(val destination: String) : BottomSheetNavigationAction
    /**
     * Both the seat list and each entry in it may be null.
     */
    data class ChangeSeatErrorBottomSheet(
        val destination: String,
        val femaleGenderSeats: List<String?>?
    ) : BottomSheetNavigationAction
    object DismissBottomSheet : BottomSheetNavigationAction
}
