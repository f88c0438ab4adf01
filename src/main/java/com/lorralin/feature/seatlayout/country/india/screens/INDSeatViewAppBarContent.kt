/*
 * Builds the India seat view app bar. The base layout draws its deal header from the screen's
 * header state and takes a content slot, which this function fills with a streak banner on a white
 * background.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState as ScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.isStreakItemStateCompletedRedeemable
import com.lorralin.streaks.ui.components.common.StreakBannerComponent
import com.lorralin.streaks.utils.Constants

@Composable
fun INDSeatViewAppBarContent(
    layout: BaseSeatLayout,
    screenState: State<ScreenState>,
    onAction: (Action) -> Unit
) {

    layout.GetBaseAppBarDealState(onAction, screenState.value.headerState, {
        // The state is read inside the slot lambda, so the check uses the current screen state
        // each time the slot composes. When the streak item is not both completed and redeemable,
        // the slot stays empty.
        if (screenState.value.isStreakItemStateCompletedRedeemable()) {
            Box(modifier = Modifier.background(RColor.ALWAYSWHITE.color)) {
                StreakBannerComponent(
                    streakOpIdCollection = Constants.StreakOpIdCollection.fromOpId(screenState.value.streakItemState?.id)
                )
            }
        }
    })
}
