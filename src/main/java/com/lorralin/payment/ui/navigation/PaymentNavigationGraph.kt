/*
 * Registers the payment flow's destinations on a navigation graph: full screens, bottom sheets and
 * dialogs, each keyed by a string route. Most destinations collect the shared state flow with
 * lifecycle awareness, seeded with getState() so the first frame already has a value, and send
 * user actions to the single dispatch callback. Other destinations take their inputs from route
 * arguments rather than from state, and one of them parses a JSON argument with Gson. Several
 * destinations fail fast with checkNotNull or !! when the data they expect is missing.
 */
package com.lorralin.payment.ui.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.common.entities.states.RebookStatusUiState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.ui.components.bottomdialog.OfferTermsBottomSheetComponent
import com.lorralin.payment.ui.components.bottomdialog.OffersBottomSheetComponent
import com.lorralin.payment.ui.components.bottomdialog.PaymentScreenExitBottomDialogComponent
import com.lorralin.payment.ui.components.bottomdialog.PgOfferErrorWrapperBottomSheetComponent
import com.lorralin.payment.ui.components.bottomdialog.RebookBottomSheetComponent
import com.lorralin.payment.ui.components.bottomdialog.TentativeFailureBottomSheetComponent
import com.lorralin.payment.ui.components.dialog.OfferUsageDialogComponent
import com.lorralin.payment.ui.components.dialog.TimeoutDialogComponent
import com.lorralin.payment.ui.screens.OrderDetailScreenComponent
import com.lorralin.redpay.core.ui.screens.DortaRixWebScreenComponent
import com.lorralin.redpay.core.ui.screens.NativeWebScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow

/**
 * onDismiss goes only to the offers, offer-terms, PG-error and rebook sheets. The exit and
 * tentative-failure sheets and both dialogs get no dismiss callback from here.
 */
