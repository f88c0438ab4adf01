/*
 * Two event actions with no data, one for each connectivity state, so a when over the sealed type
 * can cover both.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.EventAction

sealed class NetworkConnectivityMonitorAction : EventAction {
    object NetworkAvailableAction : NetworkConnectivityMonitorAction()

    object NetworkNotAvailableAction : NetworkConnectivityMonitorAction()
}
