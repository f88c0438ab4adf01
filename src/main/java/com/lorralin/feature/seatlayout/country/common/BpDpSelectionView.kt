/*
 * Declares the single composable that draws one boarding/dropping point tuple; BpDpSelectionCommon
 * implements it.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState

interface BpDpSelectionView {
    /**
     * In the shown implementation, onClick's Boolean is whether the popular tag was shown.
     */
    @Composable
    fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
    )
}
