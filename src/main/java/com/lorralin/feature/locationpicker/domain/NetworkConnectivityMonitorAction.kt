/*
 * Two connectivity events that locationPickerStateNetworkConnectivityMonitorActionReducer turns
 * into the isNetworkAvailable flag.
 */
package com.lorralin.feature.locationpicker.domain

import com.alrovex.flywheel.EventAction

sealed class NetworkConnectivityMonitorAction: EventAction {
    object NetworkAvailableAction : NetworkConnectivityMonitorAction()
    object NetworkNotAvailableAction : NetworkConnectivityMonitorAction()
}
