/*
 * Connects the RedPay action streams to Compose navigation, bottom sheets, back presses and
 * external payment apps. The composable collects every action-state pair and hands each
 * RedPayNavigateAction to handleRedPayNavigateAction. That function turns each action into
 * NavController calls, activity launches or further dispatched actions. Four activity-result
 * launchers are created during composition and passed down, so results from external apps come
 * back as dispatched actions. Back presses use a small shared flag pair that switches between
 * consuming a press in the BackHandler and forwarding one press to the platform dispatcher.
 */
package com.lorralin.redpay.core.domain.sideeffects

import android.content.ActivityNotFoundException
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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.GooglePayAction
import com.lorralin.redpay.foundation.entities.actions.PhonePeAction
import com.lorralin.redpay.foundation.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction.WebPaymentScreenAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.RedPayUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Every LaunchedEffect here is keyed on Unit, so it keeps the navController, dispatch and
 * launchers it first captured for as long as it stays in the composition. Changing these
 * parameters later does not restart the collectors.
 */
@Composable
internal fun RedPayNavigationSideEffect(
    getState: () -> RedPayState,
    states: Flow<RedPayState>,
    dispatch: (Action) -> Unit,
    actionStates: Flow<ActionState.Always<Action, RedPayState>>,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController,
    sheetState: ModalBottomSheetState
) {

    // Seeded with getState() so a current state exists before the flow emits; collection pauses
    // while the lifecycle is below started.
    val redPayState = states.collectAsStateWithLifecycle(getState())
    // Requires the host context to be an AppCompatActivity itself; any other context makes this
    // cast throw.
    val activity = LocalContext.current as AppCompatActivity
    // May be null when no owner is provided; then forwarded back presses and
    // ForceCancelOngoingTransactionAction do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val coroutineScope = rememberCoroutineScope()

    // Each launcher turns its activity result into a dispatched action, so results from external
    // apps re-enter the same action pipeline as everything else; this one forwards only the result
    // code.
    val phonePeActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            dispatch(PhonePeAction.CheckPhonePeTransactionStatusAction(activityResult.resultCode))
        }

    // Forwards both result code and returned Intent so the result can be read from the data.
    val amazonPayActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            dispatch(
                AmazonPayAction.ProcessAmazonPayIntentResultAction(
                    activityResult.resultCode, activityResult.data
                )
            )
        }

    val credPayActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            dispatch(
                ProcessActivityResultAction.ProcessCredPayActivityResultAction(
                    activityResult.resultCode, activityResult.data
                )
            )
        }

    val upiActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            dispatch(
                ProcessActivityResultAction.ProcessUpiActivityResultAction(
                    activityResult.resultCode, activityResult.data
                )
            )
        }

    // first: BackHandler is enabled, second: a back press is to be passed on to the dispatcher
    val backHandlerEnabled = rememberSaveable {
        mutableStateOf(
            Pair(
                first = true, second = false
            )
        )
    }

    // Holds the pending back-press coroutine so a newer press can cancel one that has not run yet;
    // remember, not rememberSaveable, because a Job cannot be saved.
    val backPressJob = remember {
        mutableStateOf<Job?>(null)
    }

    LaunchedEffect(key1 = Unit) {
        // Only BackAction subtypes are handled here; each one other than OnBackPressedAction arms
        // a single forwarded back press.
        navigateActions.filterIsInstance<RedPayNavigateAction.BackAction>().collect {
            if (it !is RedPayNavigateAction.BackAction.OnBackPressedAction) {
                // Lets the next back press reach the dispatcher instead of the BackHandler
                backHandlerEnabled.value = Pair(first = false, second = true)
            }
        }
    }

    // While the pair is (false, true), the same composition also passes enabled = false to the
    // BackHandler below, so the forwarded press passes it by instead of coming back as
    // OnBackPressedAction.
    if (backHandlerEnabled.value.second) {
        // Because this effect sits inside the if, it leaves the composition once the pair resets
        // and runs again the next time a BackAction arms it.
        LaunchedEffect(key1 = Unit) {
            onBackPressedDispatcher?.onBackPressed()
            // Restores interception right after the single forwarded press, so later presses are
            // consumed by the BackHandler again.
            backHandlerEnabled.value = Pair(first = true, second = false)
        }
    }

    // While enabled, every system back press is consumed here and becomes a dispatched action, so
    // popping happens only through handleRedPayNavigateAction.
    BackHandler(enabled = backHandlerEnabled.value.first) {
        dispatch(RedPayNavigateAction.BackAction.OnBackPressedAction)
    }

    LaunchedEffect(key1 = Unit) {
        // flowOn moves only the upstream to the io dispatcher; this collect block still runs in
        // the LaunchedEffect context, where the NavController and launchers are called.
        actionStates
            .flowOn(dispatchers.io)
            .collect { actionState ->
                val action = actionState.action
                // Actions of any other type pass through without effect.
                if (action is RedPayNavigateAction) {
                    handleRedPayNavigateAction(
                        dispatch = dispatch,
                        controller = navController,
                        dispatcher = onBackPressedDispatcher,
                        scope = coroutineScope,
                        googlePayActivityLauncher = phonePeActivityLauncher,
                        upiActivityLauncher = upiActivityLauncher,
                        activity = activity,
                        amazonPayActivityLauncher = amazonPayActivityLauncher,
                        credPayActivityLauncher = credPayActivityLauncher,
                        backPressJob = backPressJob,
                        redPayState = redPayState,
                        sheetState = sheetState,
                        action = action
                    )
                }
            }
    }
}

