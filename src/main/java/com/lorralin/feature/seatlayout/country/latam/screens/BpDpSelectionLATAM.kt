/*
 * Shows the LATAM boarding and dropping point cards for the shared selection screen by overriding
 * BpDpSelectionCommon. The card override maps a BoardingPointData through BpDpTupleUtils into a
 * BpDpCardData and passes it to RBpDpItem. A tap sends the item and the showBestBoarding flag to
 * onClick. The tuple view override passes its work to the common one.
 */
package com.lorralin.feature.seatlayout.country.latam.screens

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardData
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardDesign
import com.belvalix.rubi.bus.gems.bpdpoint.RBpDpItem
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionCommon
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

class BpDpSelectionLATAM : BpDpSelectionCommon() {
    @Composable
    override fun BpDpCard(
        selected: Boolean,
        item: BoardingPointData,
        position: Int,
        subTitle: Int,
        distance: String?,
        distanceColor: RColor?,
        addSeparator: Boolean,
        bpDesc: String?,
        showBestBoarding: Boolean,
        rank: Int?,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
        onClick: (BoardingPointData, Boolean) -> Unit
    ) {
        // This card does not use distanceColor, bpDesc, rank, coachMarkState, dispatch or
        // parentDispatch. Distance is always null and the header is off. A null time becomes an
        // empty string. The divider shows only when addSeparator is false.
        RBpDpItem(
            data = BpDpCardData(
                id = item.boardingPointId,
                time = BpDpTupleUtils.getBpDpTime(item.bpFullTime)
                    ?: "",
                date = BpDpTupleUtils.getBpDpDate(item.bpFullTime),
                name = BpDpTupleUtils.getBpDpLocationName(item,subTitle),
                details = BpDpTupleUtils.getBpDpAddress(item),
                isSelected = selected,
                distance = null,
                headerEnable = false,
                position = position,
                enableDivider = !addSeparator
            ),
            design = BpDpCardDesign(),
            action = {
                onClick(item, showBestBoarding)
            })
    }

    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit
    ) {
        // Passes every argument unchanged to the common implementation.
        super.GetBpDpSelectionTupleView(bpDpTupleInputData,onClick, coachMarkState, dispatch, parentDispatch)
    }
}
