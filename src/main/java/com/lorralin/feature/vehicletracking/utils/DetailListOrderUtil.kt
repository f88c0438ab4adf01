/*
 * Builds the top-to-bottom list of sections for the vehicle-tracking detail sheet from a detail
 * state and the user's boarding status, and holds sheet height values. A section is added only
 * when its data is present, except RED_TV, which depends on the state's current order. The
 * returned list can be empty.
 */
package com.lorralin.feature.vehicletracking.utils

import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2.User
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingDetailState

object DetailListOrderUtil {
    enum class UiViews{
        TRACKER_VIEW,
        BUS_DETAIL,
        BOARDING_POINT,
        DROPPING_POINT,
        REST_STOP,
        TRACKING_MESSAGE_VIEW,
        RED_TV
    }
     fun getOrderOfTheUiItems(detailState: VehicleTrackingDetailState, boardingStatus: User.BoardingStatus?): List<UiViews> {
        val sheetOrder = mutableListOf<UiViews>()
        // Tracking messages, when present, always come first whatever the boarding status.
        if (detailState.trackingMessages?.messageList?.isNotEmpty() == true) {
            sheetOrder.add(UiViews.TRACKING_MESSAGE_VIEW)
        }
        when (boardingStatus) {
            // Before boarding the order is bus details, tracker, boarding point and rest stops,
            // with no dropping point.
            User.BoardingStatus.PRE -> {
                if (detailState.busDetailItem != null) {
                    sheetOrder.add(UiViews.BUS_DETAIL)
                }
                if (detailState.trackingItemFocusList != null) {
                    sheetOrder.add(UiViews.TRACKER_VIEW)
                }
                if (detailState.boardingPointItem != null) {
                    sheetOrder.add(UiViews.BOARDING_POINT)
                }
                if (detailState.restStopData?.isNotEmpty() == true) {
                    sheetOrder.add(UiViews.REST_STOP)
                }
            }

            // After boarding the tracker leads and bus details move last, and the dropping point
            // replaces the boarding point.
            User.BoardingStatus.POST -> {
                if (detailState.trackingItemFocusList != null) {
                    sheetOrder.add(UiViews.TRACKER_VIEW)
                }
                if (detailState.restStopData?.isNotEmpty() == true) {
                    sheetOrder.add(UiViews.REST_STOP)
                }
                if (detailState.droppingPointItem != null) {
                    sheetOrder.add(UiViews.DROPPING_POINT)
                }
                if (detailState.busDetailItem != null) {
                    sheetOrder.add(UiViews.BUS_DETAIL)
                }
            }

            else -> {
                // A null or any other status shows every available section, with the boarding
                // point before the dropping point.
                if (detailState.busDetailItem != null) {
                    sheetOrder.add(UiViews.BUS_DETAIL)
                }
                if (detailState.trackingItemFocusList != null) {
                    sheetOrder.add(UiViews.TRACKER_VIEW)
                }
                if (detailState.boardingPointItem != null) {
                    sheetOrder.add(UiViews.BOARDING_POINT)
                }
                if (detailState.restStopData?.isNotEmpty() == true) {
                    sheetOrder.add(UiViews.REST_STOP)
                }
                if (detailState.droppingPointItem != null) {
                    sheetOrder.add(UiViews.DROPPING_POINT)
                }
            }
        }
        // RED_TV is not derived from data; it is appended last only if the state's existing order
        // already includes it.
        if(detailState.orderOfDetailComponent.contains(UiViews.RED_TV)){
            sheetOrder.add(UiViews.RED_TV)
        }
        return sheetOrder
    }

    val SHEET_DETAIL_MID_HEIGHT = 300.dp
    val SHEET_DETAIL_LOW_HEIGHT = 150.dp

    val SHEET_DETAIL_ZERO_HEIGHT = 0.dp

}
