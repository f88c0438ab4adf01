/*
 * Wraps an Android Intent in an action; each subtype passes i to the base, so handlers read
 * action.intent whatever the subtype.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action

sealed class PaxInfoIntentAction(val intent: Intent) :
    Action {
    data class SetNewIntentAction(val i: Intent) :
        PaxInfoIntentAction(i)
    data class SetIntentAction(val i: Intent) :
        PaxInfoIntentAction(i)
}
