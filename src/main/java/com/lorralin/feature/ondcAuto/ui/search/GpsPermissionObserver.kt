/*
 * Listens to lifecycle events and checks on each resume whether GPS is enabled for the activity.
 * When GPS is off, it sends UpdateGPSPermissionChange(false). Every other event is ignored, and
 * nothing is sent while GPS is on. The true value comes from GpsPermissionRequested instead.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction

internal class GpsPermissionObserver(
    private val activity: Activity,
    private val onAction: (OndcAutoCommonAction) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!LocationUtils.isGPSEnabled(activity)) {
                    onAction(OndcAutoCommonAction.UpdateGPSPermissionChange(false))
                }
            }
            else -> {}
        }
    }
}
