/*
 * Turns navigate actions from the action stream into NavController calls, bottom-sheet changes and
 * external app launches, and routes system back presses through the payment state.
 * RedPayNavigationSideEffect collects RedPayState, registers activity-result launchers and starts
 * a collector that sends each RedPayNavigateAction to handleWalletNavigationAction for
 * international wallets or to handleRedPayNavigateAction for the rest. A back press is caught by
 * BackHandler and dispatched. When it arrives as OnBackPressedAction, handleOnBackPressedAction
 * picks an abort, cancel or back action from the state. For InvokeBackPressAction, two saved flags
 * switch the handler off, forward the press, then switch it back on.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.withTimeoutOrNull
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.activities.SimplActivity
import com.lorralin.redpay.corev2.utilities.NavigationHelper
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundationv2.entities.actions.GooglePayAction
import com.lorralin.redpay.foundationv2.entities.actions.PhonePeAction
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private suspend fun hideBottomSheet(sheetState: ModalBottomSheetState){
    sheetState.hide()
}



/**
 * Takes the first matching branch, in this order: collection in progress, transaction steps
 * screen, any collection state, create-session state, pre-check state, initial collection in
 * progress, then back by route. The order matters: with paymentCollectionInProgressState present
 * but isPaymentCollectionInProgress false, the first branch is skipped and the third cancels and
 * pops S_WEB. It runs in a coroutine launched per back press, and cancelling that job during the
 * wait abandons the check.
 */
private suspend fun handleOnBackPressedAction(
    actionHandler: (RedPayAction) -> Unit,
    navController: NavController,
    redPayState: State<RedPayState>) {

    // Read once, so a state change during the await below does not change which branch runs.
    val currentRedPayState = redPayState.value

    // Payment Collection Flow.
    if(currentRedPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress == true){
        // Kept in a local so that the deferred of this exact action instance is the one awaited
        // below.
        val onBackPressActionDebounce = WebPaymentAction.OnBackPressAction()
        actionHandler.invoke(onBackPressActionDebounce)
        // Wait up to 300 ms for the web payment screen to answer; a timeout gives null.
        val canGoBack = withTimeoutOrNull(300L) {
            onBackPressActionDebounce.completableDeferred.await()
        }
        // Only an explicit false cancels the payment; true, or null from a timeout, leaves it
        // running with nothing more done.
        if (canGoBack == false) {
            actionHandler.invoke(
                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                    UserCancelledException()
                )
            )
        }
    }

    // Transaction Steps Flow
    else if(currentRedPayState.redPayUiState.destination == RedPayState.RedPayUiState.Destination.S_TRANSACTION_STEPS){
       // Only the exit confirmation dialog is shown; nothing is popped here.
       actionHandler (RedPayNavigateAction.ShowTransactionStepsExitConfirmationDialogAction)
    }

    else if(currentRedPayState.paymentCollectionInProgressState != null){
        actionHandler.invoke(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                UserCancelledException()
            )
        )
        // inclusive = true removes S_WEB itself along with every entry above it; if S_WEB is not
        // on the stack, nothing is popped.
        navController.popBackStack(route = RedPayState.RedPayUiState.Destination.S_WEB.name, inclusive = true)
    }
    else if(currentRedPayState.paymentCollectionCreateSessionState != null){
        // This branch and the next two only dispatch an abort; no navigation happens in them.
        actionHandler.invoke(RedPayAction.AbortAction.AbortCreatePaymentCollectionSessionAction)
    }
    else if(currentRedPayState.paymentCollectionPreCheckState != null){
        actionHandler.invoke(RedPayAction.AbortAction.AbortPaymentCollectionPreCheckAction)
    }
    else if(currentRedPayState.paymentCollectionInitialState?.inProgress == true){
        actionHandler.invoke(RedPayAction.AbortAction.AbortCurrentInitialPaymentCollectionProcessAction)
    }
    else{

        // On S_HOME the press becomes HandleBackPressAction. On any other route, including a null
        // current entry, it becomes InvokeBackPressAction, which the side effect turns into a real
        // system back.
        if(navController.currentBackStackEntry?.destination?.route == RedPayState.RedPayUiState.Destination.S_HOME.name){
            actionHandler.invoke(RedPayNavigateAction.BackAction.HandleBackPressAction)
        }
        else{
            actionHandler.invoke(RedPayNavigateAction.BackAction.InvokeBackPressAction)
        }
    }
}