/**
 * At the start destination there is no previous entry, so a back press consumed by the BackHandler
 * has no effect here.
 */
private fun handleOnBackPressedAction(
    dispatch: (Action) -> Unit,
    controller: NavController,
    redPayState: State<RedPayState>
) {
    if (controller.previousBackStackEntry != null) {
        // The screen-name pop is dispatched before the NavController pop, so both stacks shrink by
        // one together.
        dispatch(RedPayUiAction.PopCurrentScreenNameAction)
        controller.popBackStack()
    }
}

/**
 * Maps one navigation action to a single effect: a NavController call, a sheet change, an activity
 * launch or a dispatched follow-up action. It must be called from a context where the
 * NavController may be used; the composable above calls it from its collector.
 */
internal fun handleRedPayNavigateAction(
    dispatch: (Action) -> Unit,
    controller: NavController,
    dispatcher: OnBackPressedDispatcher?,
    scope: CoroutineScope,
    googlePayActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    upiActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: AppCompatActivity,
    amazonPayActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    credPayActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    backPressJob: MutableState<Job?>,
    redPayState: State<RedPayState>,
    sheetState: ModalBottomSheetState,
    action: RedPayNavigateAction
) {
    when (action) {
        is RedPayNavigateAction.BackAction.OnBackPressedAction -> {
            // Cancelling before launching means rapid presses collapse: two OnBackPressedActions
            // arriving before the first coroutine is dispatched cancel the first, so only one pop
            // happens.
            backPressJob.value?.cancel()
            backPressJob.value = scope.launch {
                handleOnBackPressedAction(dispatch, controller, redPayState)
            }
        }

        is RedPayNavigateAction.PopScreenBackStackAction -> {
            // Unlike handleOnBackPressedAction, this pops without checking for a previous entry.
            dispatch(RedPayUiAction.PopCurrentScreenNameAction)
            controller.popBackStack()
        }

        is RedPayAction.ForceCancelOngoingTransactionAction -> {
            // Goes through the platform callback chain like a real back press, so whichever
            // callbacks are enabled, including the BackHandler above, handle it.
            dispatcher?.onBackPressed()
        }

        is RedPayNavigateAction.DismissBottomSheetAction -> {
            // hide() suspends until the sheet animation ends, so it runs in its own coroutine and
            // this call returns at once.
            scope.launch {
                sheetState.hide()
            }
        }

        is RedPayNavigateAction.DismissDialogAction -> {
            // Removes only the top entry, which is the dialog when one is showing.
            controller.popBackStack()
        }

        is RedPayNavigateAction.GoToPaymentHomeScreenAction -> {
            // Keeps S_HOME and removes every entry above it; if S_HOME is not on the back stack,
            // nothing is popped.
            controller.popBackStack(
                route = RedPayUiState.Destination.S_HOME.name,
                inclusive = false,
                saveState = false
            )
        }

        is RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_PAY_NOW.name
        ) {
            // launchSingleTop stops a repeated request from stacking a second copy when the sheet
            // is already on top.
            launchSingleTop = true
            // popUpTo uses the route on top at call time, not inclusive, so that entry stays below
            // the new sheet; a destination without a route skips popUpTo.
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowOfflineVoucherConfirmationDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_PAY_NOW_OFFLINE.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowLinkWalletDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_LINK_WALLET.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_PHONE_VERIFICATION.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_PAY_DISABLED.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_PAY_NOW_AT_BANK_OR_STORE.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction -> {
            val deeplink = StringBuilder()
            deeplink.apply {
                // Text values are URI-encoded before they are appended. For example, title
                // "Pay", amount 100, buttonText "OK" and items [a, b] give the route
                // "BS_PAY_AT_BUS?title=Pay&amount=100&buttonText=OK&items=a%2Cb".
                append("?title=${Uri.encode(action.title)}")
                // amount is appended as is, without encoding, unlike the text fields.
                append("&amount=${action.amount}")
                append("&buttonText=${Uri.encode(action.buttonText)}")
                // Null and empty item lists both leave the items argument out of the route.
                if (action.items.isNullOrEmpty().not()) {
                    append("&items=${Uri.encode(action.items?.joinToString(","))}")
                }
                controller.navigate(
                    route = "${RedPayUiState.Destination.BS_PAY_AT_BUS.name}${deeplink}"
                ) {
                    launchSingleTop = true
                    controller.currentDestination?.route?.let { popUpTo(it) }
                }

            }
        }

        is RedPayNavigateAction.OpenAdditionalFieldsInputScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_ADDITIONAL_FIELDS_INPUT.name
        ) {
            // Full screens use launchSingleTop only, with no popUpTo, so the previous screen stays
            // beneath them.
            launchSingleTop = true
        }

        is RedPayNavigateAction.ShowTimeoutDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.D_TIME_OUT.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenAddUpiScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_ADD_UPI.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenNetBankingScreenAction, is RedPayNavigateAction.OpenBankTransferPseScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_SECTION_INSTRUMENTS.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenAddCardScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_ADD_CARD.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_VERIFY_USER_DOCUMENTS.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenVerifyOTPScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_VERIFY_OTP.name
        ) {
            launchSingleTop = true
        }

        is WebPaymentScreenAction.OpenWebPaymentScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_WEB.name
        ) {
            launchSingleTop = true
        }

        is WebPaymentScreenAction.CloseWebPaymentScreenAction -> controller.popBackStack(
            route = RedPayUiState.Destination.S_WEB.name,
            inclusive = true,
            saveState = false
        )

        is RedPayNavigateAction.OpenTransactionStepsScreenAction -> controller.navigate(
            route = RedPayUiState.Destination.S_TRANSACTION_STEPS.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.CloseTransactionStepsScreenAction -> controller.popBackStack(
            route = RedPayUiState.Destination.S_TRANSACTION_STEPS.name,
            inclusive = true,
            saveState = false
        )

        is RedPayNavigateAction.ShowSavedCardInputDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_SAVED_CARD.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowWhatIsCvvDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_WHAT_IS_CVV.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is RedPayNavigateAction.ShowRbiNudgeAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_RBI_NUDGE.name
        ) {
            launchSingleTop = true
            controller.currentDestination?.route?.let { popUpTo(it) }
        }

        is PhonePeAction.OpenPhonePeSdkAction -> action.run {
            googlePayActivityLauncher.launch(intent)
        }

        is RedPayNavigateAction.ShowUpiPaymentProgressAction -> controller.navigate(
            route = RedPayUiState.Destination.BS_UPI_PROGRESS.name
        ) {
            // The progress sheet is shown without popUpTo, unlike the other bottom sheets above.
            launchSingleTop = true
        }

        is RedPayNavigateAction.ShowWebExitConfirmationDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.D_WEB_EXIT_CONFIRMATION.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.ShowTransactionStepsExitConfirmationDialogAction -> controller.navigate(
            route = RedPayUiState.Destination.D_TRANSACTION_STEPS_EXIT_CONFIRMATION.name
        ) {
            launchSingleTop = true
        }

        is RedPayNavigateAction.OpenUpiAppAction -> action.run {
            val intent = Intent()
            // The package restricts resolution to that one app, and no action is set, so this
            // relies on the app at appPackageName handling the url data.
            intent.setPackage(appPackageName)
            intent.data = url.toUri()
            // The result returns through upiActivityLauncher as ProcessUpiActivityResultAction
            // with code and data.
            upiActivityLauncher.launch(intent)
        }

        is GooglePayAction.OpenGooglePayAction -> action.run {
            // No launcher created in this file is used here; the communicator receives the
            // activity, input and 188 directly.
            this.googlePayCommunicator.openGooglePay(activity, input, 188)
        }

        is AmazonPayAction.OpenAmazonPayAction -> action.run {
            // The intent comes from the communicator, and its result returns through
            // amazonPayActivityLauncher as ProcessAmazonPayIntentResultAction.
            amazonPayActivityLauncher.launch(
                amazonPayCommunicator.getIntent(
                    activity,
                    128,
                    forWalletLinking,
                    orderId,
                    transactionId,
                    payUrl
                )
            )
        }

        is RedPayNavigateAction.OpenCredAppAction -> action.run {
            // The string is parsed as is and opened with ACTION_VIEW; its result is delivered as
            // ProcessCredPayActivityResultAction.
            val uri = Uri.parse(intentUrl)
            credPayActivityLauncher.launch(Intent(Intent.ACTION_VIEW, uri))
        }

        is WebPaymentScreenAction.OpenExternalPaymentAppAction -> {
            try {
                Intent(Intent.ACTION_VIEW).let {
                    it.data = action.uri
                    // FLAG_ACTIVITY_NEW_TASK starts the external app in its own task instead of on
                    // top of this one.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(it)
                    // Runs only after startActivity returns without throwing, so the web screen is
                    // closed only when an app accepted the uri.
                    dispatch(WebPaymentScreenAction.CloseWebPaymentScreenAction)
                }

            } catch (exception: ActivityNotFoundException) {
                // On failure the web screen stays open, and the uri, web payment data and
                // exception are dispatched for handling elsewhere.
                dispatch(
                    WebPaymentScreenAction.ErrorOpeningExternalPaymentAppAction(
                        action.uri, action.webPaymentData, exception
                    )
                )
            }
        }

        is RedPayNavigateAction.OpenPlayStoreAction -> try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, "market://details?id=${action.appPackageName}".toUri()
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // No app on the device can open the store link.
        }

        is RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction -> {
            controller.navigate(
                route = RedPayUiState.Destination.BS_WALLET_LINK_WITH_PHONE.name
            ) {
                launchSingleTop = true
                controller.currentDestination?.route?.let { popUpTo(it) }
            }
        }

        is RedPayNavigateAction.OpenWebViewAction -> {
            val deeplink = StringBuilder()
            deeplink.apply {
                // For example, redirectionUrl "a b", sUrl "c" and an empty toast text give
                // "S_NATIVE_WEB?redirectionUrl=a%20b&sUrl=c".
                append("?redirectionUrl=${Uri.encode(action.redirectionUrl)}")
                append("&sUrl=${Uri.encode(action.sUrl)}")
                // An empty toast text leaves its argument out of the route. redirectionUrl and
                // sUrl are always present, URI-encoded.
                if (action.successToastText.isNotEmpty()) {
                    append("&successToastText=${Uri.encode(action.successToastText)}")
                }
                controller.navigate(
                    route = "${RedPayUiState.Destination.S_NATIVE_WEB.name}${deeplink}"
                ) {
                    // No popUpTo is used, so the screen that opened the web view stays beneath it.
                    launchSingleTop = true
                }
            }

        }
    }
}
