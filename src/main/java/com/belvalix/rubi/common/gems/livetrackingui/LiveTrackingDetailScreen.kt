/*
 * Renders a vertical live-tracking detail screen from a list of UI items. LiveTrackingDetailScreen
 * walks the list in order, hands each item to LiveTrackingDetailItems and places a thin divider
 * between neighbouring items. LiveTrackingDetailItems picks a component by the item's subtype and
 * passes the shared actions callback down. Events from the BpDp card are first translated into
 * LiveTrackingBpDpActions by handleBpDpActions.
 */
package com.belvalix.rubi.common.gems.livetrackingui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.RBpDpCardComponent
import com.belvalix.rubi.common.gems.livetrackingui.actions.LiveTrackingActions
import com.belvalix.rubi.common.gems.livetrackingui.actions.LiveTrackingBpDpActions
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryComponent
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselComponent
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsComponent
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineView
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun LiveTrackingDetailItems(item: LiveTrackingUiItems, actions: (LiveTrackingActions) -> Unit) {
    // Rest-stop and carousel components get only their data, so they cannot emit actions. The bus
    // summary and the timeline receive the callback directly.
    when (item) {
        is LiveTrackingUiItems.LiveTrackingRestStopDetailUiItem -> {
            RestStopDetailsComponent(item.restStopDetails)
        }

        is LiveTrackingUiItems.LiveTrackingBusDetailsUiItem -> {
            BusDetailsSummaryComponent(item.busDetailData, item.busDetailDesign, actions)
        }

        is LiveTrackingUiItems.LiveTrackingCarouselUiItem -> {
            CarouselComponent(item.carouselList)
        }

        is LiveTrackingUiItems.LiveTrackingTrackerUiItem -> {
            TrackingTimelineView(
                item.trackingUiItemList,
                item.trackingDesign,
                actions = actions
            )
        }

        is LiveTrackingUiItems.LiveTrackingBpDpDetailsUiItem -> {
            val bpDpDetails = item.bpDpStopDetails
            val bpDpDesign = item.bpDpDesignProperties
            // The card emits its own BpDpActions type. This lambda maps it into the screen's
            // action type, so callers handle only LiveTrackingActions.
            RBpDpCardComponent(bpDpCardDataProperties = bpDpDetails, bpDpCardDesignProperties = bpDpDesign) { action ->
                handleBpDpActions(action, actions)
            }
        }

        else -> {
            // other items render nothing
        }
    }
}

private fun handleBpDpActions(action: BpDpActions, actions: (LiveTrackingActions) -> Unit) {
    // Only primary and secondary clicks are forwarded. Any other BpDpActions value is dropped
    // without calling actions.
    when (action) {
        is BpDpActions.PrimaryActionClicked -> {
            actions.invoke(LiveTrackingBpDpActions.PrimaryActionClicked)
        }

        is BpDpActions.SecondaryActionClicked -> {
            actions.invoke(LiveTrackingBpDpActions.SecondaryActionClicked)
        }

        else -> {}
    }
}


@Composable
fun LiveTrackingDetailScreen(
    uiItemList: List<LiveTrackingUiItems>,
    actions: (LiveTrackingActions) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        uiItemList.forEachIndexed { index, item ->
            LiveTrackingDetailItems(item = item, actions = actions)
            // A divider follows every item except the last. For example, with 3 items dividers
            // follow indexes 0 and 1, giving 2 in total. An empty list renders an empty Column.
            if (index != uiItemList.size - 1) LiveTrackingDivider()
        }
    }
}

@Composable
private fun LiveTrackingDivider() {
    // The 16dp vertical padding on each side of the 1dp line makes each divider take 33dp of
    // height. Background comes after padding and height, so only the 1dp line is coloured.
    Spacer(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .height(1.dp)
            .fillMaxWidth()
            .background(RColor.DIVIDER.color)
    )
}
