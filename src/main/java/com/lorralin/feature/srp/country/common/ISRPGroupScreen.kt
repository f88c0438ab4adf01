/*
 * Declares a Compose grouped results screen. It reads SrpScreenState through a getter and a flow,
 * sends actions through dispatch, and receives two nullable result totals.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

interface ISRPGroupScreen {
    @Composable
    fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        dispatch: (Action) -> Unit,
        totalSBBResults: Int?,
        totalRBResults: Int?
    )
}
