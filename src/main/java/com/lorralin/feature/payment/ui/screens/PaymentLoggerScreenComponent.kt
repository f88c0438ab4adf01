package com.lorralin.feature.payment.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.utilities.name
import com.lorralin.feature.payment.domain.sideeffects.logger.PaymentLoggerSideEffect

@Composable
fun PaymentLoggerScreenComponent() {
    // Every queued action is composed at once inside one scrolling Column, not lazily, so all
    // entries are laid out even when they are off screen.
    Column(
        modifier = Modifier // Modifier applied to the main Column.
            .verticalScroll(rememberScrollState()), // Makes the content vertically scrollable and retains scroll state across recompositions.
        verticalArrangement = Arrangement.Top // Aligns children to the top of the container.
    ) {
        // Iterates through the queue of actions collected by the PaymentLoggerSideEffect.
        PaymentLoggerSideEffect.actionQueue.forEach { it ->
            // State to hold whether the detailed log message is currently expanded (visible) or collapsed.
            // 'remember' ensures the state is preserved across recompositions.
            var expanded by remember {
                // With no key, this state is tied to the entry's position in the loop. If actions
                // are inserted before it or removed, the expanded flag stays with the slot, not
                // with the action.
                mutableStateOf(false) // The detailed text is hidden by default.
            }

            Column(
                modifier = Modifier // Modifier for the wrapper Column of each log entry.
                    // Makes the entire log entry block clickable to toggle the 'expanded' state.
                    .clickable {
                        expanded = !expanded // Toggle the expanded state on click.
                    }
                    .padding(8.dp), // Applies 8dp padding around the entire log entry block.
                verticalArrangement = Arrangement.Top // Aligns children (the log title and the message) to the top.
            ) {
                // Error actions get a red title plus the exception message, and every other action
                // shows only its name.
                when (it) {
                    is ErrorAction -> {
                        Text(
                            text = it.name(),
                            color = Color.Red
                        )
                       // A null exception message falls back to "NA", so the line is always shown.
                       val message = it.exception.message ?: "NA"
                        // The two paddings add up to 16dp on the start side and 8dp on the other
                        // sides.
                        Text(
                            message,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .padding(8.dp),
                            color = Color.Red,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    else -> {
                        Text(
                            text = it.name(), // Displays the name of the action (the log title).
                            style = MaterialTheme.typography.bodySmall // Uses a small text style.
                        )
                    }
                }

                if (expanded) { // If the state is currently expanded...
                    Text(
                        text = it.toString(), // Displays the full details of the action using toString().
                        modifier = Modifier.padding(8.dp), // Applies padding around the detailed message.
                        color = Color.DarkGray,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            Divider() // Draws a horizontal line to visually separate this log entry from the one below it.
        }
    }
}
