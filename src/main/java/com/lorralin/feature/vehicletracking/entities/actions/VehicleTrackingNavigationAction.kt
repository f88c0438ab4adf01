/*
 * Groups the tracking screen's navigation actions under one sealed interface. Each case also takes
 * marker interfaces, such as event, navigate or analytics, and the RedTv cases form their own
 * nested group.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

sealed interface VehicleTrackingNavigationAction : Action {

    object RequestVehiclePermissionAction : VehicleTrackingNavigationAction, EventAction, NavigateAction
    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng: Pair<Double, Double>) : VehicleTrackingNavigationAction, NavigateAction, AnalyticsAction
    data class OpenDialerBaseOnNumber(val phoneNumber: String) : VehicleTrackingNavigationAction, NavigateAction, AnalyticsAction
    data class CallBpOrDpAction(val title: String, val phoneNumbers: List<String>?) : VehicleTrackingNavigationAction, NavigateAction, AnalyticsAction
    /**
     * Although nested here, this implements VehicleTrackingScreenAction, not
     * VehicleTrackingNavigationAction. A when over the sealed interface will not cover it, and the
     * same holds for the next case.
     */
    data class NavigateToStreetViewOnGoogleMap(val streetView: String?) : NavigateAction, VehicleTrackingScreenAction
    data class ShareVehicleTrackingLinkAction(val link: String) : VehicleTrackingScreenAction, NavigateAction

    sealed interface RedTvAction : VehicleTrackingNavigationAction, EventAction, NavigateAction {
        object OpenRedTvFeedAction : RedTvAction, NavigateAction
        /**
         * Inherits EventAction through RedTvAction, so both RedTv cases are event actions as well
         * as navigate actions.
         */
        data class SelectVideoAction(val id: String, val position: Int) : RedTvAction, NavigateAction
    }
}
