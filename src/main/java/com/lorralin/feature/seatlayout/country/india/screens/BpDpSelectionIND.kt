/*
 * Supplies the India variant of the boarding and dropping point selection by extending the common
 * implementation.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionCommon
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState

class BpDpSelectionIND : BpDpSelectionCommon() {
    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit
    ) {
        // Every argument is forwarded unchanged to the common tuple view, so the India screen
        // renders exactly like the shared one. Country-specific changes belong in this override.
        super.GetBpDpSelectionTupleView(
            bpDpTupleInputData,
            onClick,
            coachMarkState,
            dispatch,
            parentDispatch
        )
    }

}
