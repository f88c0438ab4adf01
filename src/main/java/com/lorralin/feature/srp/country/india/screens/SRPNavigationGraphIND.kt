/*
 * Builds the India search-results navigation host, mapping five routes to their screens and
 * keeping the store told which one is showing. Every screen gets the same getState snapshot,
 * states Flow and dispatch, so they all read from and send actions to one store. A listener tied
 * to this composable's lifetime turns each route change into a SetDestinationAction. The home
 * route is the start destination.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.country.india.components.DepartedBusesLiveTrackingScreen
import com.lorralin.feature.srp.country.india.components.DepartedScreen
import com.lorralin.feature.srp.country.india.components.RTCScreen
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Destination
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

@Composable
fun SrpNavigationGraphIND(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    isEnabled: Boolean,
    onBackPress: () -> Unit
) {
    // Collected with the current snapshot as its first value. The RTC route reads its contextual
    // filters from here, so they follow the latest emitted state.
    val k = states.collectAsStateWithLifecycle(getState())
    DisposableEffect(Unit) {
        // Registered once per composition entry, since the key Unit never changes, and removed on
        // leaving. The route part before any query is matched to a Destination by enum name; a
        // route with no matching name gives null and dispatches nothing.
        val listener = NavController.OnDestinationChangedListener { _, des, _ ->
            val dis = des.route?.let { route ->
                runCatching { Destination.valueOf(route.substringBefore('?')) }.getOrNull()
            }
            if (dis != null) {
                dispatch(SrpNavigateAction.SetDestinationAction(dis))
            }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops it from dispatching after this graph leaves
        // composition. It also keeps a second listener from piling up when the graph enters
        // composition again.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    NavHost(
        navController = navController,
        startDestination = "SRP_HOME_SCREEN",
        modifier = Modifier.background(RColor.COMPONENT.getColor()),
    ) {
        composable(
            route = "SRP_HOME_SCREEN",
        ) {
            // Nothing remembers this instance, so a fresh SearchResultScreenIND is built each time
            // this destination recomposes before initUi renders it.
            val searchScreen = SearchResultScreenIND()
            searchScreen.initUi(
                getState = getState,
                states = states,
                loadMore = {
                    dispatch(SrpScreenAction.LoadMoreAction())
                },
                click = { title, position, isTracking, _, excludeET ->
                    dispatch(
                        SrpScreenAction.OnTupleClickAction(
                            title,
                            position,
                            false,
                            System.currentTimeMillis(),
                            isTracking,
                            itemState = excludeET
                        )
                    )
                },
                dispatch = dispatch,
                onBackPress = onBackPress,
                info, isEnabled, false
            )
        }
        composable(route = "RTC_SCREEN") {
            states.collectAsStateWithLifecycle(getState())
            // The contextual filter with key "21" is left out on this screen
            RTCScreen(getState, states, dispatch, k.value.contextualFilters.filter {
                it.key != "21"
            }, isEnabled)
        }
        composable(route = "DEPARTED_SCREEN") {
            DepartedScreen(getState, states, dispatch)
        }
        composable(route = "DEPARTED_LIVE_TRACKING_SCREEN") {
            DepartedBusesLiveTrackingScreen(getState, states, dispatch)
        }
        // The listener strips this pattern at '?', so it is matched as "GROUP_SCREEN" whatever the
        // filterId.
        composable(route = "GROUP_SCREEN?filterId={filterId}", arguments = listOf(
            navArgument("filterId") {
                type = NavType.IntType
            }
        )) {
            // Read as an Int because of the IntType argument above. It is null only when the entry
            // has no arguments bundle, and GroupScreenIND receives it as is.
            val id = it.arguments?.getInt("filterId")
            val searchScreen: SRPGroupScreen = GroupScreenIND()
            searchScreen.initUi(getState, states, dispatch, id, null)
        }
    }
}
