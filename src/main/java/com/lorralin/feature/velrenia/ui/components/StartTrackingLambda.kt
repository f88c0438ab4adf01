/*
 * Starts vehicle tracking and drives a shared flag: invoke sends StartVehicleTrackingAction, sets
 * loadingState to false, then launches a coroutine in the given scope that sets it to true after
 * 5000 ms.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Kotlin type: kotlin.Function0<kotlin.Unit>
internal class StartTrackingLambda(private val onAction: Function1<com.lorralin.feature.velrenia.entities.actions.VelreNiaAction, Unit>,
        private val scope: CoroutineScope,
        private val loadingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onAction.invoke(com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.StartVehicleTrackingAction);
        loadingState.value = false
        // Set the flag back after five seconds
        scope.launch {
            delay(5000L)
            loadingState.value = true
        }
    }
}
