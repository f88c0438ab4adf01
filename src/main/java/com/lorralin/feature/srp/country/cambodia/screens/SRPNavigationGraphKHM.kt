/*
 * Hosts a two-screen search results flow in Compose navigation, with both screens sharing one
 * state flow and one dispatch function. Each change of the navigation destination is reported back
 * through dispatch as a SetDestinationAction, so the state tracks the visible screen. The home
 * screen turns load-more and item-click callbacks into SrpScreenActions, and the group screen
 * reads an integer filterId from its route.
 */
package com.lorralin.feature.srp.country.cambodia.screens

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
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Destination
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

/**
 * getState supplies the current state synchronously as a starting value, states supplies later
 * updates, and flag is passed through as the home screen's isBannerVisible.
 */
@Composable
fun SRPNavigationGraphKHM(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    flag: Boolean,
    onBackPress: () -> Unit
) {
    // Until the flow emits, the collected value is whatever getState() returned, and collection
    // pauses while the lifecycle is below STARTED.
    val stateFlow = states.collectAsStateWithLifecycle(getState())

    // Keyed on Unit, so the listener is registered once while this stays in composition, not on
    // every recomposition, and removed when it leaves.
    DisposableEffect(Unit) {
        // For the route "GROUP_SCREEN?filterId={filterId}", substringBefore('?') leaves
        // "GROUP_SCREEN" to look up in Destination; valueOf throws for an unknown name, and
        // runCatching turns that into null.
        val listener = NavController.OnDestinationChangedListener { _, des, _ ->
            // Routes whose part before any query is not a Destination name are ignored
            des.route?.let { runCatching { Destination.valueOf(it.substringBefore('?')) }.getOrNull() }?.let { route ->
                dispatch(SrpNavigateAction.SetDestinationAction(route))
            }
        }
        // The listener object is held in a local so that onDispose removes the same instance that
        // was added here.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // startDestination must equal the home composable's route string exactly, because it seeds the
    // back stack.
    NavHost(
        navController = navController, startDestination = "SRP_HOME_SCREEN",
        modifier = Modifier.background(RColor.COMPONENT.color),
        builder = {
            composable("SRP_HOME_SCREEN") { _ ->
                // Init SRP Ui
                SearchResultScreenKHM().initUi(
                    getState,
                    states = states,

                    loadMore = {
                        dispatch(SrpScreenAction.LoadMoreAction())
                    },
                    click = { id, position, isPromoted, isHeaderClicked, itemState ->
                        dispatch(
                            SrpScreenAction.OnTupleClickAction(
                                id,
                                position,
                                false,
                                System.currentTimeMillis(),
                                isPromoted, itemState = itemState
                            )
                        )
                    },
                    dispatch = dispatch, onBackPress,
                    downtimeBannerInfo = info,
                    isBannerVisible = flag, showFilters = false
                )
            }

            composable(
                "GROUP_SCREEN?filterId={filterId}", arguments = listOf(navArgument("filterId") {
                    // With IntType, navigation parses the query value into an int in the entry's
                    // arguments bundle.
                    type = NavType.IntType
                })
            ) { backStackEntry ->
                val sState = states.collectAsStateWithLifecycle(getState())
                // filterId is null only when the entry has no arguments bundle; Bundle.getInt
                // yields 0 for a missing key.
                val filterId = backStackEntry.arguments?.getInt("filterId")
                // The same getState, states and dispatch as the home screen are passed on, so both
                // screens read and update one store.
                GroupScreenKHM().initUi(
                    getState,
                    states = states,
                    dispatch = dispatch, filterId, null
                )
            }
        }
    )
}
