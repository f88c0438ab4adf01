/*
 * Wraps an Intent in a flywheel Action with two sealed variants; only OnNewIntentAction is also an
 * EventAction.
 */
package com.lorralin.core.base.flywheel

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

sealed class IntentAction(val intent: Intent) : Action {

    data class SetIntentAction(private val i: Intent) : IntentAction(i)

    data class OnNewIntentAction(private val i: Intent) : IntentAction(i), EventAction
}
