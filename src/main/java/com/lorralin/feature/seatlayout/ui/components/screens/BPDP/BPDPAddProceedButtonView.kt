/*
 * Shows the boarding and dropping point proceed bar, sliding in from the bottom, and lets its fare
 * icon open or close the fare break-up bottom sheet. The caller passes in all state, and
 * `isExpanded` picks both the icon and which way the toggle goes. User actions leave either as
 * dispatched actions or through `onProceedClick`.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.extension.slideInVerticallyFromBottom
import com.lorralin.core.uistate.extension.slideOutVerticallyFromBottom
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import kotlinx.coroutines.launch

@Composable
fun BPDPAddProceedButtonView(
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    dispatch: (Action) -> Unit,
    boardingPoint: BoardingPointData? = null,
    droppingPoint: BoardingPointData? = null,
    sheetState: SheetState? = null,
    isEnabled: Boolean = false,
    fareBreakUpData: FareBreakUpData,
    index: Int = 0,
    onProceedClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val enterTransition = slideInVerticallyFromBottom()
    val exitTransition = slideOutVerticallyFromBottom()

    // Because `visible` is fixed to true, only the enter slide plays, when this first enters
    // composition.
    AnimatedVisibility(
        visible = true,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The first positional argument is the icon: the add box while collapsed, the minus box
        // while expanded.
        BpDpProceedUiComponent(
            if (isExpanded.not()) R.drawable.rubi_ic_outline_box_add else R.drawable.rubi_ic_outline_box_minus,
            onFareIconClick = {
                // Toggles the fare break-up sheet: hide and close when expanded, open otherwise
                if (isExpanded) {
                    // `hide()` suspends, so it runs in the composition-bound scope; the close
                    // action is dispatched right away, without waiting for the hide animation to
                    // finish.
                    coroutineScope.launch {
                        // With a null `sheetState` nothing is hidden here, and only the close
                        // action is sent.
                        sheetState?.hide()
                    }
                    dispatch(BpDpActions.CloseFareBreakUpBottomSheet)
                } else dispatch(BpDpActions.OpenFareBreakUpBottomSheet(index))

            },
            modifier = modifier,
            showButton = isEnabled,
            fareBreakUpData = fareBreakUpData,
            onProceedClick = onProceedClick,
            boardingPoint = boardingPoint,
            droppingPoint = droppingPoint
        )
    }
}
