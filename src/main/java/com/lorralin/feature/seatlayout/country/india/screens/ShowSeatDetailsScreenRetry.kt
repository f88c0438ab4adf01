/*
 * Private composable that draws the seat details screen in the same way as
 * GetSeatLayoutScreenContent, by calling the layout's ShowSeatDetailsScreen with the given state
 * and callback.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alrovex.flywheel.Action
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState as ScreenState

@Composable
private fun ShowSeatDetailsScreenRetry(
    seatLayout: SeatLayoutIND,
    screenState: State<ScreenState>,
    onAction: (Action) -> Unit
) {
    seatLayout.ShowSeatDetailsScreen(screenState, onAction)
}
