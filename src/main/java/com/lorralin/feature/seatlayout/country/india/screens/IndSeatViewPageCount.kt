/*
 * Page count provider that reads the current screen state on each call and returns the number of
 * services in the seat data response.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.runtime.State
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState as ScreenState

internal class IndSeatViewPageCount(
    private val screenState: State<ScreenState>
) : Function0<Int> {
    override fun invoke(): Int {
        val seatDataResponse = screenState.value.seatDataResponse
        // A null response or null services list gives 1, but an empty list gives 0.
        return seatDataResponse?.services?.size ?: 1
    }
}
