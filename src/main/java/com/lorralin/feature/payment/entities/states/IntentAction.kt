/*
 * Two action variants, each exposing its Intent through the shared intent property.
 */
package com.lorralin.feature.payment.entities.states

import android.content.Intent

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction

sealed class IntentAction(val intent: Intent): Action {

    data class OnNewIntentAction(private val i: Intent): IntentAction(i), EventAction

    /**
     * isSavedStateInstance defaults to false but is nullable.
     */
    data class SetIntentAction(private val i: Intent, val isSavedStateInstance: Boolean? = false): IntentAction(i)

}
