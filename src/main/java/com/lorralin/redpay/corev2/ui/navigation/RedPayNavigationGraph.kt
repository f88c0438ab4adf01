/*
 * Builds the payment flow's navigation host and connects it to the RedPay state store. The
 * composable collects RedPayState, registers a destination-changed listener that logs page views
 * and dispatches navigation actions back into the store, and declares a NavHost of screens and
 * bottom sheets that starts at home. Every destination renders from the same collected state and
 * sends user input through dispatch, so the store decides where to go next and the listener
 * reports each arrival back to it. Some routes carry query arguments, a few as Gson-encoded JSON,
 * while others read their data only from state.
 */
package com.lorralin.redpay.corev2.ui.navigation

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
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState.RedPayUiState.Destination
import kotlinx.coroutines.flow.Flow
import com.google.gson.Gson
import com.lorralin.redpay.corev2.ui.components.UpiProgressComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.GenericInfoBottomSheet
import com.lorralin.redpay.corev2.ui.components.bottomsheets.LinkWalletBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.LinkWalletWithPhoneBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.OfflinePaymentInstrumentConfirmationComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PayAtBusBottomSheet
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PayByAnyUPIBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentInstrumentConfirmationAtBankStoreComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentInstrumentDisabledBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentSelectionInstrumentConfirmationComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PhoneNumberVerificationBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.RbiNudgeDialogComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.SavedCardCvvBottomDialogComponent
import com.lorralin.redpay.corev2.ui.components.bottomsheets.WhatIsCvvBottomSheetComponent
import com.lorralin.redpay.corev2.ui.components.dialogs.TransactionStepsExitConfirmationDialogComponent
import com.lorralin.redpay.corev2.ui.components.dialogs.WebExitConfirmationDialogComponent
import com.lorralin.redpay.corev2.ui.screens.AddCardScreenComponent
import com.lorralin.redpay.corev2.ui.screens.AddUpiScreenComponent
import com.lorralin.redpay.corev2.ui.screens.DortaRixWebScreenComponent
import com.lorralin.redpay.corev2.ui.screens.HomeScreenComponent
import com.lorralin.redpay.corev2.ui.screens.NativeWebScreenComponent
import com.lorralin.redpay.corev2.ui.screens.NetBankScreenComponent
import com.lorralin.redpay.corev2.ui.screens.PaymentScreenLoadingComponent
import com.lorralin.redpay.corev2.ui.screens.RedPayAdditionalFieldsInputScreenComponent
import com.lorralin.redpay.corev2.ui.screens.TransactionStepsScreenComponent
import com.lorralin.redpay.corev2.ui.screens.VerifyUserDocumentsScreenComponent
import com.lorralin.redpay.corev2.ui.screens.daviplata.VerifyOtpScreenComponent
import com.lorralin.redpay.corev2.ui.screens.kredivo.KredivoInstallmentsScreen
import com.lorralin.redpay.corev2.ui.screens.kredivo.KredivoRegistrationScreen
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.DismissBottomSheetAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.DismissDialogAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.HandleDestinationChange
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.HandleDestinationPopup
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.NavigateToScreen
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.ResetCommonDismissConfimationDestination
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.ShowUiResetDestination
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.TriggerDispatch
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction.UiResetDestinationNavigation
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel

