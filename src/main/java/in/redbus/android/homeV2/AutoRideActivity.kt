/*
 * Shows a Compose consent splash and then hands the screen over to an external SDK driven through
 * `HyperServices`. `onCreate` reads the terms and privacy URLs, the stored acceptance flag and any
 * auth and signature extras, then either shows `SplashScreen` or opens the SDK at once through
 * `LaunchedEffect`. `openNYSdk` takes its credentials from the intent extras or from a view model
 * fetch keyed by phone number; with neither, it starts login and retries from `onActivityResult`.
 * `initMobilitySDK` initiates the SDK, sends the process payload on `initiate_result`, and flips
 * two shared Compose states on `hide_loader` so the splash disappears.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.lorralin.core.utils.data.MemCache
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.namma_yatri.NammaYatriConfig
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AutoRideActivity : BaseActivityK() {
    private val viewModel: AutoRideViewModel by viewModels()
    /**
     * Assigned only in `initMobilitySDK`, so every use outside its own callback first checks
     * `hyperServiceInitialized`.
     */
    lateinit var hyperService: HyperServices
    /**
     * Sentinel for missing credentials; an extra whose value equals it is treated as absent by
     * `openNYSdk`.
     */
    private val notAvailable = "NA"
    private var authData = notAvailable
    private var signature = notAvailable
    private val hyperServiceInitialized get() = this::hyperService.isInitialized
    /**
     * These two states are fields so that `onActivityResult` and the Compose tree share the same
     * instances; the first hides the consent text and `callNYSDKState` being true removes
     * `SplashScreen`.
     */
    private val autoTncAcceptedState = mutableStateOf(false)
    private val callNYSDKState = mutableStateOf(false)

    /**
     * Builds a process request of the form `{requestId, service, payload: {ids, action, service,
     * environment, signatureAuthData: {signature, authData}}}`. On a `JSONException`, it returns
     * whatever fields were already put.
     */
    private fun getProcessPayload(authData: String, signature: String): JSONObject {
        val innerPayload = JSONObject()
        val processPayload = JSONObject()
        val signatureAuthData = JSONObject()
        try {
            // The cast selects the `put(String, Any)` overload; each call gets a new random
            // request id.
            processPayload.put("requestId", UUID.randomUUID() as Any)
            processPayload.put("service", "in.yatri.consumer")
            innerPayload.put("clientId", "redbus")
            innerPayload.put("merchantId", "redbus")
            innerPayload.put("action", "process")
            innerPayload.put("service", "in.yatri.consumer")
            innerPayload.put("environment", "production")
            signatureAuthData.put("signature", signature)
            signatureAuthData.put("authData", authData)
            innerPayload.put("signatureAuthData", signatureAuthData)
            processPayload.put("payload", innerPayload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return processPayload
    }

    /**
     * Each call creates a new `HyperServices` instance and replaces any earlier one. `callback`
     * runs only when the SDK reports `hide_loader`.
     */
    private fun initMobilitySDK(authData: String, signature: String, callback: (() -> Unit)?) {
        hyperService = HyperServices(this@AutoRideActivity)
        hyperService.initiate(
            NammaYatriConfig.initiatePayload,
            object : HyperPaymentsCallbackAdapter() {
                override fun onEvent(
                    jsonObject: JSONObject,
                    dortarixResponseHandler: DortarixResponseHandler
                ) {
                    // Processing is sent only after initiation reports back, so the order is
                    // always initiate, then process.
                    if (jsonObject.optString("event") == "initiate_result") {
                        hyperService.process(getProcessPayload(authData, signature))
                    }
                    if (jsonObject.optString("event") == "reboot") {
                        if (hyperServiceInitialized) {
                            hyperService.terminate()
                        }
                    }

                    // When signature auth or bundle load fails
                    if (jsonObject.optString("event") == "signature_auth_failed"
                        || jsonObject.optString("event") == "bundle_load_failed"
                    )
                        // Either failure ends the SDK and closes this screen.
                        terminate(true)

                    // At this point the SDK UI is ready; the callback sets both states to true,
                    // which removes the splash and hides consent.
                    if (jsonObject.optString("event") == "hide_loader") {
                        callback?.invoke()
                        BusEvents.gaOpenScreen("AutoRide")
                    }

                    if (jsonObject.optString("event") == "process_result") {
                        val innerPayload = jsonObject.optJSONObject("payload")
                        if (innerPayload != null) {
                            // `getString` throws if the payload has no `action` key, unlike the
                            // `optString` checks on the event.
                            if (innerPayload.getString("action") == "terminate") {
                                if (innerPayload.optBoolean("exit_app")) {
                                    terminate(true)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * `hyperService` is terminated only if it exists; closing the activity is left to the caller's
     * flag.
     */
    private fun terminate(finishActivity: Boolean) {
        if (hyperServiceInitialized) hyperService.terminate()
        if (finishActivity) finish()
    }

    private fun navigateToHome() {
        val intent = Intent(this, Navigator.getHomeScreenClass())
        // Clearing the task and starting a new one makes home the only activity left in the back
        // stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Credentials are tried in a fixed order: the extras read in `onCreate`, then a fetch by phone
     * number, then login.
     */
    fun openNYSdk(
        autoTncAccepted: MutableState<Boolean>,
        callNYSDK: MutableState<Boolean>
    ) {
        if (authData != notAvailable && signature != notAvailable) {
            initMobilitySDK(authData, signature, callback = {
                autoTncAccepted.value = true
                callNYSDK.value = true
            })
        } else {
            // Each non-null response the flow emits starts the SDK with that response's auth data
            // and signature.
            if (viewModel.phoneNumber.isNullOrEmpty().not()) {
                viewModel.getAutoAuthData(viewModel.phoneNumber.toString())
                lifecycleScope.launch {
                    viewModel.autoAuthPostFlow.collect { it ->
                        it?.let { response ->
                            initMobilitySDK(response.authData, response.signature, callback = {
                                autoTncAccepted.value = true
                                callNYSDK.value = true
                            })
                        }
                    }
                }
            } else {
                // The result comes back to `onActivityResult` under the same request code, where a
                // signed-in user re-enters this method.
                val intent =
                    AuthModuleHelper.authCommunicatorInstance.getLoginIntent(this)
                intent.putExtra("initiateWalletActivation", true)
                startActivityForResult(intent, 371)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 371) {
            // A cancelled login closes the screen. `RESULT_OK` without a signed-in user, or any
            // other result code, does nothing, and the splash stays.
            if (resultCode == RESULT_OK && AuthUtils.isUserSignedIn()) {
                openNYSdk(
                    autoTncAccepted = autoTncAcceptedState,
                    callNYSDK = callNYSDKState
                )
            } else if (resultCode == RESULT_CANCELED) {
                finish()
            }
        } else {
            // Results for any other request code belong to the SDK, so they are forwarded to it
            // once it exists.
            if (hyperServiceInitialized) {
                hyperService.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The SDK handles back first; if it returns false, the SDK is terminated and the screen
        // closes. Before the SDK starts, back just finishes.
        if (!hyperServiceInitialized) finish()
        else if (!hyperService.onBackPressed()) terminate(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tncUrl = MemCache.getURLConfig().autoTncUrl
        val privacyPolicyUrl = MemCache.getURLConfig().autoPrivacyPolicyUrl
        val isTncAccepted = SharedPreferenceManager.isAutoTncAccepted()
        autoTncAcceptedState.value = isTncAccepted
        // Missing extras fall back to the sentinel, so `openNYSdk` skips straight to fetching or
        // login.
        authData = intent.getStringExtra("auth") ?: notAvailable
        signature = intent.getStringExtra("signature") ?: notAvailable
        lifecycleScope.launch {
            // When the view model signals true, a generic error toast is shown and the app returns
            // to a fresh home task.
            viewModel.navigateToHomeFlow.collect { shouldNavigate ->
                if (shouldNavigate) {
                    val context = App.getContext()
                    Utils.showToast(context, resources.getString(R.string.oops_something_went_wrong))
                    navigateToHome()
                }
            }
        }

        setContent {
            val autoTncAccepted = autoTncAcceptedState
            val callNYSDK = callNYSDKState
            // The splash stays composed until `hide_loader` sets `callNYSDK`. Tapping proceed
            // stores acceptance before opening the SDK.
            if (callNYSDK.value.not()) {
                SplashScreen(
                    tncUrl,
                    privacyPolicyUrl,
                    hideConsent = autoTncAccepted.value,
                    onProceedClick = {
                        SharedPreferenceManager.setAutoTncAccepted(true)
                        openNYSdk(
                            autoTncAccepted = autoTncAccepted,
                            callNYSDK = callNYSDK
                        )
                    },
                    onDeniedClick = {
                        BusEvents.sendAutoGoBackClickEvent()
                        finish()
                    },
                    onTncClick = { url -> Navigator.openChromeTabs(this, url) }
                )
            }
            // Open the SDK directly when terms are already accepted or there are no terms links to show
            LaunchedEffect(Unit) {
                // `LaunchedEffect(Unit)` runs once when this content first composes. For example,
                // if `tncUrl` is null and `privacyPolicyUrl` is empty, the SDK opens without a tap
                // even when acceptance was never stored.
                if (isTncAccepted || (tncUrl.isNullOrEmpty() && privacyPolicyUrl.isNullOrEmpty())) {
                    openNYSdk(
                        autoTncAccepted = autoTncAccepted,
                        callNYSDK = callNYSDK
                    )
                }
            }
        }
    }
}
