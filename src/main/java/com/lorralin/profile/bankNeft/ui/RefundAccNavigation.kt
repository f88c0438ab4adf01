/*
 * Hosts a two-screen refund-account navigation graph, giving both screens the latest state from a
 * flow and a shared dispatch callback for actions.
 */
package com.lorralin.profile.bankNeft.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alrovex.flywheel.Action
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import kotlinx.coroutines.flow.Flow
import unnamed.NeftFormView

@Composable
fun RefundAccNavigation(
    navController : NavHostController,
    getState: () -> RefundAccountsState,
    states: Flow<RefundAccountsState>,
    dispatch: (Action)-> Unit,
    startDestination: String= "ACCOUNT"
){

    // Seeded with getState() so the first frame has a value before the flow emits.
    val state= states.collectAsStateWithLifecycle(getState())
    // The State holder, not its value, is the remember key, so the graph isn't rebuilt on each
    // emission; screens read state.value and recompose instead.
    NavHost(navController, startDestination = startDestination, builder =  remember<NavGraphBuilder.() -> Unit> (state, dispatch) {
        {
            // startDestination must match this route or the "CREATE" route.
            composable(route = "ACCOUNT") {
                RefundAccountsView(state.value, dispatch)
            }
            composable(route = "CREATE") {
                NeftFormView(state.value, dispatch)
            }
        }
    } )
}
