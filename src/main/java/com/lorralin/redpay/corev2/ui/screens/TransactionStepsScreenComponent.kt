/*
 * Renders a transaction's progress as a vertical chain of step rows. The screen composable takes
 * the step states from the RedPayState map and passes their values, in the map's iteration order,
 * to the content composable. For each step, the content composable picks the colour of the
 * connector above and below the row from its neighbours' statuses, then draws the row.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.ui.components.items.TransactionStepItemComponent
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.TransactionStepItemUiState
import kotlinx.coroutines.flow.Flow

@Composable
fun TransactionStepsScreenComponent(
    eventActions: Flow<EventAction>,
    state: RedPayState,
) {
    // The map may be null. Its values follow the map's iteration order, and that order sets the
    // order of the steps on screen.
    val items = state.redPayUiState.transactionStepItemUiStates?.values

    // Padding comes before verticalScroll, so it stays fixed around the scrolling area instead of
    // scrolling with the rows.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // With no step states, only the empty padded background is drawn.
        if (items != null) {
            TransactionStepsScreenContent(items)
        }
    }
}

/**
 * Example with SUCCESS, IN_PROGRESS, PENDING: row one gets TRANSPARENT top and SUCCESS bottom, row
 * two SUCCESS top and OUTLINEDISABLED bottom, row three OUTLINEDISABLED top and TRANSPARENT
 * bottom.
 */
@Composable
fun TransactionStepsScreenContent(transactionStepItemUiStates: Collection<TransactionStepItemUiState>) {
    // key(it.id) makes Compose match rows to steps by id, not by position, when steps change.
    transactionStepItemUiStates.forEachIndexed { index, it ->
        key(it.id) {
            // At index -1 this gives null for the first step. A Collection that is not a List is
            // walked from its start, so each lookup costs time in proportion to the index.
            val previousItem =
                transactionStepItemUiStates.elementAtOrNull(index = index - 1)

            // The top line is SUCCESS only after a succeeded step. A null status here means there
            // is no previous step, so the first row's top line is transparent.
            val previousColor = when (previousItem?.status) {
                TransactionStepItemUiState.Status.SUCCESS -> RColor.SUCCESS
                null -> RColor.TRANSPARENT
                else -> RColor.OUTLINEDISABLED
            }

            val nextItem =
                transactionStepItemUiStates.elementAtOrNull(index = index + 1)

            // Both SUCCESS and IN_PROGRESS fill the bottom line, so the connector into the active
            // step already shows as done. Null marks the last row.
            val nextColor = when (nextItem?.status) {
                TransactionStepItemUiState.Status.SUCCESS,
                TransactionStepItemUiState.Status.IN_PROGRESS -> RColor.SUCCESS
                null -> RColor.TRANSPARENT
                else -> RColor.OUTLINEDISABLED
            }

            TransactionStepItemComponent(
                topColor = previousColor,
                bottomColor = nextColor,
                state = it
            )
        }
    }
}

/**
 * Covers every connector case with three succeeded steps, one in progress and three pending.
 */
@Preview
@Composable
private fun TransactionStepsScreenContentPreview() {
    Column (
        modifier = Modifier
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top
    ) {
        TransactionStepsScreenContent(
            transactionStepItemUiStates = listOf(
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.SUCCESS
                ),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.SUCCESS
                ),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.SUCCESS,),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.IN_PROGRESS,),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.PENDING,),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.PENDING,),
                TransactionStepItemUiState(
                    id = 1,
                    message = "Confirming payment with your bank",
                    null,
                    status = TransactionStepItemUiState.Status.PENDING,),
            )
        )
    }
}
