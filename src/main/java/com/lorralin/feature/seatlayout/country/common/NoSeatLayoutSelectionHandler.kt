/*
 * Turns an index callback into dispatching NoSeatLayoutSelectionAction with that index.
 */
package com.lorralin.feature.seatlayout.country.common

import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions

internal class NoSeatLayoutSelectionHandler(
    private val onAction: (SeatLayoutActions) -> Unit
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        onAction(SeatLayoutActions.NoSeatLayoutSelectionAction(index))
    }
}
