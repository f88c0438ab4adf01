/*
 * Declares the composables that make up the seat layout screen: the whole screen driven by screen
 * state, a single seat item that reports a Float value, and the top bar.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.flow.Flow

interface SeatLayoutView {

    /**
     * The screen gets both a getter for the current state and a Flow of later states, with
     * dispatch for sending actions.
     */
    @Composable
    fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        stateFlow: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit,
    )

    /**
     * It takes an already-resolved state; value changes come back only as a Float through
     * onValueChange.
     */
    @Composable
    fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        onValueChange: (Float) -> Unit,
    )

    /**
     * headerState and navigationIcon are nullable, so implementations must render without them.
     */
    @Composable
    fun TopBarView(
        appBarData: SeatLayoutAppBarData,
        headerState: SeatLayoutHeaderState?,
        dispatch: (Action) -> Unit,
        navigationIcon: (@Composable () -> Unit)?,
    )

}
