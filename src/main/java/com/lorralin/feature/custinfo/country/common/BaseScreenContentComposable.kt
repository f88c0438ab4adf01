package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Passes the whole screen state and the optional callback straight to BaseScreenContent.
 */
@Composable
fun BaseCustInfoScreen.BaseScreenContentComposable(
    screenState: State<CustInfoScreenState>,
    callback: ((BaseEvent?) -> Unit)?
) {
    BaseScreenContent(screenState, callback)
}
