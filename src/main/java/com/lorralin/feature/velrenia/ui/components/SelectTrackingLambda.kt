/*
 * Turns a captured pair into a selection: each invoke sends an UpdateSelectedLiveTrackingAction
 * built from pair.first.
 */
package com.lorralin.feature.velrenia.ui.components

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

// Kotlin type: kotlin.Function0<kotlin.Unit>
internal class SelectTrackingLambda(private val onAction: Function1<com.lorralin.feature.velrenia.entities.actions.VelreNiaAction, Unit>, private val pair: Pair<*, *>) : () -> Unit {
    override fun invoke() {
        // pair.first must be a String, and any other value makes the cast throw.
        return onAction.invoke(VelreNiaAction.UpdateSelectedLiveTrackingAction(pair.first as String));
    }
}
