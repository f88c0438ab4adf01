/*
 * Hosts a Compose navigation graph with a search-results home screen and a group screen that takes
 * an integer filter id. A destination listener turns each route that exactly matches a Destination
 * name into a SetDestinationAction, so state tracks where navigation is. Both screens get the same
 * state getter, state flow and dispatch function.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.getValue
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.lorralin.feature.srp.country.india.screens.GroupScreenIND
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Destination
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

@Composable
fun SRPNavigationGraphDefault(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (action: Action) -> Unit,
    navController: NavHostController,
    info: DowntimeBannerInfo?,
    showDowntime: Boolean,
    onBackPress: () -> Unit
) {
    // The initial value comes from getState(), so the first composition has a state before the
    // flow emits.
    val stateFLow by states.collectAsStateWithLifecycle(getState())
    // Keying on Unit runs this once while the composable stays in composition, so recomposition
    // does not register the listener again.
    LaunchedEffect(Unit) {
        val listener = NavController.OnDestinationChangedListener { _, des, bundle ->
            val destination = runCatching { Destination.valueOf(des.route ?: "") }.getOrNull()
            destination?.let {
                dispatch(SrpNavigateAction.SetDestinationAction(it))
            }
        }
        navController.addOnDestinationChangedListener(listener)
    }
    // The start destination string must equal the first composable's route exactly.
    NavHost(
        navController = navController,
        startDestination = "SRP_HOME_SCREEN",
        modifier = Modifier.background(RColor.COMPONENT.color)
    ) {
        composable("SRP_HOME_SCREEN") {
            // The tuple-click callback adds the current time in milliseconds when it builds the
            // action.
            SRPSearchResultScreen().initUi(
                getState,
                states,
                {
                    dispatch(SrpScreenAction.LoadMoreAction())
                },
                { id, position, isHeaderClicked, isDepartedFlag, itemState ->
                    dispatch(
                        SrpScreenAction.OnTupleClickAction(
                            id = id,
                            pos = position,
                            false,
                            timeInMilliSeconds = System.currentTimeMillis(),
                            isHeaderClicked = isHeaderClicked,
                            itemState = itemState
                        )
                    )
                },
                dispatch,
                onBackPress = onBackPress,
                downtimeBannerInfo = info,
                isFilterVisible = showDowntime,
                false
            )
        }
        composable("GROUP_SCREEN?filterId={filterId}", arguments = listOf(
            navArgument("filterId") { this.type = NavType.IntType }
        )) {
            // If the entry has no arguments bundle, id is null and the group screen gets no first
            // id.
            val id = it.arguments?.getInt("filterId")
            // This graph always builds the India group screen.
            val screen: SRPGroupScreen = GroupScreenIND()
            screen.initUi(getState, states, dispatch, firstId = id, null)

        }
    }


}
