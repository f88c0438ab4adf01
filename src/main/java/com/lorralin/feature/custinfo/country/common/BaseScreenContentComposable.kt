package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Passes the whole screen state and the callback straight to BaseScreenContent.
 */
@Composable
fun BaseCustInfoScreen.BaseScreenContentComposable(
    screenState: State<CustInfoScreenState>,
    callback: (Action?) -> Unit
) {
    BaseScreenContent(screenState, callback)
}
