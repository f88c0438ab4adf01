/*
 * Renders every action in PaymentLoggerSideEffect.actionQueue as rows in one scrollable column,
 * separated by dividers. Error actions show their name and exception message in red, and other
 * actions show only their name. Tapping a row toggles an extra line with the action's full
 * toString text.
 */
package com.lorralin.payment.ui.screens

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.utilities.name
import com.lorralin.payment.domain.sideeffects.logger.PaymentLoggerSideEffect

@Composable
fun PaymentLoggerScreenComponent(){

    Column (modifier = Modifier
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // Each pass through the loop adds one row plus its divider, in queue order.
        PaymentLoggerSideEffect.actionQueue.forEach {action->
            val isExpanded = remember {
                mutableStateOf(false)
            }
            Column (
                modifier = Modifier.clickable { isExpanded.value = !isExpanded.value }.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                if(action  is ErrorAction) {
                    Text(
                        action.name(),
                        color = Color.Red,
                    )
                    // Shows "NA" when the exception or its message is null. The two padding calls
                    // add up to 16dp on the start side and 8dp on the other sides.
                    Text(
                        text = action?.exception?.message ?: "NA",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 8.dp).padding(8.dp),
                        color = Color.Red
                    )
                } else {
                    Text(
                        text = action.name(),
                        style = MaterialTheme.typography.bodySmall,
                    )

                }
                // The detail line appears only while the row is expanded.
                if (isExpanded.value) {
                    Text(
                        text = action.toString(),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(8.dp),
                        color = Color.DarkGray,
                    )
                }
            }
            Divider()


        }
    }

}