/**
 * Emits no UI of its own. LocalContext must be an AppCompatActivity, or the cast below throws
 * during composition.
 */
@Composable
fun RedPayNavigationSideEffect(
    getState: () -> RedPayState,
    states: Flow<RedPayState>,
    dispatch: (Action) -> Unit,
    actionStates: Flow<ActionState.Always<out Action, RedPayState>>,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController,
    sheetState: ModalBottomSheetState,
    shouldDismissSheetOnTouchOutside: (shouldDismiss: Boolean) -> Unit
) {
    val context = LocalContext.current
    // getState() supplies the value until states emits; collection pauses while the lifecycle is
    // below STARTED.
    val state = states.collectAsStateWithLifecycle(getState())
    val activity = LocalContext.current as AppCompatActivity
    // Null when there is no owner; then forwarded backs and ForceCancelOngoingTransactionAction do
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Tied to this composition, so back jobs and sheet hides launched into it are cancelled when
    // the composable leaves.
    val scope = rememberCoroutineScope()

    // Kept out of the request-code map and passed straight to handleRedPayNavigateAction for
    // OpenSimplActivityAction.
    val simplLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dispatch(
                ProcessActivityResultAction.ProcessSimplActivityResultAction(
                    resultCode = result.resultCode,
                    data = result.data
                )
            )
        }

    // Rebuilt on every recomposition, but the collector below keeps the map from the first
    // composition because LaunchedEffect(Unit) never restarts; the launchers inside are
    // remembered, so they are the same objects.
    val activityResultLauncherMap = getMapOfActivityResults(dispatch, state.value)

    // first: whether the back handler intercepts back presses, second: whether a system back is pending
    var backHandlerEnabled by rememberSaveable { mutableStateOf(Pair(true, false)) }

    // Holds the latest back-handling coroutine so that the next OnBackPressedAction can cancel it;
    // plain remember, so it is lost on recreation.
    val backJob = remember { mutableStateOf<Job?>(null) }

    // Keyed on Unit, so it starts once and keeps navigateActions collected until the composable
    // leaves.
    LaunchedEffect(Unit) {
        // A back press off the home screen (handleOnBackPressedAction's InvokeBackPressAction) is taken
        // from navigateActions. It flips the flags so the pending-back block below runs with this handler switched off.
        navigateActions
            .filterIsInstance<RedPayNavigateAction.BackAction.InvokeBackPressAction>()
            .collect {
                backHandlerEnabled = Pair(false, true)
            }
    }

    // This effect exists only while a back is pending. Resetting the flag removes it from
    // composition, so the next InvokeBackPressAction enters it again and runs it again.
    if (backHandlerEnabled.second) {
        LaunchedEffect(Unit) {
            // BackHandler is disabled by now, so this back press skips it and reaches the next
            // callback (the nav host's pop, or the activity). If the handler were
            // still enabled, the press would loop back into OnBackPressedAction.
            backDispatcher?.onBackPressed()
            // Reset even when backDispatcher is null, so the handler is never left switched off.
            backHandlerEnabled = Pair(true, false)
        }
    }

    // Handle back press using BackHandler
    BackHandler(backHandlerEnabled.first) {
        // Only dispatches; the state checks run when this action comes back through actionStates
        // into handleRedPayNavigateAction.
        dispatch(RedPayNavigateAction.BackAction.OnBackPressedAction)
    }
    // flowOn moves the upstream map and filter to the default dispatcher, while collect runs in
    // this effect's context, where the NavController and launcher calls are made. Every action
    // state is seen, and only RedPayNavigateAction ones pass.
    LaunchedEffect(Unit) {
        actionStates.map { it.action }
            .filterIsInstance<RedPayNavigateAction>()
            .flowOn(dispatchers.default)
            .collect { navigateAction ->
                if (navigateAction is RedPayNavigateAction.InternationalWalletAction) {
                    // state.value is read when each action arrives, so the values passed are
                    // current; navController.graph.route arrives as routeName, and the callee
                    // passes it on as the country code.
                    handleWalletNavigationAction(
                        navigateAction,
                        context,
                        navController.graph.route,
                        dispatch,
                        // Another version's names: the callee takes the order id and the wallet screen name (GUESS: instrument name).
                        state.value.orderState?.orderId,
                        state.value.selectedPaymentInstrumentData?.instrumentName,
                        activityResultLauncherMap
                    )
                } else {
                    // Every other navigate action goes here, including OnBackPressedAction, with
                    // the State object itself rather than a snapshot, so later reads see newer
                    // values.
                    handleRedPayNavigateAction(
                        dispatch,
                        navController,
                        backDispatcher,
                        shouldDismissSheetOnTouchOutside,
                        scope,
                        activityResultLauncherMap,
                        activity,
                        context,
                        simplLauncher,
                        backJob,
                        state,
                        sheetState,
                        navigateAction
                    )
                }
            }
    }
}

