/*
 * Country-specific version of the shared boarding and dropping point selection screen. BpDpCard
 * turns one BoardingPointData into an RBpDpItem card, using the BpDpTupleUtils helpers to get its
 * time, date, location name and address. Tapping the card sends the item and isChecked back
 * through onClick. GetBpDpSelectionTupleView only calls the common implementation, so the list
 * view itself comes from BpDpSelectionCommon.
 */
package com.lorralin.feature.seatlayout.country.sgmy.screens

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

class BpDpSelectionSGMY : BpDpSelectionCommon() {

    @Composable
    override fun BpDpCard(
        isSelected: Boolean,
        item: BoardingPointData,
        position: Int,
        index: Int,
        type: String?,
        distanceColor: RColor?,
        isLastItem: Boolean,
        message: String?,
        isChecked: Boolean,
        count: Int?,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
        onClick: (BoardingPointData, Boolean) -> Unit
    ) {
        // The time helper can return null, so a missing time becomes an empty string. The date is
        // passed on as the helper returns it.
        val time = BpDpTupleUtils.getBpDpTime(time = item.bpFullTime).orEmpty()
        val date = BpDpTupleUtils.getBpDpDate(item.bpFullTime)
        // The location name is looked up with index as its type argument, not with the type string
        // parameter.
        val location = BpDpTupleUtils.getBpDpLocationName(item = item, type = index)
        val address = BpDpTupleUtils.getBpDpAddress(item)

        // The two positional nulls fill the constructor slots after isSelected. The header is
        // always off. Every card but the last gets a divider, so the list ends without a trailing
        // separator.
        RBpDpItem(
            data = BpDpCardData(
                id = item.boardingPointId,
                time = time,
                date= date,
                name = location,
                details = address,
                isSelected = isSelected,
                null,
                null,
                headerEnable = false,
                position = position,
                enableDivider = !isLastItem
            ),
            design = BpDpCardDesign(),
            action = { onClick(item, isChecked) },
        )
    }


    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
    ) {
        // Passes every argument to the base class unchanged and adds no behaviour of its own.
        super.GetBpDpSelectionTupleView(
            bpDpTupleInputData, onClick, coachMarkState, dispatch, parentDispatch
        )
    }

}
