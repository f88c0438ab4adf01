/*
 * Hosts the search results navigation graph and keeps the shared state store told which screen is
 * showing. A listener on the nav controller maps each route back to a Destination value and
 * dispatches SetDestinationAction. The home route renders SearchResultScreenSGMY and turns its
 * load-more and item-click callbacks into dispatched actions. The group route reads an integer
 * filterId argument and passes it to GroupScreenSGMY. Both screens get the same getState, states
 * and dispatch.
 */
package com.lorralin.feature.srp.country.sgmy.screens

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
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

@Composable
fun SRPNavigationGraphSGMY(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    isLoading: Boolean,
    onBackPress: () -> Unit,
) {
    // Collection starts from the current snapshot from getState() and runs only while the
    // lifecycle is at least STARTED.
    states.collectAsStateWithLifecycle(getState())

    DisposableEffect(navController) {
        // Keyed on navController, so the listener is added when this enters composition and removed
        // when it leaves. NavController also calls it straight away for the current destination.
        val listener = NavController.OnDestinationChangedListener { _, destination, bundle ->
            val route = destination.route
            // The route part before any "?" query must equal a Destination name; runCatching turns
            // any other route into null, which dispatches nothing.
            val enumDes = route?.let { runCatching { Destination.valueOf(it.substringBefore('?')) }.getOrNull() }
            // For the group entry the route is "GROUP_SCREEN?filterId={filterId}", which reduces
            // to "GROUP_SCREEN", so both graph entries resolve to an enum value.
            enumDes?.let { dispatch(SrpNavigateAction.SetDestinationAction(enumDes)) }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener here stops dispatches after this leaves composition, and a new
        // navController key registers a fresh listener on the new controller.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The home route is the start destination, so the first destination change reports
    // SRP_HOME_SCREEN.
    NavHost(
        navController = navController,
        startDestination = Destination.SRP_HOME_SCREEN.name,
        modifier = Modifier.background(RColor.COMPONENT.color),
        builder = {

            composable(route = Destination.SRP_HOME_SCREEN.name) {
                // The click callback passes isGroup as isHeaderClicked and stamps the action with
                // the wall-clock time at the moment of the click.
                SearchResultScreenSGMY()
                    .initUi(
                        getState,
                        states,
                        { dispatch(SrpScreenAction.LoadMoreAction()) },
                        { id: String, pos: Int, isGroup: Boolean, itemClickState: Boolean, tuple: SearchUiItemState ->
                            dispatch(
                                SrpScreenAction.OnTupleClickAction(
                                    id,
                                    pos,
                                    false,
                                    timeInMilliSeconds = System.currentTimeMillis(),
                                    isHeaderClicked = isGroup,
                                    itemState = tuple,
                                )
                            )
                        },
                        dispatch,
                        onBackPress,
                        info,
                        isLoading,
                        false
                    )
            }
            composable(
                route = "${Destination.GROUP_SCREEN.name}?filterId={filterId}",
                arguments = listOf(navArgument("filterId") { type = NavType.IntType })
            ) {
                states.collectAsStateWithLifecycle(getState())
                // filterId is null only when the entry has no argument bundle. Bundle.getInt
                // returns 0 when the key is absent.
                val filterId = it.arguments?.getInt("filterId")
                GroupScreenSGMY().initUi(getState, states, dispatch, filterId, null)
            }
        })
}
