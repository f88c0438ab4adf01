/*
 * Defines the two actions that report whether the network is usable or not.
 */
package com.lorralin.core.utils.sideeffects

import com.alrovex.flywheel.EventAction

sealed class NetworkConnectivityMonitorAction : EventAction {
    object NetworkAvailableAction : NetworkConnectivityMonitorAction()
    object NetworkNotAvailableAction : NetworkConnectivityMonitorAction()
}
