/*
 * Sets up the navigation host for the search results: a home route that shows the result list, and
 * two group routes that open the group screen with either a filter id or an operator filter id.
 * All screens share the same state getter, state flow and dispatch function, so user events from
 * any screen go through one action pipeline. A destination listener on the NavHostController turns
 * each route change into a SetDestinationAction, which keeps the state in step with the visible
 * screen.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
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
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Destination
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

@Composable
fun SrpNavigationGraphIDN(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    isDowntime: Boolean,
    onBackPress: () -> Unit
) {
    val uiState by states.collectAsStateWithLifecycle(getState())
    // Keyed on Unit, so the listener is added once when this enters composition, not on every
    // recomposition, and removed when it leaves.
    DisposableEffect(Unit) {
        // The route seen here is the registered pattern, not the filled-in path, so
        // "GROUP_SCREEN?filterId={filterId}" is cut at '?' to "GROUP_SCREEN" before the lookup,
        // and both group routes map to the same Destination name.
        val listener = NavController.OnDestinationChangedListener { _, des, _ ->
            runCatching {
                // Routes whose part before any query is not the name of a Destination constant
                // make valueOf throw, and runCatching turns that into null, so they dispatch
                // nothing. A null route is skipped the same way.
                des.route?.let { Destination.valueOf(it.substringBefore('?')) }
            }.getOrNull()?.let { evt ->
                dispatch(
                    SrpNavigateAction.SetDestinationAction(destination = evt)
                )
            }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the same listener instance on dispose keeps a navController that outlives this
        // composable from calling dispatch after it has left composition.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The start destination string must equal one of the routes registered below, here the home
    // route, or the host has no screen to show first.
    NavHost(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor()),
        navController = navController,
        startDestination = "SRP_HOME_SCREEN"
    ) {
        // Each tuple click is stamped with System.currentTimeMillis() at dispatch time and always
        // carries false as its third argument, while load-more requests carry no data.
        composable(route = "SRP_HOME_SCREEN", content = {
            SearchResultScreenIDN().initUi(
                getState = getState,
                states = states,
                loadMore = {
                    dispatch(SrpScreenAction.LoadMoreAction())
                },
                click = { tupleId, position, isAdd, isHeaderClcked, itemState ->
                    dispatch(
                        SrpScreenAction.OnTupleClickAction(
                            tupleId,
                            position,
                            false,
                            System.currentTimeMillis(),
                            isAdd,
                            isHeaderClcked,
                            itemState
                        )
                    )
                },
                dispatch,
                onBackPress,
                info,
                isDowntime,
                false
            )
        })

        composable(
            route = "GROUP_SCREEN?filterId={filterId}",
            arguments = listOf(navArgument("filterId") { type = NavType.IntType })
        ) { backStackEntry ->
            val argument = backStackEntry.arguments?.getInt("filterId")
            GroupScreenIDN().initUi(
                getState = getState,
                states = states,
                dispatch = dispatch,
                argument,
                null
            )
        }
        composable(
            route = "GROUP_SCREEN?operatorFilterId={operatorFilterId}",
            arguments = listOf(navArgument("operatorFilterId") { type = NavType.IntType })
        ) { backStackEntry ->
            val argument = backStackEntry.arguments?.getInt("operatorFilterId")
            GroupScreenIDN().initUi(
                getState = getState,
                states = states,
                dispatch = dispatch,
                null,
                argument
            )
        }
    }
}
