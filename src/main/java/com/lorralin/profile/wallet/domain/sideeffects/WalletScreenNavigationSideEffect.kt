/*
 * Turns navigation actions for the wallet screen into NavController moves, activity launches and
 * bottom sheet changes. One composable-scoped effect collects the flow once and keeps a timestamp
 * to throttle cash-info requests. The login flow goes through the supplied result launcher so its
 * result returns to the caller.
 */
package com.lorralin.profile.wallet.domain.sideeffects

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.profile.R
import com.lorralin.profile.referAndEarn.ui.ReferAndEarnActivity
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions
import com.lorralin.profile.webViewer.WebViewActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Composable
fun WalletScreenNavigationSideEffect(
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController,
    bottomSheetState: ModalBottomSheetState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The effect lambda captures this variable from the first composition and keeps using it, so
    // the throttle state lives as long as the effect.
    var lastCashInfoOpenTime = 0L
    LaunchedEffect(Unit) {
        navigateActions.flowOn(dispatchers.default).collect { action ->
            val currentTime = System.currentTimeMillis()
            // Ignore repeated cash info requests arriving within 750 ms
            val isNavigate =
                lastCashInfoOpenTime == 0L || currentTime - lastCashInfoOpenTime >= 750
            // The throttle is measured from the latest cash-info request, not the last accepted
            // one: requests at 0, 500 and 1000 ms open only once, because 500 and 1000 are each
            // under 750 ms after the previous request.
            when (action) {
                is WalletNavigationActions.OpenWalletScreen -> {
                    // Removing the logged-out screen inclusively means Back from the wallet does
                    // not return to it.
                    navController.navigate(
                        "WALLET_SCREEN"
                    ) { popUpTo("WALLET_LOGGED_OUT_SCREEN") { inclusive = true } }
                }

                is WalletNavigationActions.OpenFAQWebView -> {
                    val url = MemCache.getCountryServerConfiguration().urlConfig.walletFaqUrl
                    Intent(context, WebViewActivity::class.java).apply {
                        putExtra("TITLE", context.getString(R.string.wallet_faq_text))
                        putExtra("URL", url)
                        context.startActivity(this)
                    }
                }

                is WalletNavigationActions.OpenCashInfoBottomSheet -> {
                    // The time is stored before the check, so a skipped request still restarts the
                    // 750 ms window.
                    lastCashInfoOpenTime = System.currentTimeMillis()
                    if (isNavigate)
                        navController.navigate("CASH_INFO_BS")
                }

                is WalletNavigationActions.CloseCashInfoBottomSheet -> {
                    // hide() suspends while the sheet animates, so it runs in a separate coroutine
                    // and the back-stack pop below does not wait for it.
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                    // Popping only when the sheet is the current destination keeps a close request
                    // from removing some other screen.
                    if (navController.currentDestination?.route == "CASH_INFO_BS")
                        navController.popBackStack()
                }

                is WalletNavigationActions.OpenContextualLoginActivity -> {
                    val intent = AppCommunicatorHelper.authCommunicatorInstance.getLoginIntent(
                        context,
                    ).apply {
                        // REORDER_TO_FRONT brings an existing login activity in the task forward
                        // instead of stacking a new copy.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra(
                            "isDeferredOtpEnabled",
                            MemCache.getFeatureConfig().isDeferredOtpEnabled
                        )
                        putExtra("showFullScreenLogin", true)
                        putExtra("featureId", 6)
                    }
                    // Launching through the launcher, not startActivity, sends the login result
                    // back to the composable that owns it.
                    launcher.launch(intent)
                }

                is WalletNavigationActions.OpenReferAndEarnScreen -> {
                    // No result is expected here, so a plain startActivity is used.
                    val intent = Intent(context, ReferAndEarnActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
    }
}
