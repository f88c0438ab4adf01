/*
 * Sends the user to an external wallet app, an in-app web view or a store page to finish a
 * payment. Every app launch goes through launchPaymentIntent, which builds an ACTION_VIEW intent
 * for a URL, optionally pinned to one package, and starts it through the given result launcher or
 * directly through the context. If launching is not allowed or throws, it shows a toast and
 * dispatches the return to the payment home screen, so callers don't handle that failure
 * themselves. The wallet methods choose between a launch and a dispatched action based on whether
 * the target package is installed and on the flags they receive.
 */
package com.lorralin.redpay.corev2.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.utilities.PackageUtils

@StabilityInferred(parameters = 0)
object NavigationHelper {
    fun launchPaymentIntent(
        url: String,
        packageName: String?,
        shouldLaunch: Boolean,
        context: Context,
        dispatch: (Action) -> Unit,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    ) {
        if (shouldLaunch) {
            // Starting the intent throws, for example ActivityNotFoundException, when no installed
            // app handles the URL or the pinned package is absent; the catch turns that into the
            // toast and home-screen fallback.
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    // setPackage limits resolution to that one package, while a null package lets
                    // the system pick any handler for the URL.
                    packageName?.let { setPackage(it) }
                }

                // Without a result launcher the intent is started directly
                launcher?.launch(intent) ?: ContextCompat.startActivity(
                    context,
                    intent,
                    null
                )
            } catch (e: Exception) {
                Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
                dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
            }
        } else {
            // Callers pass shouldLaunch = false when the target app is missing, as
            // navigateToGoPayWallet does, so the user gets the same fallback as for a failed
            // launch.
            Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
            dispatch(RedPayNavigateAction.GoToPaymentHomeScreenAction)
        }
    }

    /**
     * True only for instrument id 215; null or any other id gives false.
     */
    fun isPaasAPiFlowEnabled(instrumentId: Int?): Boolean {
        return instrumentId == 215
    }

    /**
     * With the app installed and isBoostAppFlowEnabled true, sdkUrl is launched inside the
     * hard-coded package; otherwise, if the web-only flag is set, paymentUrl opens in a web view,
     * and sUrl is passed along with it.
     */
    fun navigateToBoostAppOrWeb(
        isBoostAppFlowEnabled: Boolean,
        isBoostAppWebOnlyFlowEnabled: Boolean,
        paasFormPostResponse: PaasFormPostResponse,
        context: Context,
        countryIsoCode: String,
        dispatch: (Action) -> Unit,
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // One install check feeds both the first branch and the fallback branch below.
        val isIntentAvailable: Boolean = PackageUtils.isApplicationInstalled(context, "my.com.myboost")
        if (isIntentAvailable && isBoostAppFlowEnabled) {
            launchPaymentIntent(
                url = paasFormPostResponse.sdkUrl,
                packageName = "my.com.myboost",
                shouldLaunch = true,
                context = context,
                dispatch = dispatch,
                launcher = activityResult
            )

        } else if (isBoostAppWebOnlyFlowEnabled) {
            dispatch(
                RedPayNavigateAction.OpenWebViewAction(
                    redirectionUrl = paasFormPostResponse.paymentUrl,
                    sUrl = paasFormPostResponse.sUrl,
                )
            )

        } else if (!isBoostAppFlowEnabled) {
            // Reached only when both flags are false. Example: the app is installed, so it is
            // still launched; if it is absent, the web view opens. When the app flow is on, the
            // app is absent and web-only is off, no branch runs and nothing is dispatched.
            if (isIntentAvailable) {
                launchPaymentIntent(
                    url = paasFormPostResponse.sdkUrl,
                    packageName = "my.com.myboost",
                    shouldLaunch = true,
                    context = context,
                    dispatch = dispatch,
                    launcher = activityResult,
                )
            } else {
                dispatch(
                    RedPayNavigateAction.OpenWebViewAction(
                        redirectionUrl = paasFormPostResponse.paymentUrl,
                        sUrl = paasFormPostResponse.sUrl,
                    )
                )
            }
        }
    }

    fun navigateToGoPayWallet(
        paasFormPostResponse: PaasFormPostResponse,
        context: Context,
        dispatch: (Action) -> Unit,
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // shouldLaunch mirrors this check, so a missing app leads to the toast and home-screen
        // fallback, not a store page; paymentUrl, not sdkUrl, becomes the intent's data.
        val isIntentAvailable: Boolean = PackageUtils.isApplicationInstalled(context, "com.gojek.app")

        launchPaymentIntent(
            url = paasFormPostResponse.paymentUrl,
            packageName = "com.gojek.app",
            shouldLaunch = isIntentAvailable,
            context = context,
            dispatch = dispatch,
            launcher = activityResult
        )
    }

    fun navigateToShopePayAppDirectly(
        context: Context,
        countryIsoCode: String,
        uri: Uri,
        dispatch: (Action) -> Unit,
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>?
    ) {
        // No install check is made here; the package depends on the country code, and a null
        // launcher makes launchPaymentIntent start the activity through the context.
        val packageName = PackageUtils.getShopeeAppPackage(countryIsoCode)
        launchPaymentIntent(
            url = uri.toString(),
            packageName = packageName,
            shouldLaunch = true,
            context = context,
            dispatch = dispatch,
            launcher = activityResult
        )
    }


    fun navigateToShopeePayIntentCheckingZenditFlow(
        context: Context,
        countryIsoCode: String,
        paasFormPostResponse: PaasFormPostResponse,
        dispatch: (Action) -> Unit,
        orderId: String?,
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // The same country-based package name is used for the install check, the pinned intent and
        // the store redirect.
        val packageName = PackageUtils.getShopeeAppPackage(countryIsoCode)
        val isIntentAvailable: Boolean = PackageUtils.isApplicationInstalled(context, packageName)
        if (isIntentAvailable) {
            // startsWith("http") matches both http and https, so web URLs open in the native web
            // view and any other scheme is launched as an app intent.
            if (Uri.parse(paasFormPostResponse.paymentUrl).scheme!!.startsWith("http")) {
                // A null orderId becomes an empty string, and amount and endUrls are left empty.
                val data = WebPaymentData(
                    orderId = orderId ?: "",
                    url = paasFormPostResponse.paymentUrl,
                    amount = "",
                    endUrls = emptyList(),
                    "",
                    null,
                    paasFormPostResponse.paymentUrl,
                )
                dispatch(RedPayNavigateAction.OpenNativeWebViewAction(data))
            } else {
                launchPaymentIntent(
                    url = paasFormPostResponse.paymentUrl,
                    packageName = packageName,
                    shouldLaunch = true,
                    context = context,
                    dispatch = dispatch,
                    launcher = activityResult
                )
            }
        } else {
            // A null package name dispatches nothing; otherwise an OpenPlayStoreAction carrying
            // that package is dispatched.
            packageName?.let { RedPayNavigateAction.OpenPlayStoreAction(it) }
                ?.let { dispatch(it) }
        }
    }
    fun navigateToTNGWalletIntent(
        paymentUrl: String,
        dispatch: (Action) -> Unit,
        context: Context,
    ) {
        // With no package and no launcher, any app that handles the URL may open it, and the
        // activity starts through the context, so no ActivityResult comes back to the caller.
        launchPaymentIntent(
            url = paymentUrl,
            packageName = null,
            shouldLaunch = true,
            context = context,
            dispatch = dispatch
        )
    }
}
