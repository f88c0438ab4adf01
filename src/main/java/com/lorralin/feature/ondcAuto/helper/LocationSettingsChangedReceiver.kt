/*
 * On each location provider change, this reads the current GPS state through LocationUtils and
 * sends it to the last dispatch function set, not from the intent. A broadcast that arrives before
 * any dispatch is set is dropped.
 */
package com.lorralin.feature.ondcAuto.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction

/** Reports GPS provider toggles to the screen registered through setDispatchAction. */
class LocationSettingsChangedReceiver : BroadcastReceiver() {

    private var dispatchAction: ((Action) -> Unit)? = null

    fun setDispatchAction(dispatchAction: (Action) -> Unit) {
        this.dispatchAction = dispatchAction
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            // Other intent actions are ignored.
            dispatchAction?.invoke(OndcAutoCommonAction.UpdateGPSPermissionChange(LocationUtils.isGPSEnabled(context)))
        }
    }
}
