/*
 * Shows the reviews screen for the selected operator, combining the collected review data and
 * travels name with the "averageRating" navigation argument.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.lorralin.core.uistate.busdetails.ui.reviews.ReviewsScreen
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.flow.Flow

internal class ReviewsContent(
    private val flow: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {

        val seatLayoutScreenState by flow.collectAsState(initial = initialState())

        // A non-empty argument is used as it is, and a null or empty one becomes "": for example,
        // "4.2" stays "4.2", while a missing key gives "".
        val avgRating =
            if (backStack.arguments?.getString("averageRating")
                    .isNullOrEmpty().not()
            ) backStack.arguments?.getString(
                "averageRating"
            ) else ""
        val seatSelectInput = seatLayoutScreenState.seatSelectInput
        val userReviewData = seatLayoutScreenState.userReviewsData
        // Missing seat select input or selected bus leaves the operator name empty.
        val operatorName = seatSelectInput?.selectedBus?.travelsName ?: ""

        // avgRating is nullable because getString is, so orEmpty() gives the non-null String the
        // screen takes.
        ReviewsScreen(
            userReviewData,
            operatorName,
            avgRating.orEmpty(),
            onAction
        )
    }
}
