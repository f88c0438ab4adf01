/*
 * Shows a GarveVo snackbar ad in Compose through a view binding and loads it once. On each update
 * it slides the snackbar in or out based on the pos lambda. The ad ID and cohort JSON come from
 * the shared communicator provider. Click and render listeners report events through the passed
 * event provider and send qualifying clicks back to the communicator.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.databinding.GarvevoSnackBarBinding
import com.lorralin.feature.home.events.BaseEventProvider
import `in`.redbus.garvevo.GarveVoHelper

const val GARVEVO_SNACKBAR = "GarveVoSnackbar"
/**
 * This is resolved when the file is initialized. If it is null, no ad loads and clicks go nowhere.
 */
private val communicatorProvider: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun GarveVoSnackbarComponentView(
    pos: () -> Int,
    eventProvider: BaseEventProvider
) {
    val context = LocalContext.current
    // The remember calls have no keys, so the ID and cohort JSON are read once per composition.
    val garveVoId = remember { communicatorProvider?.getBusHomeSnackbarGarveVoIds() }
    // The ad is loaded only once; later updates just slide the snackbar in or out
    var isAdLoaded by remember { mutableStateOf(false) }
    val cohortJson = remember { communicatorProvider?.getCohortJson() }

    AndroidViewBinding(
        factory = GarvevoSnackBarBinding::inflate,
        modifier = Modifier.testTag("bottom_snack_bar_item")
    ) {
        // isAdLoaded flips only after a load. A null or empty ID leaves it false, so this check
        // runs again on every update.
        if (garveVoId?.isNotEmpty() == true && !isAdLoaded) {
            GarveVoHelper.loadAd(snackbarAd, garveVoId, false, 0, cohortJson)
            isAdLoaded = true
        }
        // A pos value of zero hides the snackbar, and any other value, such as 3, slides it in.
        if (pos() == 0) {
            snackbarAd.slideOutSnackbar()
        } else {
            snackbarAd.slideInSnackbar()
        }
        // Both listeners are set again every time the update block runs.
        setUpAdsClickListener(snackbarAd, context, eventProvider)
        setUpAdsRenderListener(this, eventProvider)
    }
}

/**
 * This does nothing when the provider is null.
 */
private fun onGarveVoCardClick(context: Context, url: String) {
    communicatorProvider?.onGarveVoCardClick(context, url)
}

private fun setUpAdsClickListener(view: AdImageView, context: Context, eventProvider: BaseEventProvider) {
    view.setAdClickListener(object : AdImageView.AdClickListener {
        override fun onAdClicked(ad: AdMetadata) {
            val url = ad.redirectUrl
            // Only urlType 1 with a non-null redirectUrl logs the click and forwards the URL.
            // Other clicks are ignored.
            if (ad.urlType == 1) {
                if (url != null) {
                    // The template expands to "GarveVoSnackbar_0".
                    eventProvider.cardClickedEvent("${GARVEVO_SNACKBAR}_0", -1, 0, GARVEVO_SNACKBAR)
                    onGarveVoCardClick(context, url)
                }
            }
        }
    })
}

private fun setUpAdsRenderListener(binding: GarvevoSnackBarBinding, eventProvider: BaseEventProvider) {
    binding.snackbarAd.setAdRenderListener(object : AdImageView.AdRenderListener {
        override fun onAdDetailsReceived(ad: AdMetadata) {
        }
        // This fires even when adResponseInfo is null, logging a section load under
        // GARVEVO_SNACKBAR.
        override fun onAdRendered(adResponseInfo: AdResponseInfo?) {
            eventProvider.sectionLoadEvent(GARVEVO_SNACKBAR, -1, 0, GARVEVO_SNACKBAR)
        }
    })
}
