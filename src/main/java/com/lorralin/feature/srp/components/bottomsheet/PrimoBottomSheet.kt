/*
 * Shows the primo buses overlay as a modal bottom sheet on the search results screen, driven by
 * the collected screen state. The sheet appears only when the response carries a "PB_en" overlay
 * and the "openPrimoBottomSheet" flag in bottomSheetState is true. Any close request animates the
 * sheet hidden and then dispatches a screen close action followed by an analytics action. The
 * sheet body comes from the private helper, which maps the overlay into PrimoDataProperties and
 * prefixes every image path with the response's baseUrl.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bottomsheets.primo.PrimoDataProperties
import com.belvalix.rubi.bus.gems.bottomsheets.primo.PrimoFeatureModel
import com.belvalix.rubi.bus.gems.bottomsheets.primo.RPrimoBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun PrimoBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // getState() supplies the first value so the sheet can render before the flow emits, and
    // collection pauses while the lifecycle is below STARTED.
    val state  = states.collectAsStateWithLifecycle(initialValue = getState())
    // Hiding the sheet is a suspending animation, so it needs a scope tied to this composition
    // rather than the click callback.
    val coroutineScope = rememberCoroutineScope()
    val primoBottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The cast requires the hosting context to be an Activity and throws ClassCastException
    // otherwise.
    val context = LocalContext.current as Activity
    state.value.let {
        it.programmeFeatureResponse?.let {
            // All three checks must pass, and `== true` treats a missing flag the same as false,
            // so an absent key keeps the sheet closed.
            if (it.overlayMap != null
                && it.overlayMap["PB_en"] != null
                && state.value.bottomSheetState["openPrimoBottomSheet"] == true
            ) {
                RModalBottomSheet(
                    sheetState = primoBottomSheetState,
                    bottomSheetData = BottomSheetDataProperties(
                        title = context.getString(R.string.srp_primo_buses)
                    ),
                    design = BottomSheetDesign(
                        titleStyle = TitleStyle.STANDARD,
                        isCloseEnabled = true,
                        disableHeaderDivider = true
                    ),
                    provider = object : ActionProvider {
                        override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                            // Only these three actions close the sheet, and every other action
                            // from the sheet is ignored.
                            if (action is BottomSheetAction.BottomSheetDismissRequest || action is BottomSheetAction.BottomSheetCloseTap || action is TitleActionProvider.ActionClicked) {
                                coroutineScope.launch {
                                    primoBottomSheetState.hide()
                                }.invokeOnCompletion {
                                    // invokeOnCompletion also runs when the hide is cancelled, so
                                    // this check dispatches only if the sheet really ended up
                                    // hidden.
                                    if (!primoBottomSheetState.isVisible) {
                                        // The screen action is sent before the analytics one.
                                        dispatch(SrpScreenAction.PrimoBottomSheetCloseAction)
                                        dispatch(SrpAnalyticsAction.PrimoBottomSheetClosedAction)
                                    }
                                }
                            }
                        }
                    },
                ) {
                    // The current response is read again inside the content, and a null result
                    // from the helper leaves the sheet body empty.
                    state.value.programmeFeatureResponse?.let {
                        val properties = getDataPropertiesFromResponse(it)
                        if (properties != null) RPrimoBottomSheetV2(properties)
                    }
                }
            }
        }
    }


}

/**
 * Returns null when the response has no "PB_en" overlay.
 */
private fun getDataPropertiesFromResponse(response: SearchInterstitialAndOverlayResponse): PrimoDataProperties? {
    val baseUrl = response.baseUrl
    val overlay = response.overlayMap["PB_en"]
    return overlay?.let {
        val imageUrl = overlay.header?.imgUrl
        // With baseUrl "cdn/" and imgUrl "primo/primo_dark.png", the image source becomes
        // "cdn/primo/primo_dark_v2.webp", while any other path is appended to baseUrl unchanged.
        PrimoDataProperties(
            header = overlay.header?.title,
            primoImage = RContent(
                RContentType.IMAGE_URL,
                // The dark header image is swapped for its v2 webp variant
                source = baseUrl + (if (imageUrl == "primo/primo_dark.png") "primo/primo_dark_v2.webp" else imageUrl)
            ),
            primoFeatures = overlay.content?.detail?.map {
                // Each detail entry becomes one feature row with its icon URL built as baseUrl
                // plus imgUrl, and missing content or detail yields an empty list.
                PrimoFeatureModel(
                    title = it.text,
                    subTitle = it.subTitle,
                    icon = RContent(
                        RContentType.IMAGE_URL,
                        source = StringBuilder(baseUrl).append(it.imgUrl).toString()
                    )
                )
            } ?: listOf()
        )
    }
}
