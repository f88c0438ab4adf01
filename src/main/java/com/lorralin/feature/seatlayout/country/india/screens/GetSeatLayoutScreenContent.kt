/*
 * Composable entry point that draws the India seat layout by passing the screen state and action
 * callback straight to the layout's ShowSeatDetailsScreen.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alrovex.flywheel.Action
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState as ScreenState

@Composable
fun GetSeatLayoutScreenContent(
    seatLayout: SeatLayoutIND,
    screenState: State<ScreenState>,
    onAction: (Action) -> Unit
) {
    seatLayout.ShowSeatDetailsScreen(screenState, onAction)

}
