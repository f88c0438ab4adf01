package `in`.redbus.android.namma_yatri

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import `in`.redbus.android.databinding.ItemAutoBookingsBinding
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class AutoRideFragment : Fragment() {

    /**
     * This starts true so the progress bar shows until the SDK sends hide_loader.
     */
    val loaderVisible: MutableState<Boolean> = mutableStateOf(true)
    lateinit var hyperService: HyperServices

    @Composable
    fun LoadingLayout(
        showLoaderState: MutableState<Boolean>,
        localContext: Context,
        composeView: ComposeView
    ) {
        val autoAuthSignature = NammaYatriConfig.autoAuthSignature
        // Without an auth signature the SDK is not started and only the instructions are shown.
        if (autoAuthSignature == null) {
            AutoRideInstructionsView(localContext)
        } else {
            AndroidViewBinding(
                factory = ItemAutoBookingsBinding::inflate
            ) {
                // Loader and container are shown one at a time; hide_loader flips the state, which
                // swaps them.
                progressBar.isVisible = showLoaderState.value
                autoContainer.isVisible = !showLoaderState.value

                val (authData, signature) = autoAuthSignature
                initMobilitySDK(authData, signature, autoContainer, composeView, localContext)
            }
        }
    }

    private fun initMobilitySDK(
        authData: String,
        signature: String,
        container: ViewGroup,
        composeView: ComposeView,
        localContext: Context
    ) {
        hyperService = HyperServices(requireActivity())
        hyperService.initiate(requireActivity(), container, NammaYatriConfig.initiatePayload, object : HyperPaymentsCallbackAdapter() {
            @Throws(JSONException::class)
            override fun onEvent(jsonObject: JSONObject, dortarixResponseHandler: DortarixResponseHandler) {
                val event: String =
                    jsonObject.optString("event")
                when (event) {
                    "hide_loader" -> {
                        loaderVisible.value = false
                    }

                    "signature_auth_failed",
                    "reboot",
                    "bundle_load_failed" -> {
                        terminate(composeView, localContext)
                    }

                    "initiate_result" -> {
                        // The process request goes out only after the SDK reports initiate_result,
                        // never straight after initiate.
                        hyperService.process(
                            requireActivity(),
                            container,
                            getDeepLinkProcessPayload(authData, signature)
                        )
                    }
                    "process_result" -> {
                        val innerPayload =
                            jsonObject.optJSONObject("payload")
                        if (innerPayload != null) {
                            val action = innerPayload.getString("action")
                            // optBoolean gives false when exit_app is absent, so a plain terminate
                            // action keeps the SDK open; getString throws if action is missing.
                            if (action == "terminate" && innerPayload.optBoolean("exit_app")) {
                                terminate(composeView, localContext)
                            }
                        }
                    }
                }
            }
        })
    }

    // Builds the process request that opens the rides screen of the mobility SDK
    private fun getDeepLinkProcessPayload(authData: String, signature: String): JSONObject {
        val innerPayload = JSONObject()
        val signatureAuthData = JSONObject()
        var innerParams = JSONObject()
        try {
            innerParams.put(
                "requestId",
                UUID.randomUUID()
            )
            innerParams.put("service", "in.yatri.consumer")
            innerPayload.put(
                "clientId",
                "redbus"
            )
            innerPayload.put("merchantId", "redbus")
            innerPayload.put("action", "process")
            innerPayload.put(
                "service",
                "in.yatri.consumer"
            )
            innerPayload.put(
                "view_param",
                "rides"
            )
            innerPayload.put(
                "deeplinkOptions", JSONObject().apply {
                    put("parent_view", true)
                    put("show_title", false)
                }
            )
            innerPayload.put(
                "environment",
                "production"
            )
            signatureAuthData.put("signature", signature)
            signatureAuthData.put(
                "authData",
                authData
            )
            innerPayload.put(
                "signatureAuthData",
                signatureAuthData
            )
            innerParams.put("payload", innerPayload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return innerParams
    }

    private fun terminate(composeView: ComposeView, localContext: Context) {
        // This guard keeps terminate from throwing when hyperService was never assigned.
        if (this::hyperService.isInitialized) {
            hyperService.terminate()
        }
        // Replacing the content drops the SDK container and shows the instructions screen instead.
        composeView.setContent {
            AutoRideInstructionsView(localContext)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This returns null when the fragment has no context.
        return context?.let {
            val view = ComposeView(it)
            view.setContent {
                val localContext = LocalContext.current
                LoadingLayout(loaderVisible, localContext, view)
            }
            return view
        }
    }
}
