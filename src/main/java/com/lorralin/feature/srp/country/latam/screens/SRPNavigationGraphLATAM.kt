/*
 * Hosts the search results navigation: a NavHost with a home results screen and a group screen
 * that takes an integer filterId, both driven by the same state getter, state flow and dispatch
 * function. A listener on the NavHostController turns each destination change into a
 * SetDestinationAction, so the state layer learns which screen is showing. The listener is added
 * when this composable enters composition and removed when it leaves.
 */
package com.lorralin.feature.srp.country.latam.screens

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
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.Flow

@Composable
fun SRPNavigationGraphLATAM(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    isEnabled: Boolean,
    onBackPress:   () -> Unit,

    ) {

    val state by states.collectAsStateWithLifecycle(initialValue = getState())


    // Keyed on Unit, so the listener is registered once for as long as this composable stays in
    // composition, not on every recomposition.
    DisposableEffect(key1 = Unit) {
        val listener = NavController.OnDestinationChangedListener { _, des, _ ->
            val route = des.route
            // Routes that are not a known Destination are ignored
            val destination = route?.let { runCatching { Destination.valueOf(it.substringBefore('?')) }.getOrNull() }
            // des.route is the full route pattern, such as GROUP_SCREEN?filterId={filterId}, so only
            // the part before the query is compared with the Destination names.
            destination?.let {
                // Only destinations that parsed to a Destination reach dispatch, so unknown routes
                // send no action.
                dispatch(SrpNavigateAction.SetDestinationAction(it))
            }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops it from dispatching after this graph has left
        // composition.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The start destination string must match the home route registered below, or the host has no
    // screen to start on.
    NavHost(
        navController = navController,
        startDestination = "SRP_HOME_SCREEN",
        modifier = Modifier.background(RColor.COMPONENT.getColor())
    ) {
        composable("SRP_HOME_SCREEN") {
            // Each tuple click sends an OnTupleClickAction stamped with the current time; its
            // third argument is always false here.
            SearchResultScreenLATAM().initUi(
                getState,
                states,
                { dispatch(SrpScreenAction.LoadMoreAction()) },
                { id: String, busIndex: Int, isBestBusButtonClick: Boolean, isTupleBestfirst: Boolean, itemState: SearchUiItemState ->
                    dispatch(
                        SrpScreenAction.OnTupleClickAction(
                            id,
                            busIndex,
                            false,
                            timeInMilliSeconds = System.currentTimeMillis(),
                            isBestBusButtonClick,
                            itemState = itemState
                        )
                    )
                },
                dispatch,
                onBackPress,
                info,
                isEnabled,
                false
            )
        }

        // With filterId declared as IntType, a route such as GROUP_SCREEN?filterId=3 gives the
        // group screen the value 3.
        composable("GROUP_SCREEN?filterId={filterId}",
            arguments = listOf(
                navArgument("filterId") { type = NavType.IntType }
            )
        ) { backStackEntry ->

            val state by states.collectAsStateWithLifecycle(initialValue = getState())
            // If the back stack entry has no arguments bundle, filterId is null and is passed on
            // as null.
            val filterId = backStackEntry.arguments?.getInt("filterId")
            GroupScreenLATAM().initUi(getState, states, dispatch, filterId, null)

        }
    }
}
