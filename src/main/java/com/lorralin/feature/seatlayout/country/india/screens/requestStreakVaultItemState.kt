/*
 * Helper that sends one GetStreakVaultItemState action, built with a null argument, to the given
 * callback.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions

internal suspend fun requestStreakVaultItemState(onState: (SeatLayoutActions.GetStreakVaultItemState) -> Unit) {
    onState.invoke(SeatLayoutActions.GetStreakVaultItemState(null))
}
