/*
 * Returns the number of services in the current state's seat data, or 1 when the response or
 * service list is null.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.State

import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

internal class SeatLayoutPagerCount(private val state: State<SeatLayoutScreenState>) :
    () -> Int {
    override fun invoke(): Int = state.value.seatDataResponse?.services?.size ?: 1
}
