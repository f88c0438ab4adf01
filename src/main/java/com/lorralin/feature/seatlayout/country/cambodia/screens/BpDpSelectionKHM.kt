/*
 * Shows boarding and dropping points as cards for this country's seat-layout flow. BpDpCard turns
 * one BoardingPointData into BpDpCardData using the BpDpTupleUtils helpers and renders it with
 * RBpDpItem. The card's map-view action opens the point on a map, and every other card action goes
 * to onClick. GetBpDpSelectionTupleView adds nothing of its own and hands all its arguments to the
 * base class.
 */
package com.lorralin.feature.seatlayout.country.cambodia.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardAction
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardData
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardDesign
import com.belvalix.rubi.bus.gems.bpdpoint.RBpDpItem
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionCommon
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

/**
 * Overrides two composables of BpDpSelectionCommon. Only the card is customised here.
 */
class BpDpSelectionKHM : BpDpSelectionCommon() {

    /**
     * The header is always off, and the divider is hidden only on the last item, so the list has
     * no trailing line. The subDetails, distanceColor, message, count and dispatch parameters are
     * not read here.
     */
    @Composable
    override fun BpDpCard(
        selected: Boolean,
        item: BoardingPointData,
        position: Int,
        pointType: Int,
        subDetails: String?,
        distanceColor: RColor?,
        isLastItem: Boolean,
        message: String?,
        showPopular: Boolean,
        count: Int?,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
        onClick: (BoardingPointData, Boolean) -> Unit,
    ) {
        // The context is read once during composition and reused by the map data and by the
        // map-view click handler, which runs outside composition.
        val context = LocalContext.current
        // If getBpDpTime returns null the time becomes an empty string, while the date is passed
        // on as returned.
        RBpDpItem(
            data = BpDpCardData(
                id = item.boardingPointId,
                time = BpDpTupleUtils.getBpDpTime(item.bpFullTime) ?: "",
                date = BpDpTupleUtils.getBpDpDate(item.bpFullTime),
                name = BpDpTupleUtils.getBpDpLocationName(
                    item,
                    pointType,
                ),
                details = BpDpTupleUtils.getBpDpAddress(item),
                isSelected = selected,
                headerEnable = false,
                enableDivider = !isLastItem,
                position = position,
                mapData = BpDpTupleUtils.getMapData(position, item, pointType, context, coachMarkState, parentDispatch),
            ),
            design = BpDpCardDesign(),
            action = {
                when (it) {
                    is BpDpCardAction.OnMapViewClicked -> {
                        // A map-view tap opens the map without selecting the point.
                        BpDpTupleUtils.ViewOnMap(item, context)
                    }

                    else -> onClick(item, showPopular)
                }
            },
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
        // Forwards every argument unchanged, so this view behaves like the base implementation.
        super.GetBpDpSelectionTupleView(
            bpDpTupleInputData,
            onClick,
            coachMarkState,
            dispatch,
            parentDispatch,
        )
    }

}