/**
 * Registers the launchers for external payment apps, keyed by their request codes.
 */
@Composable
private fun getMapOfActivityResults(
    dispatch: (Action) -> Unit,
    state: RedPayState,
): Map<Int, ManagedActivityResultLauncher<Intent, ActivityResult>> {
    // A new map on each call, holding five keys. Only the launchers stored in it are remembered
    // across recompositions.
    val activityResultLauncherMap =
        HashMap<Int, ManagedActivityResultLauncher<Intent, ActivityResult>>()
    // The wallet result leads to the wallet status check for the state given to this composition.
    val openWallet = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        WalletActivityResultListener({ dispatch(it as Action) }, state)(result)
    }
    // The PhonePe and Amazon Pay listener outputs are cast to Action, which throws if they are any
    // other type.
    val openPhonePe = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        PhonePeActivityResultListener { dispatch(it as Action) }(result)
    }
    val openAmazonPay = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        AmazonPayActivityResultListener { dispatch(it as Action) }(result)
    }
    // CRED and UPI results are dispatched raw, as result code and data, with no parsing here.
    val openCredPay = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        dispatch(
            ProcessActivityResultAction.ProcessCredPayActivityResultAction(
                resultCode = result.resultCode,
                data = result.data
            )
        )
    }
    val openUpiApp = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        dispatch(
            ProcessActivityResultAction.ProcessUpiActivityResultAction(
                resultCode = result.resultCode,
                data = result.data
            )
        )
    }
    // handleRedPayNavigateAction and handleWalletNavigationAction look these integer keys up
    // directly, and 128 is also handed to the Amazon Pay intent builder, so changing a key here
    // needs the same change there.
    activityResultLauncherMap[164] = openPhonePe
    activityResultLauncherMap[128] = openAmazonPay
    activityResultLauncherMap[239] = openCredPay
    activityResultLauncherMap[192] = openUpiApp
    activityResultLauncherMap[75] = openWallet
    return activityResultLauncherMap
}

/**
 * Maps one navigate action to a navigation call, a launcher or an intent; any type not listed
 * falls to the empty else. Most screen branches navigate with an empty options block, so
 * launchSingleTop stays false and a repeated action pushes another copy of the destination.
 */
