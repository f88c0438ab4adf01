/*
 * Wraps an Intent in one of two actions, each handing it to the sealed parent's intent property.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

sealed class SeatLayoutIntentAction(val intent: Intent) : Action {
    /**
     * Unlike SetIntentAction, this is also an EventAction.
     */
    data class OnNewIntentAction(private val i: Intent) : EventAction, SeatLayoutIntentAction(i)

    data class SetIntentAction(private val i: Intent) : SeatLayoutIntentAction(i)
}
