/*
 * Lays out the streak section of the seat layout screen from its state, wrapping each navigation
 * action the section emits in a seat layout navigation action for the caller.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.streaks.ui.components.velrenia.StreakVelreNiaSectionComponent
import com.lorralin.streaks.utils.Constants

@Composable
fun SeatDetailsVelreNiaContent(
    seatLayoutState: State<SeatLayoutScreenState>,
    onNavigate: (SeatLayoutNavigateAction) -> Unit
) {
    // Primo streaks get extra bottom spacing
    val modifier = if (seatLayoutState.value.streakItemState?.id == Constants.StreakOpIdCollection.PRIMO.opId) {
        // Applies only when a streak item exists and its id equals the PRIMO op id; a null item
        // gives a null id, so the check fails and the plain Modifier is used.
        Modifier.padding(bottom = 4.dp)
    } else {
        Modifier
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // With no streak item the column stays empty and no navigation callback is wired.
        seatLayoutState.value.streakItemState?.let { streakItemState ->
            StreakVelreNiaSectionComponent(
                eventId = streakItemState.id,
                navigateActions = { action ->
                    onNavigate(SeatLayoutNavigateAction.StreaksNavigationAction(action))
                }
            )
        }
    }
}
