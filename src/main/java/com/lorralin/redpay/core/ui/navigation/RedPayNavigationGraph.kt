/*
 * Builds the payment flow's navigation host: each screen, bottom sheet and dialog is registered
 * under the name of a Destination enum constant, with the caller's own graph added into the same
 * host. Routes receive the shared state holder and the dispatch function, so screens read state
 * and send actions without holding the store. A destination-change listener turns each route back
 * into a Destination and dispatches it, so the state always records the visible destination.
 * Routes with arguments append a query template to the enum name, which the listener strips before
 * matching.
 */
package com.lorralin.redpay.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.RedPayUiState.Destination
import kotlinx.coroutines.flow.Flow

/**
 * getState is read once, only to seed the collected state; later values come from states, and
 * every user action goes out through dispatch.
 */
@Composable
public fun RedPayNavigationGraph(
    getState: () -> RedPayState,
    states: Flow<RedPayState>,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    isWebFlow: Boolean,
    navController: NavHostController,
    updateSheetDismissOnTouchOutside: (Boolean) -> Unit,
    navigationGraph: NavGraphBuilder.() -> Unit,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footerContent: @Composable (() -> Unit)?
) {
    // Seeding with getState() gives the first composition the current state instead of waiting for
    // the flow's first emission.
    // The R8 destination classes below read the State holder itself.
    val stateHolder = states.collectAsStateWithLifecycle(getState())
    // The application context, not the activity's, is what the two sheets that need a context
    // receive.
    val context = LocalContext.current.applicationContext
    // Keyed on the nav controller, so the listener is added once while this composable stays in
    // composition, not on every recomposition, and removed when it leaves.
    DisposableEffect(navController) {
        // Reports every navigation to a known destination back into the state.
        val listener = NavController.OnDestinationChangedListener { _, des, _ ->
            val destination =
                des.route?.let { runCatching { Destination.valueOf(it.substringBefore('?')) }.getOrNull() } ?: return@OnDestinationChangedListener
            // The route is cut at '?', so "S_NATIVE_WEB?redirectionUrl={redirectionUrl}&…" matches
            // S_NATIVE_WEB; a null route, or a name that is not a Destination (such as one added
            // by navigationGraph), makes valueOf throw, runCatching yields null and nothing is
            // dispatched.
            dispatch(RedPayNavigateAction.SetDestinationAction(destination))
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the same listener instance on dispose stops dispatches from a graph that has
        // left composition.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // Routes are plain enum names, so navigating to S_HOME means using Destination.S_HOME.name as
    // the route.
    NavHost(navController = navController, startDestination = Destination.S_HOME.name) {

        // Caller-supplied destinations are added first, into this same graph, before the built-in
        // ones below.
        navigationGraph()

        composable(Destination.S_HOME.name) {
            // Each route builds its destination object and calls it at once with the composable
            // scope and the current back-stack entry.
            HomeScreenRoute(dispatch, headerContent, content, footerContent, stateHolder)(this, it)
        }
        composable(Destination.S_ADD_UPI.name) {
            AddUpiComposable(stateHolder, dispatch)(this, it)
        }
        composable(Destination.S_SECTION_INSTRUMENTS.name) {
            SectionInstrumentsContent(dispatch, stateHolder)(this, it)
        }
        composable(Destination.S_ADD_CARD.name) {
            AddCardContent(dispatch, stateHolder)(this, it)
        }
        composable(Destination.S_VERIFY_USER_DOCUMENTS.name) {
            VerifyUserDocumentsContent(dispatch, stateHolder)(this, it)
        }
        composable(Destination.S_VERIFY_OTP.name) {
            VerifyOtpContent(dispatch, stateHolder)(this, it)
        }
        composable(Destination.S_ADDITIONAL_FIELDS_INPUT.name) {
            AdditionalFieldsInputContent(dispatch, stateHolder)(this, it)
        }
        composable(Destination.S_WEB.name) {
            // Only the web screen is told whether this is a web flow; it is invoked with itself as
            // receiver and the entry as argument.
            with(WebScreenDestination(isWebFlow, dispatch, stateHolder)) { invoke(it) }
        }
        composable(Destination.S_TRANSACTION_STEPS.name) {
            // This screen and the UPI progress sheet are the only ones given the one-off event
            // stream.
            with(TransactionStepsDestination(eventActions, stateHolder)) { invoke(it) }
        }
        composable(
            Destination.S_NATIVE_WEB.name + "?redirectionUrl={redirectionUrl}&sUrl={sUrl}&successToastText={successToastText}",
            arguments = listOf(
                navArgument("redirectionUrl") { type = NavType.StringType },
                navArgument("sUrl") { type = NavType.StringType },
                navArgument("successToastText") { type = NavType.StringType }
            )
        ) {
            // The three string arguments are filled from the query part of the route when
            // navigating; this screen gets only dispatch and no state.
            NativeWebViewRoute(dispatch)(this, it)
        }
        // From here on, entries are registered as accompanist bottom sheets rather than full
        // screens.
        bottomSheet(Destination.BS_PAY_NOW.name) {
            PaymentSelectionRoute(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_PAY_NOW_OFFLINE.name) {
            OfflinePaymentRoute(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_PAY_NOW_AT_BANK_OR_STORE.name) {
            BankStoreRoute(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_PAY_AT_BUS.name + "?title={title}&amount={amount}&buttonText={buttonText}&items={items}", arguments = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("amount") { type = NavType.StringType },
            navArgument("buttonText") { type = NavType.StringType },
            navArgument("items") { type = NavType.StringType },
        )) {
            // Title, amount, button text and items all arrive as strings in the route query.
            PayAtBusBottomSheet(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_PHONE_VERIFICATION.name) {
            PhoneNumberBottomSheet(stateHolder, dispatch)(this, it)
        }
        bottomSheet(Destination.BS_PAY_DISABLED.name) {
            PaymentInstrumentDisabledBottomSheet(context, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_SAVED_CARD.name) {
            SavedCardCvvBottomSheetContent(context, stateHolder, dispatch)(this, it)
        }
        bottomSheet(Destination.BS_WHAT_IS_CVV.name) {
            WhatIsCvvBottomSheetContent(dispatch)(this, it)
        }
        bottomSheet(Destination.BS_RBI_NUDGE.name) {
            RbiNudgeBottomSheetContent(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_LINK_WALLET.name) {
            LinkWalletBottomSheetContent(dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_UPI_PROGRESS.name) {
            // This sheet can switch whether the sheet is dismissed by touching outside it, through
            // the callback passed from the caller.
            UpiProgressBottomSheetContent(updateSheetDismissOnTouchOutside, eventActions, dispatch, stateHolder)(this, it)
        }
        bottomSheet(Destination.BS_WALLET_LINK_WITH_PHONE.name) {
            LinkWalletWithPhoneBottomSheetContent(dispatch, stateHolder)(this, it)
        }

        dialog(Destination.D_WEB_EXIT_CONFIRMATION.name) {
            // Dialog contents are invoked with the back-stack entry alone, without a scope
            // receiver.
            WebExitConfirmationContent(dispatch, stateHolder)(it)
        }

        dialog(Destination.D_TRANSACTION_STEPS_EXIT_CONFIRMATION.name) {
            TransactionStepsExitContent(dispatch, stateHolder)(it)
        }
    }
}
