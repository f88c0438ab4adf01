/*
 * Hosts the search result flow in a NavHost with two routes: a start route that shows the result
 * list and turns load-more and item clicks into dispatched actions, and a group route that reads
 * an integer filterId and shows a group screen. Both screens read the initial state from getState
 * and later states from the states flow. While this composable is in composition, a destination
 * listener stays registered on the controller, so each route change is also dispatched as an
 * action.
 */
package com.lorralin.feature.srp.country.vietnam.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow

@Composable
fun SrpNavigationGraphVNM(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    isEnabledAllFilter: Boolean,
    onBackPress: () -> Unit
) {
    // The returned State is not kept; collecting it only makes this function recompose on each
    // emitted state.
    states.collectAsStateWithLifecycle(initialValue = getState())

    // The Unit key runs this once per entry into composition, so passing a different navController
    // later does not re-register the listener.
    LaunchedEffect(Unit) {
        val listener = SrpNavigationDestinationListener(this, dispatch)
        navController.addOnDestinationChangedListener(listener)
        try {
            // Suspends until the effect leaves composition; the finally block then removes the
            // listener so it stops dispatching for a screen that is gone.
            awaitCancellation()
        } finally {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
    NavHost(
        navController = navController, startDestination = "SRP_HOME_SCREEN",
        modifier = Modifier.background(RColor.COMPONENT.getColor())
    ) {
        composable(route = "SRP_HOME_SCREEN",) {
            // Each click dispatches false as the third argument, plus the time at the moment of
            // the click.
            SearchResultScreenVNM().initUi(
                getState = getState,
                states = states,
                loadMore = {
                    dispatch(SrpScreenAction.LoadMoreAction())
                },
                click = { id, position, isMultipleSelected, isLocalisationEnabled, itemState ->
                    dispatch(
                        SrpScreenAction.OnTupleClickAction(
                            id,
                            position,
                            false,
                            System.currentTimeMillis(),
                            isMultipleSelected,
                            isLocalisationEnabled,
                            itemState
                        )
                    )
                },
                dispatch = dispatch,
                onBackPress = onBackPress,
                downtimeBannerInfo = info,
                showDowntimeBanner = isEnabledAllFilter,
                isLoading = false
            )
        }

        // For example, GROUP_SCREEN?filterId=3 gives filterId 3, and the listener strips
        // everything from the question mark on, so it reports GROUP_SCREEN.
        composable(
            route = "GROUP_SCREEN?filterId={filterId}",
            arguments = listOf(navArgument("filterId") { type = NavType.IntType })
        ) {
            states.collectAsStateWithLifecycle(initialValue = getState())
            // If arguments is null, filterId is null and is passed on as firstId.
            val filterId = it.arguments?.getInt("filterId")
            val groupScreen: SRPGroupScreen = GroupScreenVNM()
            groupScreen.initUi(
                getState = getState,
                states = states,
                dispatch = dispatch,
                firstId = filterId,
                secondId = null
            )
        }
    }
}
