/*
 * Composables that draw a transaction's steps as a vertical list of step items joined by short
 * connector lines, and a scrollable screen that puts a countdown timer above that list. The screen
 * reads the timer flag and the step map from one RedPayState and hands the step values to the list
 * composable, which draws each step in the collection's iteration order.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.CountDownTimerComponent
import com.lorralin.redpay.core.ui.components.items.TransactionStepItemComponent
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState

import kotlinx.coroutines.flow.Flow

@Preview
@Composable
fun TransactionStepsScreenContent() {
}

@Composable
fun TransactionStepsScreenContent(transactionStepItemUiStates: Collection<TransactionStepItemUiState>) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each step is wrapped in key() on its id, so Compose tracks a step's composition by that
        // id rather than only by its position.
        transactionStepItemUiStates.forEachIndexed { i, itemUiState ->
            key(itemUiState.id) {
                TransactionStepItemComponent(state = itemUiState)
                // A connector is drawn only between two steps, never after the last one: with 3
                // steps, indexes 0 and 1 get connectors and index 2 gets none.
                if (i+1 != transactionStepItemUiStates.size) {
                    // The 56dp box gives the 2dp line a fixed-width column to be centred in, so
                    // every connector sits at the same horizontal offset.
                    Box (Modifier.width(56.dp), contentAlignment = Alignment.TopStart) {
                        // The connector takes its colour from the step above it: green once that
                        // step has succeeded, light gray otherwise.
                        Spacer(
                            modifier = Modifier
                                .width(2.dp)
                                .height(40.dp)
                                .background(
                                    color = if (itemUiState.status == TransactionStepItemUiState.Status.SUCCESS)
                                        Colors.greenishTeal else Color.LightGray)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TransactionStepsScreenComponent(eventActions: Flow<EventAction>, state: RedPayState) {
    // The whole screen scrolls, because the Column takes no height limit and so a long step list
    // can grow past the viewport.
    Column(Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The timer runs or pauses with state.timerState.isTimerRunning, and the eventActions
            // flow is passed to it unchanged.
            CountDownTimerComponent(
                modifier = Modifier.align(Alignment.Center),
                enabled = true,
                active = state.timerState.isTimerRunning, eventActions = eventActions,
                color = Color.Red
            )
        }
        // When the step map is null, only the timer is shown.
        state.redPayUiState.transactionStepItemUiStates?.values?.let {
            TransactionStepsScreenContent(it)
        }
    }
}

@Preview
@Composable
fun TransactionStepsScreenContentPreview() {
    // With these statuses the first connector is green and the second is gray.
    TransactionStepsScreenContent(listOf(
        TransactionStepItemUiState(1, "Hi 0", null, TransactionStepItemUiState.Status.SUCCESS),
        TransactionStepItemUiState(1, "Hi 1", null, TransactionStepItemUiState.Status.IN_PROGRESS),
        TransactionStepItemUiState(1, "Hi 2", null, TransactionStepItemUiState.Status.PENDING)))
}
