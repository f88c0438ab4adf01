/*
 * Predicate that is true only when the bottom sheet has settled fully expanded and the loader
 * state is AUTO_SRP.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState

internal class SheetExpandedAutoSrpCheck(
    private val scaffoldState: BottomSheetScaffoldState,
    private val screenStateHolder: State<OndcAutoBookingFlowScreenState>,
) : (() -> Boolean) {
    /**
     * Reads both values on each call, so a partially expanded or hidden sheet, or any other loader
     * state, gives false.
     */
    override fun invoke(): Boolean =
        scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded &&
                screenStateHolder.value.loaderState == LoaderState.AUTO_SRP
}