internal fun handleRedPayNavigateAction(
    dispatch: (Action) -> Unit,
    navController: NavController,
    backDispatcher: OnBackPressedDispatcher?,
    shouldDismissSheetOnTouchOutside: (Boolean) -> Unit,
    scope: CoroutineScope,
    activityResultLauncherMap: Map<Int, ManagedActivityResultLauncher<Intent, ActivityResult>>,
    activity: AppCompatActivity,
    context: Context,
    simplLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    backJob: MutableState<Job?>,
    latestState: State<RedPayState>,
    sheetState: ModalBottomSheetState,
    navigateAction: RedPayNavigateAction,
) {
    when (navigateAction) {
        is RedPayNavigateAction.BackAction.OnBackPressedAction -> {
            // Cancelling first keeps at most one check running; a new press during the 300 ms wait
            // abandons the earlier wait.
            backJob.value?.cancel()
            backJob.value = scope.launch {
                handleOnBackPressedAction(dispatch, navController, latestState)
            }
        }

        is RedPayNavigateAction.PopScreenBackStackAction -> {
            // The screen-name pop is dispatched before the nav pop, one for one.
            dispatch(RedPayUiAction.PopCurrentScreenNameAction)
            navController.popBackStack()
        }

        is RedPayAction.ForceCancelOngoingTransactionAction -> {
            // Goes through the dispatcher, so while BackHandler is enabled it catches this press
            // and dispatches OnBackPressedAction.
            backDispatcher?.onBackPressed()
        }

        is RedPayNavigateAction.DismissBottomSheetAction -> {
            // Outside-touch dismissal is turned back on and the hide is launched asynchronously,
            // while the pop below happens at once.
            shouldDismissSheetOnTouchOutside(true)
            scope.launch { sheetState.hide() }
            // Home is never popped; a null route does not equal S_HOME, so it does pop.
            if ((navController.currentDestination?.route
                    ?: "") != RedPayState.RedPayUiState.Destination.S_HOME.name
            ) {
                navController.popBackStack()
            }
        }

        is RedPayNavigateAction.DismissDialogAction -> {
            if ((navController.currentDestination?.route
                    ?: "") != RedPayState.RedPayUiState.Destination.S_HOME.name
            )
                navController.popBackStack()
        }

        is RedPayNavigateAction.GoToPaymentHomeScreenAction -> {
            // inclusive false removes everything above S_HOME and keeps S_HOME; if S_HOME is not
            // on the stack, nothing is popped.
            navController.popBackStack(RedPayState.RedPayUiState.Destination.S_HOME.name, false)
        }

        is RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_NOW.name) {}
        }

        is RedPayNavigateAction.ShowPayByAnyUPIDialogAction -> {
            // Arguments go in the route as a query string; for example, sectionID 3 gives
            // BS_PAY_BY_ANY_UPI?sectionID=3.
            val destination = buildString {
                append("?sectionID=" + navigateAction.sectionID)
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_BY_ANY_UPI.name + destination) {}
        }

        is RedPayNavigateAction.ShowOfflineVoucherConfirmationDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_NOW_OFFLINE.name) {}
        }

        is RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_VERIFY_USER_DOCUMENTS.name) {}
        }

        is RedPayNavigateAction.OpenKredivoInstallmentScreenAction -> {
            // kredivoData travels inside the route as Gson JSON in the data argument; the
            // registration branch below does the same.
            val json = Gson().toJson(navigateAction.kredivoData)
            val destination = buildString {
                append("?data=$json")
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.KREDIVO_INSTALLMENTS.name + destination) {}
        }

        is RedPayNavigateAction.OpenKredivoRegistrationScreenAction -> {
            val json = Gson().toJson(navigateAction.kredivoData)
            val destination = buildString {
                append("?data=$json")
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.KREDIVO_REGISTRATION.name + destination) {}
        }

        is RedPayNavigateAction.ShowLinkWalletDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_LINK_WALLET.name) {}
        }

        is RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PHONE_VERIFICATION.name) {}
        }

        is RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_DISABLED.name) {}
        }

        is RedPayNavigateAction.OpenVerifyOTPScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_VERIFY_OTP.name) {}
        }

        is RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_NOW_AT_BANK_OR_STORE.name) {}
        }

        is RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction -> {
            // Builds ?title=…&amount=…&buttonText=… and adds &items only when the list is non-null
            // and non-empty; for example, items [A, B] adds &items=A,B.
            val destination = buildString {
                append("?title=" + navigateAction.title)
                append("&amount=" + navigateAction.amount)
                append("&buttonText=" + navigateAction.buttonText)
                if (navigateAction.items.orEmpty().isNotEmpty()) {
                    append("&items=" + navigateAction.items?.joinToString(","))
                }
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_PAY_AT_BUS.name + destination) {
            }
        }

        is RedPayNavigateAction.ShowGenericBottomSheetAction -> {
            // append returns the builder, so the chain adds all three arguments; a null field is
            // written as the text null, because it is concatenated into a String.
            val destination = buildString {
                append("?amount=" + navigateAction.amount)
                    .append("&bottomImage=" + navigateAction.bottomImageURL)
                    .append("&subTitle=" + navigateAction.subTitle)
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_GENERIC_INFO.name + destination) {}
        }

        is RedPayNavigateAction.OpenAdditionalFieldsInputScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_ADDITIONAL_FIELDS_INPUT.name) {}
        }

        is RedPayNavigateAction.ShowTimeoutDialogAction -> {
            // The keyboard is hidden before the timeout sheet opens.
            dispatch(RedPayUiAction.HideKeyboardAction)
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_TIME_OUT.name) {}
        }

        is RedPayNavigateAction.OpenAddUpiScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_ADD_UPI.name) {}
        }

        is RedPayNavigateAction.OpenNetBankingScreenAction -> {
            // Net banking and the PSE bank transfer below both open the same S_SECTION_INSTRUMENTS
            // route with no arguments.
            navController.navigate(RedPayState.RedPayUiState.Destination.S_SECTION_INSTRUMENTS.name) {}
        }

        is RedPayNavigateAction.OpenBankTransferPseScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_SECTION_INSTRUMENTS.name) {}
        }

        is RedPayNavigateAction.OpenAddCardScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_ADD_CARD.name) {}
        }

        is RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_WEB.name) {}
        }

        is RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction -> {
            // inclusive true removes S_WEB and everything above it.
            navController.popBackStack(RedPayState.RedPayUiState.Destination.S_WEB.name, true)
            return
        }

        is RedPayNavigateAction.OpenTransactionStepsScreenAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.S_TRANSACTION_STEPS.name) {}
        }

        is RedPayNavigateAction.CloseTransactionStepsScreenAction -> {
            navController.popBackStack(
                RedPayState.RedPayUiState.Destination.S_TRANSACTION_STEPS.name,
                true
            )
            return
        }

        is RedPayNavigateAction.ShowSavedCardInputDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_SAVED_CARD.name) {}
        }

        is RedPayNavigateAction.ShowWhatIsCvvDialogAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_WHAT_IS_CVV.name) {}
        }

        is RedPayNavigateAction.ShowRbiNudgeAction -> navController.navigate(
            RedPayState.RedPayUiState.Destination.BS_RBI_NUDGE.name
        ) {}

        is PhonePeAction.OpenPhonePeSdkAction -> {
            // Its result returns through the PhonePe listener registered under 164.
            activityResultLauncherMap[164]?.launch(navigateAction.intent)
        }

        is RedPayNavigateAction.ShowUpiPaymentProgressAction -> {
            navController.navigate(RedPayState.RedPayUiState.Destination.BS_UPI_PROGRESS.name) {}
        }

        is RedPayNavigateAction.ShowWebExitConfirmationDialogAction -> navController.navigate(
            RedPayState.RedPayUiState.Destination.D_WEB_EXIT_CONFIRMATION.name
        ) {}

        is RedPayNavigateAction.ShowTransactionStepsExitConfirmationDialogAction -> navController.navigate(
            RedPayState.RedPayUiState.Destination.D_TRANSACTION_STEPS_EXIT_CONFIRMATION.name
        ) {}

        is RedPayNavigateAction.OpenUpiAppAction -> {
            // The intent targets the named package with the URL as data and sets no action; its
            // result comes back as ProcessUpiActivityResultAction.
            val intent = Intent()
            intent.setPackage(navigateAction.appPackageName)
            intent.data = Uri.parse(navigateAction.url)
            activityResultLauncherMap[192]?.launch(intent)
        }

        is GooglePayAction.OpenGooglePayAction -> {
            // Google Pay opens through its communicator with the activity and request code 188,
            // not through a launcher from the map.
            navigateAction.googlePayCommunicator.openGooglePay(
                activity,
                navigateAction.input,
                188
            )
        }

        is AmazonPayAction.OpenAmazonPayAction -> {
            // 128 is passed to the intent builder and is also the key of the launcher that starts
            // the intent.
            val amazonPayLaunchIntent = navigateAction.amazonPayCommunicator.getIntent(
                activity,
                128,
                navigateAction.forWalletLinking,
                navigateAction.orderId,
                navigateAction.transactionId,
                navigateAction.payUrl
            )
            activityResultLauncherMap[128]?.launch(
                amazonPayLaunchIntent
            )
        }

        is RedPayNavigateAction.OpenCredAppAction -> {
            // CRED opens as an ACTION_VIEW of the given URL; its result is dispatched as
            // ProcessCredPayActivityResultAction.
            val urinstance = Uri.parse(navigateAction.intentUrl)
            val intent = Intent(Intent.ACTION_VIEW, urinstance)
            activityResultLauncherMap[239]?.launch(intent)
        }

        is RedPayNavigateAction.WebPaymentScreenAction.OpenExternalPaymentAppAction -> {
            // Only URIs containing shopeeid are handled; any other URI, or a null one, is ignored.
            // The web screen close is dispatched before the app opens. If the helper throws
            // ActivityNotFoundException, the error action carries the URI and the web payment
            // data.
            if (navigateAction.uri?.toString()?.contains("shopeeid") == true) {
                dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                try {
                    NavigationHelper.navigateToShopePayAppDirectly(
                        context,
                        latestState.value.input?.countryIsoCode ?: "",
                        navigateAction.uri!!,
                        dispatch,
                        activityResultLauncherMap[226]
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    dispatch(
                        RedPayNavigateAction.WebPaymentScreenAction.ErrorOpeningExternalPaymentAppAction(
                            navigateAction.uri!!,
                            navigateAction.webPaymentData,
                            activityNotFoundException
                        )
                    )
                }
            }
        }

        is RedPayNavigateAction.OpenExternalAppAction -> {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(navigateAction.intentUrl)
                intent.setPackage(navigateAction.appPackageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // resolveActivity is checked first, so with no matching app nothing starts;
                // FLAG_ACTIVITY_NEW_TASK starts the app in a new task.
                if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(
                    intent
                )
            } catch (e: ActivityNotFoundException) {
                // No app can handle the intent; nothing is opened.
            }
        }

        is RedPayNavigateAction.OpenPlayStoreAction -> {
            val appPackageName = navigateAction.appPackageName
            val appUri =
                Uri.parse("market://details?id=$appPackageName")
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, appUri))
            } catch (e: ActivityNotFoundException) {
                // No app can handle the intent; nothing is opened.
            }
        }

        is RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction -> navController.navigate(
            RedPayState.RedPayUiState.Destination.BS_WALLET_LINK_WITH_PHONE.name
        ) {}

        is RedPayNavigateAction.OpenWebViewAction -> {
            // Both URLs are encoded so that their own ? and & do not split the route's query;
            // isForWalletLinking is written as true or false.
            val destination = buildString {
                append("?redirectionUrl=" + Uri.encode(navigateAction.redirectionUrl))
                append("&sUrl=" + Uri.encode(navigateAction.sUrl))
                append("&isForWalletLinking=" + navigateAction.isForWalletLinking)
            }
            navController.navigate(RedPayState.RedPayUiState.Destination.S_NATIVE_WEB.name + destination) {}
        }

        is RedPayNavigateAction.OpenSimplActivityAction -> {
            // Starts SimplActivity with url and orderId extras; its result becomes
            // ProcessSimplActivityResultAction through simplLauncher.
            val intent = Intent(activity, SimplActivity::class.java)
            intent.putExtra("url", navigateAction.url)
            intent.putExtra("orderId", navigateAction.orderId)
            simplLauncher.launch(intent)
        }
        else -> {}
    }
}

