package com.lorralin.feature.srp.country.sgmy.screens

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
    // The result is not read; collecting with getState() as the start value ties recomposition to
    // state emissions while the lifecycle is at least STARTED.
    states.collectAsStateWithLifecycle(getState())

    LaunchedEffect(Unit) {
        // Keyed on Unit, so the listener is added once when this enters composition. NavController
        // also calls it straight away for the current destination.
        navController.addOnDestinationChangedListener { _, destination, bundle ->
            val route = destination.route
            // Only a route that equals a Destination name exactly is dispatched; runCatching turns
            // any other route into null, so the group route with its "?filterId=" pattern
            // dispatches nothing here.
            val enumDes = route?.let { runCatching { Destination.valueOf(it) }.getOrNull() }
            enumDes?.let { dispatch(SrpNavigateAction.SetDestinationAction(enumDes)) }
        }
    }

    NavHost(
        navController = navController,
        startDestination = Destination.SRP_HOME_SCREEN.name,
        modifier = Modifier.background(RColor.COMPONENT.color),
        builder = {

            composable(route = Destination.SRP_HOME_SCREEN.name) {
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
                // Null when the entry has no arguments bundle; GroupScreenSGMY then receives null.
                val filterId = it.arguments?.getInt("filterId")
                GroupScreenSGMY().initUi(getState, states, dispatch, filterId, null)
            }
        })
}