fun NavGraphBuilder.paymentNavigationGraph(
    states: Flow<RedPaymentScreenState>,
    getState: () -> RedPaymentScreenState,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    // The order detail screen receives the whole RedPaymentScreenState, while the two web screens
    // below receive only its redPayState part.
    composable(route = "S_ORDER_DETAIL") {
        OrderDetailScreenComponent(
            state = states.collectAsStateWithLifecycle(
                initialValue = getState()
            ).value,
            dispatch = dispatch
        )
    }

    composable(route = "S_LOGGER") {
        // Delegates rendering to a stored composable lambda, passing this destination scope and
        // the back stack entry.
        ComposableSingletonsPaymentNavigationGraph.paymentLoggerLambda(this, it)
    }
    composable(route = "S_WEB_CUSTOM") {
        NativeWebScreenComponent(
            state = states.collectAsStateWithLifecycle(
                initialValue = getState()
            ).value.redPayState,
            dispatch = dispatch
        )
    }
    composable(route = "S_DORTARIX_BROWSER") {
        DortaRixWebScreenComponent(
            state = states.collectAsStateWithLifecycle(
                initialValue = getState()
            ).value.redPayState,
            dispatch = dispatch
        )
    }
    bottomSheet(
        route = "BS_EXIT_CONFIRM"
    ) {
        // checkNotNull throws IllegalStateException if paymentExitDialogUiState is null when the
        // sheet composes, so that state must be set before navigating to this route.
        PaymentScreenExitBottomDialogComponent(
            state = checkNotNull(
                states.collectAsStateWithLifecycle(
                    initialValue = getState()
                ).value.paymentUiMetaState.paymentExitDialogUiState
            ),
            dispatch = dispatch
        )
    }
    bottomSheet(route = "BS_OFFERS") {
        OffersBottomSheetComponent(
            state = states.collectAsStateWithLifecycle(
                initialValue = getState()
            ).value,
            dispatch = dispatch,
            dismiss = onDismiss
        )
    }
    // offerId has no default and is required, while source may be omitted. For example, the route
    // BS_OFFERS_T_C?offerId=abc with no source resolves source to DYNAMIC.
    bottomSheet(
        route = "BS_OFFERS_T_C?offerId={offerId}&source={source}",
        arguments = listOf(
            navArgument("offerId") {
                type = NavType.StringType
            },
            navArgument("source") {
                type = NavType.StringType
                nullable = true
                defaultValue = "DYNAMIC"
            }
        )
    ) { backstackEntry ->
        val state = states.collectAsStateWithLifecycle(initialValue = getState())
        // Throws NullPointerException if the entry carries no offerId.
        val offerId = backstackEntry.arguments?.getString("offerId")!!
        // valueOf throws IllegalArgumentException when the string is not a Source constant name.
        // The elvis fallback only covers a null argument.
        val source = PaymentScreenOfferState.OfferUsageState.Source.valueOf(
            backstackEntry.arguments?.getString("source")
                ?: "DYNAMIC"
        )
        // Looks the offer up by id in offerItems. It throws if offerItems is null, the id is
        // absent, or that offer has no termsAndConditions.
        val offerTnc = checkNotNull(
            state.value
                .paymentScreenOfferState.offerItems
                ?.get(offerId)?.termsAndConditions
        )
        OfferTermsBottomSheetComponent(
            state = state.value,
            offerId = offerId,
            source = source,
            termsAndConditions = offerTnc,
            dispatch = dispatch,
            dismiss = onDismiss
        )
    }
    bottomSheet(
        route = "BS_OFFER_PG_ERROR"
    ) {
        PgOfferErrorWrapperBottomSheetComponent(
            state = states.collectAsStateWithLifecycle(initialValue = getState()).value,
            dispatch = dispatch,
            dismiss = onDismiss
        )
    }
    // The argument must carry a JSON serialization of RebookStatusUiState, because the sheet
    // rebuilds its state from that text rather than from the flow.
    bottomSheet(
        route = "BS_REBOOK?rebookStatusUiState={rebookStatusUiState}",
        arguments = listOf(
            navArgument("rebookStatusUiState") {
                type = NavType.StringType
            }
        )
    ) {
        // A new Gson instance parses the argument on each composition. A missing argument fails at
        // the !!, and a null result from Gson fails at checkNotNull.
        RebookBottomSheetComponent(
            state = checkNotNull(
                Gson().fromJson(
                    it.arguments?.getString("rebookStatusUiState")!!,
                    RebookStatusUiState::class.java
                )
            ),
            dismiss = onDismiss,
            dispatch = dispatch
        )
    }
    bottomSheet(
        route = "BS_ERROR_WFT"
    ) {
        ComposableSingletonsPaymentNavigationGraph.errorWftBottomSheetLambda(this, it)
    }
    // travelsName and isUnblockSuccessful have no defaults, while message may be omitted and then
    // arrives as null.
    bottomSheet(
        route = "BS_TENTATIVE_FAILURE?travelsName={travelsName}&isUnblockSuccessful={isUnblockSuccessful}&message={message}",
        arguments = listOf(
            navArgument("travelsName") {
                type = NavType.StringType
            },
            navArgument("isUnblockSuccessful") {
                type = NavType.BoolType
            },
            navArgument("message") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        )
    ) {
        // isUnblockSuccessful is passed on as canChooseSeat. The false fallback applies only when
        // the entry has no arguments bundle at all.
        TentativeFailureBottomSheetComponent(
            travelsName = it.arguments?.getString("travelsName")!!,
            canChooseSeat = it.arguments?.getBoolean("isUnblockSuccessful") ?: false,
            alternateText = it.arguments?.getString("message"),
            dispatch = dispatch
        )
    }
    // isSuccess and offerCode are required. oldOfferCode, amountSaved and message are declared
    // nullable.
    dialog(
        route = "D_OFFER_USAGE?isSuccess={isSuccess}&offerCode={offerCode}&oldOfferCode={oldOfferCode}&amountSaved={amountSaved}&message={message}",
        arguments = listOf(
            navArgument("isSuccess") {
                type = NavType.BoolType
            },
            navArgument("offerCode") {
                type = NavType.StringType
            },
            navArgument("oldOfferCode") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
            navArgument("amountSaved") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("message") {
                type = NavType.StringType
                nullable = true
            }
        )
    ) {
        // oldOfferCode is handed over as couponCode and amountSaved as savingAmount. Dismissal is
        // routed through dispatch with DismissDialogAction instead of onDismiss.
        OfferUsageDialogComponent(
            isSuccess = it.arguments?.getBoolean("isSuccess")!!,
            offerCode = it.arguments?.getString("offerCode")!!,
            couponCode = it.arguments?.getString("oldOfferCode"),
            savingAmount = it.arguments?.getString("amountSaved"),
            message = it.arguments?.getString("message"),
            dismiss = {
                dispatch(RedPayNavigateAction.DismissDialogAction)
            }
        )
    }
    // The route is the name of the D_TIME_OUT enum constant rather than a literal. Back press and
    // outside taps are disabled, so the user cannot close this dialog that way; leaving it depends
    // on what the dialog dispatches.
    dialog(
        route = RedPayState.RedPayUiState.Destination.D_TIME_OUT.name,
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Reads getState() directly instead of collecting the flow, so a later change to
        // timeoutMessage does not by itself recompose this dialog.
        TimeoutDialogComponent(
            payload = getState().paymentUiMetaState.timeoutMessage,
            dispatch = dispatch
        )
    }
}
