/*
 * Packages back-press handling as a no-argument function that forwards the screen state, sheet
 * controls and flags to onBackPressedActions.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import kotlinx.coroutines.CoroutineScope

/**
 * showSearchResults and isOpenBottomSheetForStep are plain Booleans fixed at construction, so a
 * press sees their values from when this instance was built.
 */
internal class BackPressedAction(
    private val onAction: (OndcAutoBookingFlowActions) -> Unit,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val showSearchResults: Boolean,
    private val isOpenBottomSheetForAddress: MutableState<Boolean>,
    private val isOpenBottomSheetForStep: Boolean,
    private val resetState: () -> Unit,
    private val screenState: State<OndcAutoBookingFlowScreenState>,
    private val navigateWithCallbackState: MutableState<OndcAutoProviderInfo?>,
) : () -> Unit {
    override fun invoke() {
        // screenState.value is read at each press, and every call wraps navigateWithCallbackState
        // in a new BackPressedCallback.
        onBackPressedActions(
            screenState.value,
            onAction,
            scope,
            scaffoldState,
            showSearchResults,
            isOpenBottomSheetForAddress,
            isOpenBottomSheetForStep,
            resetState,
            BackPressedCallback(navigateWithCallbackState)
        )
    }
}
