/*
 * Shows the bus details header for a streak item inside 8dp horizontal padding, sending the
 * header's actions to the given streaks vault.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.srp.BusDetailsHeaderComponent

@Composable
fun SeatDetailsHeaderContent(
    streakItem: StreakItemState,
    streaksVault: StreaksVault
) {
    Box(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
    ) {
        // The dispatcher is built in the composable body, so every recomposition creates a new one
        // wrapping the same vault.
        BusDetailsHeaderComponent(
            itemState = streakItem,
            onAction = StreaksVaultDispatcher(streaksVault),
        )
    }
}
