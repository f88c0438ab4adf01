/*
 * Holds the BpDp screen as one immutable flywheel State. Every property has a default, so
 * BpDpScreenState() on its own is a valid starting value with nothing loaded and no sheet shown.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput

data class BpDpScreenState(
    val seatSelectInput: SeatSelectInput? = null,
    val currentTabIndex: Int = 0,
    val bpdpData: BpDpData? = null,
    val seatLayoutData: SeatLayoutDataItems? = null,
    val isAutoPopulationFlow: Boolean = true,
    val isLoading: Boolean = false,
    val bottomSheetStates: BottomSheetStates = BottomSheetStates(),
    val coachMarkState: BPDPCoachMarkState? = null,
    val isBpDpDataUpdated: Boolean = false,
    val fareBreakUpData: FareBreakUpData? = null,
) : State {

    data class BottomSheetStates(
        val isConcessionBottomSheetVisible: Boolean = false,
        val bpDpFareBreakupSheet: PriceBreakUpsheetState = PriceBreakUpsheetState()
    )

    /**
     * Holds the fare breakup sheet's visibility, type and proceed-click flag. The type is a bare
     * Int, and 0 is only its default.
     */
    data class PriceBreakUpsheetState(
        val isVisible: Boolean = false,
        val type: Int = 0,
        val isProceedClicked: Boolean = false
    )
}
