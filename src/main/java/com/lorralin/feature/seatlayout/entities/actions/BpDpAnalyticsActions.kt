/*
 * Closed set of analytics actions for BP and DP screens, each carrying only the flags, codes or
 * labels its event needs; being sealed lets a handler match every case exhaustively.
 */
package com.lorralin.feature.seatlayout.entities.actions

import com.alrovex.flywheel.Action

/**
 * BP-DP Actions that are sent to trigger their respective analytics events
 */
sealed interface BpDpAnalyticsActions: Action {

    /**
     * Action to trigger the analytics event for BP-DP loaded
     */
    object BPDPLoadEvent: BpDpAnalyticsActions

    data class BPPopularItemLoadAction(val popularBpDpPresent: Boolean): BpDpAnalyticsActions

    data class DPPopularItemLoadAction(val popularBpDpPresent: Boolean): BpDpAnalyticsActions

    /**
     * Carries both flags, so one click records whether popular items existed and whether one was
     * picked.
     */
    data class BPPopularItemClickedAction(val popularBpDpSelected: Boolean, val popularBpDpPresent: Boolean): BpDpAnalyticsActions

    data class DPPopularItemClickedAction(val popularBpDpSelected: Boolean, val popularBpDpPresent: Boolean): BpDpAnalyticsActions

    /**
     * Defaults to false, so an argument-free instance is reported as not a pick-up error.
     */
    data class PickUpDropErrorAction(val isPickUp: Boolean = false): BpDpAnalyticsActions

    /**
     * type is a raw Int code that nothing here constrains.
     */
    data class BPDPLatLongClicked(val type: Int): BpDpAnalyticsActions

    data class BPDPLayoverBottomSheetClickAction(val type: Int): BpDpAnalyticsActions

    /**
     * Unlike the lat-long and layover actions, item clicks carry a String type.
     */
    data class BPItemClicked(val type: String): BpDpAnalyticsActions

    data class DPItemClicked(val type: String): BpDpAnalyticsActions

}
