/*
 * Turns navigation actions from the seat layout details flow into NavController calls for as long
 * as this composable stays in composition. Open actions build a route with query arguments (a JSON
 * amenities list, an average rating or an index) and navigate to it, and every close action goes
 * through onBackPressed, which pops the back stack or finishes the host activity when no entry is
 * behind the current one.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
internal fun SeatDetailsNavigationSideEffect(
    getState: () -> SeatLayoutDetailsScreenState,
    states: Flow<SeatLayoutDetailsScreenState>,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController
) {
    // The host context must be an AppCompatActivity, because the cast throws otherwise. It is read
    // here because LocalContext can only be read during composition, not inside the effect's
    // coroutine.
    val activity = LocalContext.current as AppCompatActivity
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on leaving
    // it.
    LaunchedEffect(Unit) {

        // flowOn moves only the upstream emission to the default dispatcher, and the collect block
        // keeps the effect's context, where navigate is called.
        navigateActions
            .flowOn(dispatchers.default)
            .collect { it ->
                when (it) {
                    is SeatLayoutDetailsNavigateAction.OpenAmenitiesScreen ->
                        navController.navigate(
                            "seat_layout_amenities_screen?list=${Gson().toJson(
                                it.list,
                                object : TypeToken<List<Amenities>>() {}.type
                            )}"
                        )

                    is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> navController.navigate(
                        "seat_layout_reviews_screen" + "?averageRating=${(it.metaData.rating?.averageRating ?: 0.0)}"
                    ) {
                    }

                    is SeatLayoutDetailsNavigateAction.OpenBoardingDroppingScreen -> {
                        navController.navigate("seat_layout_boarding_dropping_screen?index=${it.value}") {
                            // Keeps a second copy of the boarding/dropping screen off the stack
                            // when it is already on top.
                            launchSingleTop = true
                        }
                    }

                    is SeatLayoutDetailsNavigateAction.CloseAmenitiesScreen,
                    is SeatLayoutDetailsNavigateAction.CloseBoardingDroppingScreen,
                    is SeatLayoutDetailsNavigateAction.CloseReviewsScreen -> {
                        onBackPressed(navController, activity)
                    }
                }
            }
    }
}

// Pops the back stack, or finishes the host activity when there is nothing to go back to.
private fun onBackPressed(navController: NavController, context: Context) {
    if (navController.previousBackStackEntry == null) {
        context.getActivity()?.finish()
    } else {
        navController.popBackStack()
    }
}
