/*
 * Contract for a composable that renders screen content from CustInfoScreenState, read both
 * through a current-value getter and as a Flow, and sends user actions through dispatch.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.flow.Flow

interface CustInfoView {

    @Composable
    fun GetScreenContent(
        getState: () -> CustInfoScreenState,
        stateFlow: Flow<CustInfoScreenState>,
        dispatch: (Action) -> Unit
    )
}
