/*
 * Shows a banner ad on the profile screen by inflating a view layout inside Compose with
 * AndroidViewBinding. A successful UI state supplies string context ids, which are turned into an
 * array and passed, with cohort JSON from the core communicator, to GarveVoHelper.loadAd.
 * Listeners on the ad view report back through dispatch: clicks and renders send analytic actions,
 * and a load error asks the screen to remove the ad item from its list. The communicator is read
 * once at file level and shared by every composition.
 */
package com.lorralin.profile.myAccount.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.profile.databinding.GarvevoLayoutBinding
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.ProfileUiItemId
import `in`.redbus.garvevo.GarveVoHelper
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/**
 * Read once when the file's top-level values are initialised; if it is null, the safe calls make
 * the cohort lookup and click handling do nothing.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
@Composable
fun GarveVoComponentView(
    uiState: GenericUIState,
    dispatch: (Action) -> Unit
) {
    // Any state other than success renders nothing, not even the spacer.
    if (uiState is GenericUIState.Success<*>) {
        val responses = uiState.successData as List<String>
        GarveVoItem(responses, dispatch)
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun GarveVoItem(
    contextIds: List<String>,
    dispatch: (Action) -> Unit
) {
        val context = LocalContext.current
        // remember is keyed on contextIds, so the array is rebuilt whenever contextIds changes.
        val formattedIds = remember(contextIds) { contextIds.formatContextId() }

        // The ad block is composed only when the array is non-null and holds at least one id.
        if (formattedIds?.isNotEmpty() == true) {
            val color = RColor.FULLWHITE.color.toArgb()
            // remember has no keys here, so the cohort JSON is read on first composition and kept
            // across recompositions.
            val cohortJson = remember { coreCommunicator?.getCohortJson() }
            AndroidViewBinding(factory = GarvevoLayoutBinding::inflate) {
                adView.setBackgroundColor(color)

                if (contextIds.isNotEmpty()) {
                    GarveVoHelper.loadAd(
                        adImageView = adView,
                        contextIds = formattedIds,
                        // Set cohort json
                        searchContext = cohortJson
                    )

                    // Track the first ad rendered on the screen
                    adView.trackFirstAd()

                    // On ad click listener
                    adView.setAdClickListener(object : AdImageView.AdClickListener {
                        override fun onAdClicked(ad: AdMetadata) {
                            val adUrl = ad.redirectUrl
                            // Only urlType 1 with a non-null redirect URL opens the link and logs
                            // the click; any other type is ignored.
                            if (ad.urlType == 1 && adUrl != null) {
                                coreCommunicator?.onGarveVoCardClick(context, adUrl)
                                dispatch(ProfileAnalyticActions.UserClicksOnAd)
                            }
                        }
                    })

                    adView.setAdRenderListener(object : AdImageView.AdRenderListener {
                        override fun onAdRendered(adResponseInfo: AdResponseInfo?) {
                            // With null info, neither the view event nor the hide step runs.
                            adResponseInfo ?: return
                            if (adResponseInfo.successIds.isNotEmpty())
                                dispatch(ProfileAnalyticActions.UserViewsAd)

                            // Hiding the container when no id loaded avoids leaving an empty ad
                            // slot on the screen.
                            if (adResponseInfo.successIds.isEmpty())
                                linearGarvevoContainer.visibility = View.GONE
                        }

                        override fun onAdDetailsReceived(ad: AdMetadata) {
                        }
                    })
                }

                // This listener is set outside the contextIds check; on any error the profile list
                // drops its AD_TECH entry, so the whole item goes away.
                adView.setAdErrorListener(object : AdImageView.AdErrorListener {
                    override fun onError(throwable: Throwable?) {
                        throwable?.message
                        dispatch(ProfileScreenAction.RemoveItemFromUiList(ProfileUiItemId.AD_TECH))
                    }
                })
            }
        }
}

/**
 * A null list gives null and an empty list gives an empty array; either way GarveVoItem shows
 * nothing.
 */
private fun List<String>?.formatContextId(): Array<String>? {
    // map copies the ids into a new list in the same order before it becomes an array.
    return this?.map { it }?.toTypedArray()
}
