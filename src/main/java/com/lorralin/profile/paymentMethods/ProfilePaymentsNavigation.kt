/*
 * Hosts a navigation graph with a payment method screen and a bottom sheet that confirms deleting
 * a saved payment instrument. The screen gets the state getter, state flow, dispatcher and scroll
 * callback unchanged. The sheet builds a deletion request from its two route arguments and passes
 * it on with the same dispatcher.
 */
package com.lorralin.profile.paymentMethods

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import com.lorralin.profile.paymentMethods.ui.bottomsheets.ConfirmSavedPaymentInstrumentDeletionBottomSheet
import kotlinx.coroutines.flow.Flow

@Composable
@OptIn(ExperimentalMaterialNavigationApi::class)
fun ProfilePaymentsNavigation(
    navController: NavHostController,
    getState:

    () -> PaymentMethodScreenState,
    states: Flow<PaymentMethodScreenState>,
    dispatch: (Action) -> Unit,
    route: String = "PAYMENT_METHOD_SCREEN",
    onScroll: (Boolean) -> Unit
) {
    // The start destination comes from route, which defaults to the screen route declared below,
    // so by default the graph opens on the payment method screen.
    NavHost(
        navController = navController,
        startDestination = route
    ) {
        composable("PAYMENT_METHOD_SCREEN") {
            PaymentMethodScreen(getState = getState,  states = states, dispatch = dispatch, onScroll = onScroll)
        }

        // Both values sit in the route as query parameters, so navigation to this sheet must
        // supply them as query values, and they are read as strings.
        bottomSheet(
            "CONFIRM_CARD_DELETION_BS?instrumentPgType={instrumentPgType}&uniqueIdentifier={uniqueIdentifier}",
            arguments = listOf(
                navArgument("instrumentPgType") { type = NavType.StringType },
                navArgument("uniqueIdentifier") { type = NavType.StringType }
            )
        ) { backStackEntry ->

            val instrumentPgType = backStackEntry.arguments?.getString("instrumentPgType") ?: ""
            // A missing argument or a null arguments bundle becomes an empty string, so the
            // request below always gets two non-null strings.
            val uniqueIdentifier = backStackEntry.arguments?.getString("uniqueIdentifier") ?: ""

            val deleteSavedPaymentInstrument = DeleteSavedPaymentInstrument(
                instrumentPgType, uniqueIdentifier
            )

            // The sheet gets the same dispatch as the screen, so any action it sends goes to the
            // same handler.
            ConfirmSavedPaymentInstrumentDeletionBottomSheet(
                deleteSavedPaymentInstrument = deleteSavedPaymentInstrument,
                dispatch = dispatch
            )
        }
    }
}
