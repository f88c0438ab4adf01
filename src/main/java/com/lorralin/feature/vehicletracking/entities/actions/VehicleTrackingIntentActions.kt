/*
 * Both sealed action subtypes carry an Android Intent, passing their private constructor value up
 * so callers read it through the shared intent property.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action

sealed class VehicleTrackingIntentActions(val intent: Intent) : Action {
    data class SetIntentAction(private val i: Intent) : VehicleTrackingIntentActions(i)
    data class SetNewIntentAction(private val i: Intent) : VehicleTrackingIntentActions(i)
}
