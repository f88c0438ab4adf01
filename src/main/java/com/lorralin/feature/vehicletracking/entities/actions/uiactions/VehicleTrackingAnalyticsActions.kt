/*
 * Analytics events for the live vehicle tracking screen, each typed as an Action so it can be
 * passed wherever that interface is accepted. Events with no payload are singleton objects
 * compared by identity, while events carrying a value are data classes whose equality and hashing
 * follow their fields.
 */
package com.lorralin.feature.vehicletracking.entities.actions.uiactions

import com.alrovex.flywheel.Action

/**
 * Because this is a plain interface rather than a sealed one, any class can implement it, so a
 * `when` over it needs an else branch.
 */
interface VehicleTrackingAnalyticsActions : Action {
    object OnOpenLiveTrackingScreen : VehicleTrackingAnalyticsActions
    object OnShowStopsCtaClickAnalytic : VehicleTrackingAnalyticsActions
    object OnHideStopsCtaClickAnalytic : VehicleTrackingAnalyticsActions
    object OnShareTrackingLinkClickAnalytic : VehicleTrackingAnalyticsActions
    object OnCallDpClickAnalytic : VehicleTrackingAnalyticsActions
    object OnCallBpClickAnalytic : VehicleTrackingAnalyticsActions
    object OnCallBusClickAnalytic : VehicleTrackingAnalyticsActions
    object OnFeedbackDisplayedAnalytic : VehicleTrackingAnalyticsActions
    object UserClicksOnBackButtonAnalytic : VehicleTrackingAnalyticsActions
    object OnBusIconClickAnalytic : VehicleTrackingAnalyticsActions
    object OnCenterLocationIconClickAnalytic : VehicleTrackingAnalyticsActions
    object OnMapIndexIconClickAnalytic : VehicleTrackingAnalyticsActions

    data class UserClicksOnAdsScreen(val screenId: Int) : VehicleTrackingAnalyticsActions
    /**
     * Because screenType is nullable, handlers of this event must cope with a missing type.
     */
    data class AdsScreenLoadAnalytics(val screenType: String?) : VehicleTrackingAnalyticsActions
    data class UserClicksOnFeedbackAnalytic(val feedback: String) : VehicleTrackingAnalyticsActions
    data class HasBusCrossedUserBpAnalytic(val isUserBpCrossed: Boolean) : VehicleTrackingAnalyticsActions
    data class UserClicksOnView360PhotoForBpDpAnalytic(val bpOrDp: String) : VehicleTrackingAnalyticsActions
    data class UserClicksOnViewMapForBpDpAnalytic(val bpOrDp: String) : VehicleTrackingAnalyticsActions
}