/**
 * Opens the wallet chosen by one of four branches through NavigationHelper. Boost, GoPay and
 * ShopeePay are handed the launcher under key 75, whose result goes to
 * WalletActivityResultListener; TNG gets only its payment URL and then updates the state itself.
 */
internal fun handleWalletNavigationAction(
    navigateAction: RedPayNavigateAction.InternationalWalletAction,
    context: Context,
    routeName: String?,
    dispatch: (Action) -> Unit,
    zenditSupportedValue: String?,
    shopeeDeeplinkValue: String?,
    activityResultLauncherMap: Map<Int, ManagedActivityResultLauncher<Intent, ActivityResult>>,
) {
    when (navigateAction) {
        is RedPayNavigateAction.InternationalWalletAction.OpenBoostWalletIntent -> {
            try {
                NavigationHelper.navigateToBoostAppOrWeb(
                    isBoostAppFlowEnabled = navigateAction.isBoostAppFlowEnabled,
                    isBoostAppWebOnlyFlowEnabled = navigateAction.isBoostOnlyWebViewEnabled,
                    paasFormPostResponse = navigateAction.paasFormPostResponse,
                    context = context,
                    countryIsoCode = routeName.orEmpty(),
                    dispatch = dispatch,
                    activityResult = activityResultLauncherMap[75]!!
                )
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        is RedPayNavigateAction.InternationalWalletAction.OpenGoPayWalletIntent -> {
            NavigationHelper.navigateToGoPayWallet(
                navigateAction.paasFormPostResponse,
                context,
                dispatch,
                activityResultLauncherMap[75]!!
            )
        }

        is RedPayNavigateAction.InternationalWalletAction.OpenShopeePayIntent -> {
            NavigationHelper.navigateToShopeePayIntentCheckingZenditFlow(
                context,
                routeName.orEmpty(),
                navigateAction.paasFormPostResponse,
                dispatch,
                zenditSupportedValue,
                activityResultLauncherMap[75]!!
            )
        }

        is RedPayNavigateAction.InternationalWalletAction.OpenTNGWalletIntent -> {
            NavigationHelper.navigateToTNGWalletIntent(
                navigateAction.paasFormPostResponse.paymentUrl,
                dispatch,
                context
            )
            // Subscribes to transaction messages only when a token is present; the progress
            // message and screen name below are dispatched either way, after the helper returns.
            val token = navigateAction.token
            if (token != null) {
                dispatch(
                    RedPayPubSubAction.SubscribeAction(
                        orderId = zenditSupportedValue!!,
                        token = token,
                        pubSubMessageType = PubSubMessageType.TRANSACTION
                    )
                )
            }
            dispatch(
                RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = true,
                    text = context.getString(R.string.pub_sub_payment_wait)
                )
            )
            dispatch(
                RedPayUiAction.UpdateScreenNameAction(
                    name = shopeeDeeplinkValue ?: context.getString(R.string.redbus_wallet_view_text)
                )
            )
        }
    }
}
