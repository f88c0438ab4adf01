/*
 * Draws the streaks carousel for one result position, casting the state to its carousel subtype
 * and turning item clicks into streak operator actions tagged with that position.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.streaks.ui.components.srp.StreakInterstitialSrpCarousel

class StreakCarouselContent(
    private val index: Int,
    private val state: SearchUiItemState,
    private val onAction: ((Action) -> Unit)?,
) {
    @Composable
    fun Content() {
        // Any state other than StreaksCarouselItemState makes this cast throw.
        val streakState = state as SearchUiItemState.StreaksCarouselItemState
        StreakInterstitialSrpCarousel(
            itemStates = streakState.itemStates,
            onClickItem = remember(onAction, index) { StreakOperatorIdCallback(onAction, index) }
        )
    }
}
