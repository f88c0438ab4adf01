/*
 * Draws the boarding and dropping screen from seat layout state collected from flow, turned into
 * screen data by SeatLayoutUtils, and passes the "index" argument and onAction along.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.lorralin.core.uistate.busdetails.ui.screens.BoardingAndDroppingScreen
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.flow.Flow

internal class BoardingAndDroppingContent(
    private val flow: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {

        val seatLayoutScreenState by flow.collectAsState(initial = initialState())

        // A missing arguments bundle gives 0, and so does a missing key, because Bundle.getInt
        // defaults to 0.
        val index = backStack.arguments?.getInt("index") ?: 0

        val bndData =
            SeatLayoutUtils.getBoardingAndDroppingDataProperties(seatLayoutScreenState)

        // Nothing is drawn while the derived items are null or empty; the screen appears once a
        // later state yields at least one item.
        if (!bndData.items.isNullOrEmpty()) {
            BoardingAndDroppingScreen(
                bndData,
                index,
                onAction
            )
        }
    }
}
