/*
 * Declares the wallet navigation graph: two full screens and one bottom-sheet destination, all
 * sharing the caller's state getter, state flow and dispatch. The start destination comes from
 * state, and the scroll callback lets the top bar react to scrolling on either screen.
 */
package com.lorralin.profile.wallet

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.lorralin.profile.wallet.entities.states.WalletDestinations
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.ui.WalletLoggedOutScreen
import com.lorralin.profile.wallet.ui.bottomSheets.CashInfoBottomSheet
import kotlinx.coroutines.flow.Flow

@Composable
@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun WalletNavigation(
    navController: NavHostController,
    getState: () -> WalletScreenState,
    states: Flow<WalletScreenState>,
    dispatch: (Action) -> Unit,
    startDestination: WalletDestinations,
    onScroll:(Boolean)->Unit
) {
    // The `name` of startDestination must equal one of the three route strings below, or NavHost
    // has no start route that matches it.
    NavHost(
        navController = navController,
        startDestination = startDestination.name,
    ) {
        composable("WALLET_SCREEN") {
            WalletScreen(getState, states,dispatch,onScroll)
        }
        // Rendered inside the modal sheet of the BottomSheetNavigator that navController was
        // created with, not as a full screen.
        bottomSheet("CASH_INFO_BS") {
            CashInfoBottomSheet(dispatch)
        }
        composable("WALLET_LOGGED_OUT_SCREEN") {
            WalletLoggedOutScreen(dispatch,onScroll)
        }
    }

}
