/*
 * Composable that turns navigation actions into activity launches, each ending by finishing the
 * current screen. The LaunchedEffect is keyed on Unit, so the flow is collected once while the
 * composable stays in composition and is cancelled when it leaves. The SRP action starts the SRP
 * screen with city and date extras. The VelreNia action hands its tins and uuids to the core
 * communicator. The GFT action picks between two failure screens using feature flags and the
 * bus-pass flag. Other actions are ignored.
 */
package com.lorralin.feature.payment.statusCheck.domain.sideeffects

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
fun StatusCheckNavigationSideEffect(
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
) {
    val context = LocalContext.current
    // This cast throws a ClassCastException if the hosting context is not an AppCompatActivity, so
    // the composable must be hosted directly in one.
    val activity = LocalContext.current as AppCompatActivity
    LaunchedEffect(key1 = Unit) {
        // flowOn moves only the upstream emission to the default dispatcher. The collect block,
        // which starts activities, still runs in the LaunchedEffect's context.
        navigateActions.flowOn(dispatchers.default).collect { action ->

            when (action) {
                is StatusCheckNavigationAction.NavigateToSrpScreen -> {
                    // The SRP screen is launched only when both cities are present, but the
                    // current screen is finished in either case.
                    if (action.sourceCity != null && action.destinationCity != null) {
                        // The !! throws a NullPointerException if the communicator instance or the
                        // class name it returns is null.
                        val intent = Intent(
                            context,
                            AppCommunicatorHelper.coreCommunicatorInstance?.getSRPClassName()!!
                        )
                        action.sourceCity?.let { intent.putExtra("SOURCE", it) }
                        action.destinationCity?.let { intent.putExtra("DESTINATION", it) }
                        action.doj?.let { intent.putExtra("DOJ", it) }
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SRP instance in the task and
                        // clears the activities above it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    }
                    context.getActivity()?.finish()
                }

                is StatusCheckNavigationAction.NavigateToVelreNiaScreenAction -> {
                    // If the communicator instance is null, nothing is launched, yet the screen is
                    // still finished below.
                    AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(
                        activity,
                        VelreNiaV3LaunchInfo(
                            action.onwardTin,
                            true,
                            false,
                            AppUtils.getAppCountryISO(),
                            false,
                            false,
                            action.returnTin,
                            !action.returnTin.isNullOrEmpty(),
                            "payments",
                            action.instrumentName,
                            onwardUuid = action.onwardUuid,
                            returnUuid = action.returnUuid
                        )
                    )
                    context.getActivity()?.finish()
                }

                is StatusCheckNavigationAction.NavigateTOGFTScreenAction -> {
                    // The newer GFT screen needs both feature flags on and a non-bus-pass payment.
                    // Because of that, the "bus_pass_payment" extra set below is always false.
                    if (MemCache.getFeatureConfig().isGftV3Enabled
                        && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled
                        && !action.isBusPass
                    ) {
                        val intent = AppCommunicatorHelper.coreCommunicatorInstance?.getPaymentGFTActivity(activity)
                        intent?.apply {
                            // The polling extras come from the order status response and are null
                            // when that response or its pollingMeta is null.
                            putExtra("payment_failure_reference", action.orderId)
                            putExtra("payment_itemuid", action.orderStatusResponse?.onwardItemUuid)
                            putExtra("paymentStatus", "GFT_REBOOK")
                            putExtra("bus_pass_payment", action.isBusPass)
                            putExtra("is_poll", action.orderStatusResponse?.isVendorPollingRequired)
                            putExtra("total_interval", action.orderStatusResponse?.pollingMeta?.ttl)
                            putExtra("partial_interval", action.orderStatusResponse?.pollingMeta?.pi)
                            putParcelableArrayListExtra("passgengerData", null)
                        }
                        activity.startActivity(intent)
                        // The slide animation is applied right after startActivity, so it covers
                        // the transition into the new screen.
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        activity.finish()
                    } else {
                        // The fallback failure screen receives only the order reference and a
                        // fixed failure type of "GFT".
                        val intent = AppCommunicatorHelper.coreCommunicatorInstance?.getGFTIntent(activity)
                        intent?.putExtra("payment_failure_reference", action.orderId)
                        intent?.putExtra("payment_failure_type", "GFT")
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        activity.finish()
                    }
                }
            }
        }
    }
}
