/*
 * Registers the payment flow's screens, bottom sheets and dialogs on a navigation graph, each
 * under a route string. Most destinations collect the shared screen-state flow, seeded with
 * getState() so the first frame already has a value, and render a component from one slice of that
 * state. Other destinations read their input from route arguments, some of it JSON decoded with
 * Gson. User actions leave through dispatch, while sheets close either through onDismiss or by
 * dispatching a close action, and some sheets first call shouldDismissSheetOnTouchOutside to
 * choose whether tapping outside closes them.
 */
package com.lorralin.feature.payment.ui.navigation

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.google.accompanist.navigation.material.bottomSheet
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.lorralin.core.entities.common.states.RebookStatusUiState
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.components.bottomdialog.EditCustInfoBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.OfferTermsBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.OffersBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.PaymentScreenExitBottomDialogComponent1
import com.lorralin.feature.payment.ui.components.bottomdialog.PgOfferErrorWrapperBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.RebookBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.TentativeFailureBottomSheetComponent
import com.lorralin.feature.payment.ui.components.bottomdialog.WalletDetailsBottomSheetComponent
import com.lorralin.feature.payment.ui.components.dialog.OfferUsageDialogComponent
import com.lorralin.feature.payment.ui.components.dialog.TimeoutDialogComponent
import com.lorralin.feature.payment.ui.components.items.summary.JourneySummaryBottomSheetComponent
import com.lorralin.redpay.corev2.ui.screens.DortaRixWebScreenComponent
import com.lorralin.redpay.corev2.ui.screens.NativeWebScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import kotlinx.coroutines.flow.Flow

/**
 * getState() only supplies the initial value until states emits, so both must describe the same
 * screen state or the first frame can disagree with later ones.
 */
