/*
 * Shows the auto-ride booking screen. When NammaYatriConfig holds an auth signature, the fragment
 * starts the mobility SDK inside an inflated container; otherwise it shows static instructions. A
 * ComposeView built in onCreateView hosts LoadingLayout, which inflates ItemAutoBookingsBinding
 * and starts the SDK from the inflation factory. The SDK reports back through onEvent: it triggers
 * the process call after initiation, hides the loader by flipping the shared loaderVisible state,
 * or ends the session. Ending the session makes terminate stop the SDK and swap the ComposeView
 * content for the instructions.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R

class AutoRideFragment : Fragment() {

    /**
     * Shared between the SDK callback and the composed layout. It starts true so that the progress
     * bar shows until the SDK sends hide_loader, and each change recomposes the binding's update
     * block.
     */
    val loaderVisible: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Assigned only in initMobilitySDK, so it stays uninitialized when no auth signature exists;
     * every use checks isInitialized first.
     */
    lateinit var hyperService: HyperServices

    @Composable
    fun LoadingLayout(
        showLoaderState: MutableState<Boolean>,
        localContext: Context,
        composeView: ComposeView
    ) {
        val autoAuthSignature = NammaYatriConfig.autoAuthSignature
        // Without a signature the SDK cannot be authenticated, so only the instructions are
        // composed.
        if (autoAuthSignature == null) {
            AutoRideInstructionsView(localContext)
        } else {
            // The factory runs when the view is inflated and starts the SDK with the freshly
            // inflated autoContainer as its host, while the trailing block runs on each
            // recomposition.
            AndroidViewBinding(
                factory = { inflater, parent, attachToParent ->
                    ItemAutoBookingsBinding.inflate(inflater, parent, attachToParent).also {
                        val (authData, signature) = autoAuthSignature
                        initMobilitySDK(authData, signature, it.autoContainer, composeView, localContext)
                    }
                }
            ) {
                // Reading showLoaderState here subscribes this block, so hide_loader hides the
                // progress bar and reveals the SDK container.
                progressBar.isVisible = showLoaderState.value
                autoContainer.isVisible = !showLoaderState.value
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
        // Initiation is asynchronous: the deep-link process call waits for the initiate_result
        // event below and reuses the same activity and container.
        hyperService.initiate(requireActivity(), container, NammaYatriConfig.initiatePayload, object : HyperPaymentsCallbackAdapter() {
            @Throws(JSONException::class)
            override fun onEvent(jsonObject: JSONObject, dortarixResponseHandler: DortarixResponseHandler) {
                // Events that are missing or unknown match no branch and are ignored.
                val event: String =
                    jsonObject.optString("event")
                when (event) {
                    "hide_loader" -> {
                        loaderVisible.value = false
                    }

                    "signature_auth_failed",
                    "reboot",
                    "bundle_load_failed" -> {
                        // Any of these three events ends the session and falls back to the
                        // instructions screen.
                        terminate(composeView, localContext)
                    }

                    "initiate_result" -> {
                        // Each initiate_result builds a fresh payload, so each process call
                        // carries a new requestId.
                        hyperService.process(
                            requireActivity(),
                            container,
                            getDeepLinkProcessPayload(authData, signature)
                        )
                    }
                    "process_result" -> {
                        // optJSONObject yields null when payload is absent or not an object, which
                        // skips the check. getString, unlike the opt calls, throws JSONException
                        // when action is absent, and onEvent declares that exception.
                        val innerPayload =
                            jsonObject.optJSONObject("payload")
                        if (innerPayload != null) {
                            val action = innerPayload.getString("action")
                            // Only a terminate action with exit_app true closes the SDK.
                            // optBoolean treats a missing flag as false, so other terminate
                            // results leave it running.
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
        // Two levels are built: the outer object carries requestId, service and payload, and the
        // nested payload carries client, merchant, view, deeplink options, environment and the
        // signature pair.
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
        // Guards the lateinit access, which would otherwise throw
        // UninitializedPropertyAccessException.
        if (this::hyperService.isInitialized) {
            hyperService.terminate()
        }
        // Replacing the content removes LoadingLayout, and with it the inflated SDK container,
        // from composition.
        composeView.setContent {
            AutoRideInstructionsView(localContext)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context attached, let yields null and onCreateView returns no view.
        return context?.let {
            val view = ComposeView(it)
            view.setContent {
                val localContext = LocalContext.current
                LoadingLayout(loaderVisible, localContext, view)
            }
            // Exits onCreateView with the ComposeView, which LoadingLayout also receives so that
            // terminate can replace its content later.
            return view
        }
    }

    override fun onDestroyView() {
        // Stops the SDK when the view is torn down; this is skipped when the SDK was never
        // created.
        if (this::hyperService.isInitialized) {
            hyperService.terminate()
        }
        super.onDestroyView()
    }
}

/**
 * Scrollable fallback screen: a heading row followed by three step blocks separated by dividers,
 * with each step passing its own image height.
 */
@Composable
fun AutoRideInstructionsView(localContext: Context) {
    Column(
        modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                    .background(RColor.BACKGROUND.getColor())
                    .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            RText(
                text = localContext.getString(R.string.auto_how_find),
                style = MaterialTheme.localTypography.body_b
            )
        }
        BookingSteps(localContext.getString(R.string.auto_step1), R.drawable.namma_yatri_step1, 75.dp)
        RBaseDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp))
        BookingSteps(localContext.getString(R.string.auto_step2), R.drawable.namma_yatri_step2, 150.65.dp)
        RBaseDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp))
        BookingSteps(localContext.getString(R.string.auto_step3), R.drawable.namma_yatri_step3, 207.dp)
    }
}

/**
 * Stacks a step's caption above its local drawable with 12 dp spacing. The image fills the width
 * at the given height, and ContentScale.Fit scales it to fit inside that box without cropping.
 */
@Composable
public fun BookingSteps(text: String, stepResID: Int, height: Dp) {
    Column (
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_b,
        )
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, stepResID),
            modifier = Modifier.fillMaxWidth().height(height),
            scale = ContentScale.Fit
        )
    }

}
