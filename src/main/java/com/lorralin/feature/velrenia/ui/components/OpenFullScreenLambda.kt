/*
 * Each invoke sends the single OpenFullScreenLiveTrackingScreenAction object to onAction, and the
 * class holds no other state.
 */
package com.lorralin.feature.velrenia.ui.components

// Kotlin type: kotlin.Function0<kotlin.Unit>
internal class OpenFullScreenLambda(private val onAction: Function1<com.lorralin.feature.velrenia.entities.actions.VelreNiaAction, Unit>) : () -> Unit {
    override fun invoke() {
        return onAction.invoke(com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.OpenFullScreenLiveTrackingScreenAction)
    }
}
