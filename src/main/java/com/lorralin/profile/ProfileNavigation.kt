/*
 * Builds the profile navigation graph, which has one route to the profile details screen. The
 * state getter, state flow, dispatcher and optional navigate callback are passed through to that
 * screen unchanged.
 */
package com.lorralin.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alrovex.flywheel.Action
import com.lorralin.profile.myAccount.entities.states.ProfileDestinations
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.ui.ProfileDetailsScreen
import kotlinx.coroutines.flow.Flow

@Composable
fun ProfileNavigation(
    navController: NavHostController,
    getState: () -> ProfileScreenState,
    states: Flow<ProfileScreenState>,
    dispatch: (Action) -> Unit,
    onNavigate: ((Int) -> Unit)? = null,
    destinations: ProfileDestinations = ProfileDestinations.PROFILE_SCREEN,
) {
    // The start route is the destination's enum name. Only PROFILE_SCREEN is registered below, so
    // any other start destination has no matching route in this graph.
    NavHost(navController, destinations.name) {

        composable(ProfileDestinations.PROFILE_SCREEN.name) {
            ProfileDetailsScreen(getState, states, dispatch, onNavigate)
        }
    }
}
