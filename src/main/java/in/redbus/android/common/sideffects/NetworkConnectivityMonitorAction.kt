/*
 * A sealed pair of event actions, so a when over them covers network available and unavailable.
 */
package `in`.redbus.android.common.sideffects

import com.alrovex.flywheel.EventAction

sealed class NetworkConnectivityMonitorAction : EventAction {
    object NetworkAvailableAction: NetworkConnectivityMonitorAction()
    object NetworkNotAvailableAction : NetworkConnectivityMonitorAction()
}
