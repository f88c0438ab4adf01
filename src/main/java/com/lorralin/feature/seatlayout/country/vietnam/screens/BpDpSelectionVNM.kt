/*
 * Renders the Vietnam boarding and dropping point list on top of the shared BpDpSelectionCommon
 * behaviour. The tuple view is left to the parent, while each card is drawn by RBpDpItem from data
 * that BpDpTupleUtils derives from the BoardingPointData and bpDpType. A map view click opens the
 * map and any other card action calls onClick, while text typed into the card is sent to dispatch
 * as a pickup or drop-off address update.
 */
package com.lorralin.feature.seatlayout.country.vietnam.screens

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
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

class BpDpSelectionVNM : BpDpSelectionCommon() {


    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BpDp: BoardingPointData, distanceFlag: Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (action: Action) -> Unit,
        parentDispatch: (action: Action) -> Unit,
    ) {
        // Delegates with unchanged arguments, so list layout and coach mark handling follow the
        // common implementation.
        super.GetBpDpSelectionTupleView(bpDpTupleInputData,onClick,coachMarkState, dispatch,parentDispatch)
    }

    @Composable
    override fun BpDpCard(
        isSelected: Boolean,
        item: BoardingPointData,
        position: Int,
        bpDpType: Int,
        message: String?,
        distanceColor: RColor?,
        isLastItem: Boolean,
        headerTitle: String?,
        nearbyVisibility: Boolean,
        rank: Int?,
        insets: BPDPCoachMarkState?,
        dispatch: (action: Action) -> Unit,
        parentDispatch: (action: Action) -> Unit,
        onClick: (BpDp: BoardingPointData, distanceFlag: Boolean) -> Unit,

    ) {
        // The composition's context is read once and shared by the map data, the pickup and drop
        // address and the map viewer.
        val context = LocalContext.current
        // Card data is passed mostly by position; a time that BpDpTupleUtils cannot produce
        // becomes an empty string.
        RBpDpItem(
            data = BpDpCardData(
                item.boardingPointId,
                BpDpTupleUtils.getBpDpTime(item.bpFullTime) ?: "",
                BpDpTupleUtils.getBpDpDate(item.bpFullTime),
                BpDpTupleUtils.getBpDpLocationName(item, bpDpType),
                BpDpTupleUtils.getBpDpAddress(item),
                isSelected,
                null,
                null,
                null,
                false,
                false,
                position,
                !isLastItem,
                mapData = BpDpTupleUtils.getMapData(position, item, bpDpType, context, insets, parentDispatch ),
                pickUpDropAddressData = BpDpTupleUtils.getPickUpAndDropAddress(context, item, bpDpType, isSelected),
            ),
            design = BpDpCardDesign(),
            action = {
                if (it is BpDpCardAction.OnMapViewClicked) {
                    // Any action other than a map view click goes to onClick, with
                    // nearbyVisibility passed as the distance flag.
                    BpDpTupleUtils.ViewOnMap(item, context)
                } else onClick.invoke(item, nearbyVisibility)
            },
            onCtaClick = {
                if (it is BpDpCardAction.OnTextInputChanged) {
                    // Only text input changes are dispatched, tagged with this card's item and
                    // bpDpType; other CTA actions are ignored.
                    dispatch(BpDpActions.UpdatePickupDropOffAddress(item, it.text, bpDpType))
                }
            }
        )
    }

}