fun NavGraphBuilder.paymentNavigationGraph(
    states: Flow<RedPaymentScreenState>,
    getState: () -> RedPaymentScreenState,
    shouldDismissSheetOnTouchOutside: (shouldDismiss: Boolean) -> Unit,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    bottomSheet(route = "NEW_ORDER_DETAIL") {
        val state = states.collectAsStateWithLifecycle(getState())
        // The !! throws a NullPointerException if this sheet is opened while orderDetailsItem is
        // null, so the route must only be navigated to after order details are present.
        val orderDetails = state.value.orderInfoState.orderDetailsItem!!
        // Both a close tap and a dismiss request become one close action sent through dispatch, so
        // closing this sheet goes through the state holder rather than onDismiss. Any other
        // BottomSheetAction is ignored here.
        JourneySummaryBottomSheetComponent(orderDetails = orderDetails, dispatch = dispatch) { action: BottomSheetAction ->
            if (action is BottomSheetAction.BottomSheetCloseTap
                || action is BottomSheetAction.BottomSheetDismissRequest
            ) {
                dispatch(PaymentNavigateAction.CloseOrderDetailsScreenAction)
            }
        }
    }

    // The route is registered so navigation to it resolves; its content draws nothing.
    composable(route = "S_LOGGER") {
    }

    composable(route = "S_PAYMENT_LOADER") {
    }

    // The optional data argument carries a WebPaymentData serialized as JSON, for example
    // "S_WEB_CUSTOM?data=" followed by the encoded JSON.
    composable(
        route = "S_WEB_CUSTOM?data={data}",
        arguments = listOf(
            navArgument("data") {
                type = NavType.StringType
            }
        )
    ) {
        val state = states.collectAsStateWithLifecycle(getState())
        val arguments = it.arguments
        val data = arguments?.getString(
            "data"
        )
        var webPaymentData: WebPaymentData? = null
        // A null or empty argument skips parsing and leaves webPaymentData null. Malformed JSON
        // makes Gson throw during composition.
        if (!data.isNullOrEmpty()) {
            webPaymentData = Gson().fromJson(data, WebPaymentData::class.java)
        }

        // Web data of a payment already in progress takes precedence over the route argument
        state.value.redPayState.paymentCollectionInProgressState
            ?.webState?.webPaymentData
            ?.let { webPaymentData = it }

        NativeWebScreenComponent(
            webPaymentData = webPaymentData,
            dispatch = dispatch
        )
    }

    composable(route = "S_DORTARIX_BROWSER") {
        val state = states.collectAsStateWithLifecycle(getState())
        // The whole redPayState is passed rather than a slice, so this screen recomposes on any
        // change to it.
        DortaRixWebScreenComponent(
            redPayState = state.value.redPayState,
            dispatch = dispatch
        )
    }

    bottomSheet(route = "BS_EXIT_CONFIRM") {
        // Outside taps are disabled before the sheet content composes, so leaving this sheet takes
        // an explicit choice in the dialog.
        shouldDismissSheetOnTouchOutside(
            false
        )
        val state = states.collectAsStateWithLifecycle(getState())
        // checkNotNull throws IllegalStateException if paymentExitDialogUiState is null, so that
        // state must be set before navigating here.
        PaymentScreenExitBottomDialogComponent1(
            state = checkNotNull(state.value.paymentUiMetaState.paymentExitDialogUiState),
            dispatch = dispatch
        )
    }

    bottomSheet(route = "BS_OFFERS") {
        val state = states.collectAsStateWithLifecycle(getState())
        val sortBy = state.value.paymentScreenOfferState.offerComponentState
        OffersBottomSheetComponent(
            offerItems = state.value.paymentScreenOfferState.offerItems,
            offerComponentState = sortBy,
            dispatch = dispatch,
            dismiss = onDismiss
        )
    }
    bottomSheet(route = "WALLET_DETAILS") {
        val state = states.collectAsStateWithLifecycle(getState())
        // Unlike the exit and tentative-failure sheets, this sheet allows dismissal by tapping
        // outside.
        shouldDismissSheetOnTouchOutside(
            true
        )
        WalletDetailsBottomSheetComponent(
            dispatch = dispatch,
            data = state.value.orderInfoState.redBusWalletState?.redBusWalletData
        ) {
            // A close tap and a dismiss request both call onDismiss; other BottomSheetAction
            // values are ignored.
            if (it is BottomSheetAction.BottomSheetCloseTap
                || it is BottomSheetAction.BottomSheetDismissRequest
            ) {
                onDismiss()
            }
        }
    }

    // offerId and url are required, and source is nullable with "DYNAMIC" as its default when the
    // route omits it.
    bottomSheet(
        route = "BS_OFFERS_T_C?offerId={offerId}&source={source}&url={url}",
        arguments = listOf(
            navArgument("offerId") {
                type = NavType.StringType
            },
            navArgument("source") {
                type = NavType.StringType
                nullable = true
                defaultValue = "DYNAMIC"
            },
            navArgument("url") {
                type = NavType.StringType
            }
        )
    ) { navBackStackEntry ->
        val state = states.collectAsStateWithLifecycle(getState())
        val offerId = navBackStackEntry.arguments?.getString("offerId")!!
        val arguments = navBackStackEntry.arguments
        val url = arguments?.getString(
            "url"
        )
        val arguments1 = navBackStackEntry.arguments
        // valueOf needs the exact name of a Source constant and throws IllegalArgumentException
        // otherwise. For example, "source=DYNAMIC" resolves, and a missing source falls back to
        // "DYNAMIC".
        val source = PaymentScreenOfferState.OfferUsageState.Source.valueOf(
            arguments1?.getString(
                "source"
            ) ?: "DYNAMIC"
        )
        // If offerItems is null or has no entry for offerId, offerItem is null. discountPercent
        // then becomes null, and checkNotNull on termsAndConditions throws.
        val offerItem = state.value.paymentScreenOfferState.offerItems?.get(offerId)
        OfferTermsBottomSheetComponent(offerId = offerId,
            state = state.value,
            discountPercent = offerItem?.discountPer,
            source = source,
            termsAndConditions = checkNotNull(offerItem?.termsAndConditions),
            dispatch = dispatch,
            offerIcon = url,
            dismiss = onDismiss)
    }

    bottomSheet(route = "BS_OFFER_PG_ERROR") {
        val state = states.collectAsStateWithLifecycle(getState())
        PgOfferErrorWrapperBottomSheetComponent(
            state = state.value,
            dispatch = dispatch,
            dismiss = onDismiss
        )
    }
    // The rebook state travels in the route as a JSON string rather than being read from the
    // screen state.
    bottomSheet(
        route = "BS_REBOOK?rebookStatusUiState={rebookStatusUiState}",
        arguments = listOf(
            navArgument("rebookStatusUiState") {
                type = NavType.StringType
            }
        )
    ) {
        // The !! throws if the argument is missing. If Gson yields null, checkNotNull below throws
        // IllegalStateException.
        val rebookStatusUiState =
            Gson().fromJson("${it.arguments?.getString("rebookStatusUiState")!!}",
                RebookStatusUiState::class.java)
        RebookBottomSheetComponent(state = checkNotNull(rebookStatusUiState),
            dismiss = onDismiss,
            dispatch = dispatch
        )
    }
    bottomSheet(route = "BS_ERROR_WFT") {
    }
    bottomSheet(route = "BS_TENTATIVE_FAILURE") {
        val state = states.collectAsStateWithLifecycle(getState())
        // Outside taps are disabled for this sheet, the same as for the exit confirmation.
        shouldDismissSheetOnTouchOutside(
            false
        )
        // The !! throws if tentativeFailureData is null, so it must be set before this route is
        // opened.
        TentativeFailureBottomSheetComponent(data = state.value.tentativeFailureData!!,
            dispatch = dispatch)
    }
    // isSuccess and offerCode are required, while oldOfferCode, amountSaved and message may be
    // left out of the route and reach the component as null.
    bottomSheet(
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
    ) { navBackStackEntry ->
        val isSuccess = navBackStackEntry.arguments?.getBoolean("isSuccess")!!
        val offerCode = navBackStackEntry.arguments?.getString("offerCode")!!
        val oldOfferCode = navBackStackEntry.arguments?.getString("oldOfferCode")
        val amountSaved = navBackStackEntry.arguments?.getString("amountSaved")
        val message = navBackStackEntry.arguments?.getString("message")
        // Dismissal dispatches DismissDialogAction instead of calling onDismiss, so closing this
        // sheet goes through the action pipeline.
        OfferUsageDialogComponent(isSuccess = isSuccess,
            offerCode = offerCode,
            oldOfferCode = oldOfferCode,
            amountSaved = amountSaved,
            message = message,
            dismiss = {
                dispatch(RedPayNavigateAction.DismissDialogAction)
            })
    }
    // The route is the enum constant's name, so it matches any navigation call that also uses
    // BS_TIME_OUT.name.
    bottomSheet(route = RedPayState.RedPayUiState.Destination.BS_TIME_OUT.name) {
        shouldDismissSheetOnTouchOutside(
            false
        )
        // Both texts come from getState() rather than the collected flow, so they hold the values
        // present when this sheet composes.
        TimeoutDialogComponent(
            message = getState().paymentUiMetaState.timeoutMessage,
            actionMessage = getState().paymentUiMetaState.timeoutActionMessage,
            dispatch = dispatch
        )
    }
    // This sheet takes no screen state or route arguments; its only link to the flow is dispatch.
    bottomSheet(route = "EDIT_CUST_INFO") {
        EditCustInfoBottomSheetComponent(dispatch = dispatch)
    }
}