/**
 * Callers pass both a snapshot getter and a state flow so that the first frame has a state before
 * the flow emits. The navigationGraph lambda lets the caller add its own routes to the same host.
 * shouldDismissSheetOnTouchOutside lets individual sheets turn tap-outside dismissal off or back
 * on in the enclosing sheet layout.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun RedPayNavigationGraph(
    getState: () -> RedPayState,
    states: Flow<RedPayState>,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    showWebBack: Boolean,
    navController: NavHostController,
    shouldDismissSheetOnTouchOutside: (Boolean) -> Unit,
    navigationGraph: NavGraphBuilder.() -> Unit,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    bottomBarContent: @Composable() (()->Unit)? = null,
    overlayContent: @Composable() (()->Unit)?
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Seeding
    // it with getState() means destinations read a real state on the first composition instead of
    // waiting for an emission.
    val state by states.collectAsStateWithLifecycle(initialValue = getState())
    // The application context, not the activity, goes to the disabled-instrument and saved-card
    // sheets.
    val context = LocalContext.current.applicationContext

    // This effect reruns only when the payable amount changes. Each run registers a listener on
    // navController, which is removed when the effect reruns or leaves composition.
    DisposableEffect(state.orderState?.totalPayableAmount) {
            // The listener runs on every destination change and reads the state captured when the
            // effect last ran. Each return below ends handling for that change, so at most one of
            // the special cases after the gate fires.
            val analyticsListener = NavController.OnDestinationChangedListener { _, destination, bundle ->
                state.userState?.let {
                    Analytics.trackEvent(
                        AutoTrackable(
                            category = "Payment Screens",
                            action = "Page View",
                            label = "source=${state.source}|destinationName=${
                                getNameFromDestination(
                                    destination.route
                                )
                            }",
                            value = (state.orderState?.totalFormattedPayableAmount
                                ?: state.orderState?.totalPayableAmount)?.toString(),
                        )
                    )
                }
                // Any route outside entriesToString is reported as a popup destination. Handling
                // still continues through the gate below.
                if (destination.route !in entriesToString) {
                    dispatch(HandleDestinationPopup)
                }
                // The gate skips routes that equal forDestination. It also skips bottom-sheet
                // routes unless the route is the sheet recorded in showBS. For example, arriving
                // at BS_PAY_NOW while showBS is BS_PAY_NOW passes the gate but skips the
                // HandleDestinationChange below.
                if ((state.forDestination == destination.route).not() && (destination.route !in state.getBottomSheetDestinationsTostring() || state.showBS == destination.route)) {
                    if (state.showBS != destination.route) {
                        // A null route is reported as an empty string.
                        dispatch(HandleDestinationChange(destination.route ?: ""))
                    }
                    // The target is commonDismissConfirmationDestination, or
                    // showCommonDismissConfirmation when the first is null.
                    if (destination.route == (state.commonDismissConfirmationDestination ?: state.showCommonDismissConfirmation)) {
                        // TriggerDispatch(true) runs in both branches below. The destination reset
                        // only happens when an explicit commonDismissConfirmationDestination was
                        // set and a sheet is recorded in showBS.
                        dispatch(TriggerDispatch(true))
                        if (state.commonDismissConfirmationDestination == null) {
                            return@OnDestinationChangedListener
                        }
                        if (state.showBS.isNotEmpty()) {
                            dispatch(ResetCommonDismissConfimationDestination)
                        }
                        return@OnDestinationChangedListener
                    }
                    // Returning to home while the phone-verification sheet is recorded reopens
                    // that sheet. This only happens when currentDestination is one of the
                    // Destination entries flagged by
                    // shouldShowAfterPhoneVerificationSheetIsShownAgain.
                    if (state.showBS == Destination.BS_PHONE_VERIFICATION.name && destination.route == Destination.S_HOME.name && (state.currentDestination in Destination.entries
                            .filter(Destination::shouldShowAfterPhoneVerificationSheetIsShownAgain).map(
                                Destination::toString
                            ))
                    ) {
                        dispatch(NavigateToScreen(destination = Destination.BS_PHONE_VERIFICATION))
                        return@OnDestinationChangedListener
                    }
                    if (destination.route == state.uiResetLastDestination) {
                        // UiResetDestinationNavigation is dispatched before
                        // ShowUiResetDestination, and the store receives them in that order.
                        dispatch(UiResetDestinationNavigation)
                        dispatch(ShowUiResetDestination)
                        return@OnDestinationChangedListener
                    }
                }
            }

            // The listener is added after its declaration and removed in onDispose. Because of
            // this, only one listener from this effect is attached at a time.
            navController.addOnDestinationChangedListener(analyticsListener)
            onDispose {
                navController.removeOnDestinationChangedListener(analyticsListener)
            }
    }

    // Both screens and sheets are keyed by Destination names as route strings. The store's
    // destination names must therefore match these routes exactly.
    NavHost(
        navController = navController,
        startDestination = Destination.S_HOME.name
    ) {
        // Caller-supplied destinations are registered into the same graph before the built-in
        // ones.
        this.navigationGraph()
        composable(
            Destination.S_HOME.name,
        ) {
            // The overlay slot becomes extraContent and the bottom bar slot becomes footerContent
            // of the home screen.
            HomeScreenComponent(
                dispatch = dispatch,
                headerContent = headerContent,
                content = content,
                extraContent = overlayContent,
                footerContent = bottomBarContent,
                state = state
            )
        }
        composable(Destination.S_ADD_UPI.name) {
            AddUpiScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }
        composable(Destination.S_SECTION_INSTRUMENTS.name) {
            NetBankScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }
        composable(Destination.S_ADD_CARD.name) {
            AddCardScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }
        composable(Destination.S_ADDITIONAL_FIELDS_INPUT.name) {
            RedPayAdditionalFieldsInputScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }

        composable(Destination.S_PAYMENT_LOADER.name) {
            PaymentScreenLoadingComponent()
        }
        composable(Destination.S_WEB.name) {
            // showWebBack is what the caller passes as isDortaRixAvailable: the DortaRix SDK hosts the page, else the web view loads it.
            if (showWebBack) DortaRixWebScreenComponent(
                redPayState = state,
                dispatch = dispatch
            ) else NativeWebScreenComponent(
                webPaymentData = state.paymentCollectionInProgressState?.webState?.webPaymentData,
                dispatch = dispatch
            )
        }
        composable(Destination.S_VERIFY_USER_DOCUMENTS.name) {
            VerifyUserDocumentsScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }


        // The optional data query argument holds a JSON KredivoInstallmentModel. A missing
        // argument reaches Gson as null, which yields a null model.
        composable (Destination.KREDIVO_REGISTRATION.name + "?data={data}",
                arguments = listOf(navArgument("data") {
                    type = NavType.StringType
                    nullable = true
                })){
            // Missing phone or ISO codes in the input fall back to empty strings.
            KredivoRegistrationScreen(
                phoneCode = state.input?.countryPhoneCode ?: "",
                isoCode = state.input?.countryIsoCode ?: "",
                installmentData = Gson().fromJson(it.arguments?.getString("data"), KredivoInstallmentModel::class.java),
                dispatch = dispatch
            )
        }
        composable (Destination.KREDIVO_INSTALLMENTS.name + "?data={data}",
            arguments = listOf(navArgument("data") {
                type = NavType.StringType
                nullable = true
            })){
            // The same optional JSON argument is decoded here, and the screen state comes from
            // redPayUiState.kredivoState.
            KredivoInstallmentsScreen(
                state = state.redPayUiState.kredivoState,
                installmentData = Gson().fromJson(it.arguments?.getString("data"), KredivoInstallmentModel::class.java),
                dispatch = dispatch
            )
        }

        // This screen takes the event flow directly, so it can react to one-off events as well as
        // to state.
        composable(Destination.S_TRANSACTION_STEPS.name) {
            TransactionStepsScreenComponent(eventActions, state)
        }
        // redPayUiState and isForWalletLinking are declared non-null, and sUrl may be absent.
        // Arguments in the route pattern are not read by the screen below.
        composable(
            route = Destination.S_NATIVE_WEB.name + "?redirectionUrl={redirectionUrl}&sUrl={sUrl}&isForWalletLinking={isForWalletLinking}",
            arguments = listOf(
                navArgument("redirectionUrl") {
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("sUrl") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("isForWalletLinking") {
                    type = NavType.StringType
                    nullable = false
                },
            )
        ) {
            // The web data comes from the in-progress payment state, the same source the S_WEB
            // fallback uses.
            NativeWebScreenComponent(
                webPaymentData = state.paymentCollectionInProgressState?.webState?.webPaymentData,
                dispatch = dispatch
            )
        }
        // sectionID arrives as a string. A missing or non-numeric value becomes a null id after
        // toIntOrNull.
        bottomSheet(Destination.BS_PAY_BY_ANY_UPI.name + "?sectionID={sectionID}",
            arguments = listOf(navArgument("sectionID") {
                type = NavType.StringType
                nullable = true
            })
        ){
            PayByAnyUPIBottomSheetComponent(
                redpayState = state,
                id = it.arguments?.getString("sectionID")?.toIntOrNull(),
                dispatch = dispatch
            )
        }
        // This destination is a full composable rather than a sheet. Its dismiss first re-enables
        // tap-outside dismissal and then asks the store to close the sheet.
        composable(Destination.BS_UPI_PROGRESS.name) {
            UpiProgressComponent(
                state = state,
                dispatch = dispatch,
                dismiss = {
                    shouldDismissSheetOnTouchOutside(true)
                    dispatch(DismissBottomSheetAction)
                },
                eventActions = eventActions
            )
        }
        bottomSheet(Destination.BS_PAY_NOW.name) {
            // Runs on every composition of this sheet and turns tap-outside dismissal off while it
            // is shown.
            shouldDismissSheetOnTouchOutside(false)
            PaymentSelectionInstrumentConfirmationComponent(
                state = state,
                dismiss = { dispatch(DismissBottomSheetAction) },
                dispatch = dispatch
            )
        }

        bottomSheet(Destination.BS_PAY_NOW_OFFLINE.name) {
            OfflinePaymentInstrumentConfirmationComponent(
                state = state,
                dismiss = { dispatch(DismissBottomSheetAction) },
                dispatch = dispatch
            )
        }

        bottomSheet(Destination.BS_PAY_NOW_AT_BANK_OR_STORE.name) {
            PaymentInstrumentConfirmationAtBankStoreComponent(
                state = state,
                dismiss = { dispatch(DismissBottomSheetAction) },
                dispatch = dispatch
            )
        }
        // The OTP screen is hosted as a bottom sheet, so DismissBottomSheetAction-style flows
        // apply to it.
        bottomSheet(Destination.S_VERIFY_OTP.name) {
            VerifyOtpScreenComponent(
                state = state,
                dispatch = dispatch
            )
        }

        // Four optional string arguments are declared, but the sheet below builds its content from
        // selectedPaymentInstrumentData.
        bottomSheet(Destination.BS_PAY_AT_BUS.name + "?title={title}&amount={amount}&buttonText={buttonText}&items={items}",
            arguments = listOf(navArgument("title") {
                type = NavType.StringType
                nullable = true
            }, navArgument("amount") {
                type = NavType.StringType
                nullable = true
            }, navArgument("buttonText") {
                type = NavType.StringType
                nullable = true
            }, navArgument("items") {
                type = NavType.StringType
                nullable = true
            })) {
            // Nothing is drawn when no payment instrument data is selected.
            state.selectedPaymentInstrumentData?.let { data -> PayAtBusBottomSheet(data, { dispatch(DismissBottomSheetAction) }, dispatch) }
        }

        // Only amount is declared as an argument. subTitle and bottomImage are read from the
        // arguments bundle when present.
        bottomSheet(Destination.BS_GENERIC_INFO.name + "?amount={amount}&bottomImage={bottomImage}&subTitle={subTitle}",
            arguments = listOf(navArgument("amount") {
                type = NavType.StringType
                nullable = true
            })) {
            state.selectedPaymentInstrumentData?.let { data ->
                GenericInfoBottomSheet(
                    paymentInstrumentData = data,
                    amount = it.arguments?.getString("amount") ?: state.orderState?.totalPayableAmount ?: "",
                    title = it.arguments?.getString("subTitle"),
                    logoUrl = it.arguments?.getString("bottomImage"),
                    dismiss = { dispatch(DismissBottomSheetAction) },
                    dispatch = dispatch
                )
            }
        }

        bottomSheet(Destination.BS_PHONE_VERIFICATION.name) {
            PhoneNumberVerificationBottomSheetComponent(
                state = state,
                dispatch = dispatch,
                dismiss = { dispatch(DismissBottomSheetAction) }
            )
        }

        bottomSheet(Destination.BS_PAY_DISABLED.name) {
            // checkNotNull throws IllegalStateException when no selected instrument state exists.
            // Navigating here is therefore only valid after an instrument has been selected.
            PaymentInstrumentDisabledBottomSheetComponent(checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState), context)
        }

        bottomSheet(Destination.BS_SAVED_CARD.name) {
            SavedCardCvvBottomDialogComponent(context = context, state = state, dispatch = dispatch, dismiss = { dispatch(DismissBottomSheetAction) })
        }

        bottomSheet(Destination.BS_WHAT_IS_CVV.name) {
            WhatIsCvvBottomSheetComponent(onClickClose = { dispatch(DismissBottomSheetAction) })
        }

        bottomSheet(Destination.BS_RBI_NUDGE.name) {
            RbiNudgeDialogComponent(state, dispatch)
        }

        bottomSheet(Destination.BS_LINK_WALLET.name) {
            // As with the bus sheet, the sheet is empty without selected instrument data.
            state.selectedPaymentInstrumentData?.let { data -> LinkWalletBottomSheetComponent(data, dispatch, { dispatch(DismissBottomSheetAction) }) }
        }
        bottomSheet(Destination.BS_WALLET_LINK_WITH_PHONE.name) {
            // The phone label joins the code and the ISO code, so +62 and ID give "+62 (ID)". The
            // instrument may be null when no section or instrument is selected.
            LinkWalletWithPhoneBottomSheetComponent(
                dispatch = dispatch,
                phoneNumber = "${state.input?.countryPhoneCode} (${state.input?.countryIsoCode})",
                paymentInstrument = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData,
                dismiss = { dispatch(DismissBottomSheetAction) }
            )
        }
        // Exit-confirmation dialogs are hosted as sheets but close through DismissDialogAction
        // instead of the sheet action.
        bottomSheet(Destination.D_WEB_EXIT_CONFIRMATION.name) {
            WebExitConfirmationDialogComponent(state.paymentCollectionInProgressState?.webState?.webPaymentData, dispatch, { dispatch(DismissDialogAction) })
        }
        // This one also closes through DismissDialogAction and takes no state, only dispatch.
        bottomSheet(Destination.D_TRANSACTION_STEPS_EXIT_CONFIRMATION.name) {
            TransactionStepsExitConfirmationDialogComponent(dispatch, { dispatch(DismissDialogAction) })
        }
    }
}
