/*
 * Turns a flat tracking timeline into the list shown on screen, where each run of ordinary stops
 * is folded into one expandable summary row. A first pass finds where the USER_BP and USER_DP
 * items sit. A second pass walks the items once. It keeps USER_BP, USER_DP, RS, tagged,
 * track-progress and final stops visible, and adds a city header whenever a visible stop's city
 * changes. Each run of hidden stops becomes one summary that records its index range in the input.
 * The built list is logged item by item before it is returned.
 */
package com.lorralin.feature.vehicletracking.helpers

import com.belvalix.rubi.common.gems.trackingTimelineView.StopStatus
import com.belvalix.rubi.common.gems.trackingTimelineView.StopType
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.lorralin.core.utils.L
import com.lorralin.feature.vehicletracking.R

/**
 * An empty input gives allLastIndex -1 and focus points (0, -1), so neither loop runs and an empty
 * list comes back. Input city entries and any other item types are never copied to the result,
 * because headers are made from the visible stops.
 */
fun createUiListWithFocusPoints(uiList: List<TrackingItemDataProperties>):
        ArrayList<TrackingItemDataProperties> {

    val newUiListWithFocusPoints = ArrayList<TrackingItemDataProperties>()
    // Start and end of the current hidden run, as indexes into uiList rather than into the built
    // list.
    var stopStartIndex = 0
    var stopEndIndex = 0
    var stopCount = 0
    // Ends up holding the covered flag of the last hidden stop in the run, which the summary then
    // reports.
    var isTrackCovered = false
    // Numbers summaries in output order, so the first gets "stopcta1" and the next "stopcta2".
    var stopSummaryNumber = 1
    var allLastIndex = uiList.size - 1

    // Defaults to the whole list. If there are several USER_BP or USER_DP items, the last of each
    // wins: for example, USER_BP at 1 and at 4 gives first = 4.
    var focusPoints = Pair<Int, Int>(
        0,
        allLastIndex
    )

    uiList.forEachIndexed { index, item ->
        if (item is TrackingItemDataProperties.TrackingBpDpViewData) {
            if (item.stopType == StopType.USER_BP) {
                focusPoints = focusPoints.copy(first = index)
            } else if (item.stopType == StopType.USER_DP) {
                focusPoints = focusPoints.copy(second = index)
            }
        }
    }
    // Set to 1 when the last visible stop had a track progress value, so that the stop after it is
    // forced visible too.
    var isPreviousItemTrackProgressItem = 0
    // City of the last header added, so consecutive visible stops in one city share a single
    // header. Hidden stops never change it.
    var lastCityName = ""

    fun addStopsSummary() {
        // For example, stopCount 1 gives "1 stop" and stopCount 3 gives "3 stops".
        val stopSummary =
            stopCount.toString() + if (stopCount == 1) " stop" else " stops"
        newUiListWithFocusPoints.add(
            TrackingItemDataProperties.TrackingStopViewData(
                stopCtaText = stopSummary,
                stopCtaId = "stopcta${stopSummaryNumber++}",
                stopButtonLeadIcon = R.drawable.ic_expand_more,
                stopButtonExpandedLeadIcon = R.drawable.ic_expand_less,
                isTrackCovered = isTrackCovered,
                startIndex = stopStartIndex,
                endIndex = stopEndIndex,
                isExpanded = false
            )
        )

    }

    fun isOutOfFocusOrCompleted(
        index: Int,
        focusPoints: Pair<Int, Int>,
        stopStatus: StopStatus?
    ): Boolean {
        // An index at or before first, or after second, is outside. With USER_BP at 2 and USER_DP
        // at 7, indexes 0 to 2 and 8 onward are outside, while 3 to 7 are inside.
        val isBeyondFocusPoint =
            index <= focusPoints.first || index > focusPoints.second
        // ARRIVED, DEPARTED and SKIPPED stops count as covered whatever their position, but a null
        // status does not.
        val isTerminalStop = stopStatus == StopStatus.ARRIVED
                || stopStatus == StopStatus.DEPARTED
                || stopStatus == StopStatus.SKIPPED
        return isBeyondFocusPoint || isTerminalStop
    }

    uiList.forEachIndexed { i, item ->
        if (item is TrackingItemDataProperties.TrackingBpDpViewData) {
            val isTrackProgressItem =
                if (item.trackProgressValue != null) {
                    1
                } else 0
            // Example: USER_BP at 0, plain stops at 1 and 2, and USER_DP at 3 gives the USER_BP
            // stop, then a "2 stops" summary with range 1..2, then the USER_DP stop.
            if (item.stopType == StopType.USER_BP || item.stopType == StopType.USER_DP ||
                item.stopType == StopType.RS || isTrackProgressItem == 1 || item.tag != null
                || i == allLastIndex
            ) {
                // always shown stop: flush the collapsed stops gathered before it
                if (stopCount > 0) {
                    addStopsSummary()
                }
                stopCount = 0
                item.cityName?.let { cityName ->
                    if (lastCityName != cityName) {
                        val isOutOfFocus =
                            isOutOfFocusOrCompleted(i, focusPoints, item.stopStatus)
                        // Decided by input position alone, so headers for visible stops at both
                        // index 0 and index 1 are marked first.
                        val isFirstCity = i < 2
                        newUiListWithFocusPoints.add(
                            TrackingItemDataProperties.TrackingCityViewData(
                                isFirstItem = isFirstCity,
                                cityName = cityName,
                                isTrackCovered = isOutOfFocus
                            )
                        )
                        lastCityName = cityName
                    }
                }
                newUiListWithFocusPoints.add(item)
                // The next hidden run starts after this item, and its end equals its start until a
                // hidden stop extends it.
                stopStartIndex = i + 1
                stopEndIndex = stopStartIndex
                isPreviousItemTrackProgressItem = isTrackProgressItem
                isTrackCovered = item.isTrackCovered
            } else {
                if (isPreviousItemTrackProgressItem != 0) {
                    // the stop right after a track progress item stays visible
                    item.cityName?.let { cityName ->
                        if (lastCityName != cityName) {
                            val isOutOfFocus =
                                isOutOfFocusOrCompleted(i, focusPoints, item.stopStatus)
                            val isFirstCity = i < 2
                            newUiListWithFocusPoints.add(
                                TrackingItemDataProperties.TrackingCityViewData(
                                    isFirstItem = isFirstCity,
                                    cityName = cityName,
                                    isTrackCovered = isOutOfFocus
                                )
                            )
                            lastCityName = cityName
                        }
                    }
                    newUiListWithFocusPoints.add(item)
                    stopStartIndex = i + 1
                    stopEndIndex = stopStartIndex
                    // Cleared so that only one stop after a track-progress item is forced visible.
                    isPreviousItemTrackProgressItem = 0
                } else {
                    stopCount += 1
                    // The hidden stop is counted and extends the run's end, but the item itself is
                    // not added to the output.
                    stopEndIndex = i
                    isTrackCovered = item.isTrackCovered
                }
            }
            if (i == allLastIndex && stopCount > 0) {
                addStopsSummary()
                stopCount = 0
            }
        } else if (item is TrackingItemDataProperties.TrackingCityViewData) {
            // An input city entry moves the run's end to its own index without being added.
            stopEndIndex = i
        }
    }



    newUiListWithFocusPoints.forEach {
        L.d("NEW_UI_LIST", it.toString())
    }
    return newUiListWithFocusPoints
}
