/*
 * Lists the live-tracking screen's click events as singleton objects under one sealed parent, so a
 * when expression over them can be exhaustive.
 */
package com.belvalix.rubi.common.gems.livetrackingui.actions

sealed class LiveTrackingBpDpActions : LiveTrackingActions {
    object FeedbackPrimaryActionClicked : LiveTrackingBpDpActions()
    object FeedbackSecondaryActionClicked : LiveTrackingBpDpActions()
    object View360ImageActionClicked : LiveTrackingBpDpActions()
    object ImageSectionActionClicked : LiveTrackingBpDpActions()
    object PrimaryActionClicked : LiveTrackingBpDpActions()
    object SecondaryActionClicked : LiveTrackingBpDpActions()
}
