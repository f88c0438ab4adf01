/*
 * Click events from the bus details summary's primary and secondary call-to-action buttons, passed
 * along as LiveTrackingActions.
 */
package com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent

import com.belvalix.rubi.common.gems.livetrackingui.actions.LiveTrackingActions

sealed class BusDetailsSummaryAction : LiveTrackingActions {
    object PrimaryCtaClicked : BusDetailsSummaryAction()
    object SecondaryCtaClicked : BusDetailsSummaryAction()
}
