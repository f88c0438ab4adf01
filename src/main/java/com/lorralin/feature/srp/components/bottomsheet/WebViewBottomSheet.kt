/*
 * Shows a modal bottom sheet that hosts a web page, taking the page's link and title from the SRP
 * screen state. The composable collects the state flow, starting from getState(). It draws the
 * sheet only while the "openWebViewBottomSheet" entry of bottomSheetState is true and web data is
 * present. Every close path first animates the sheet away and then dispatches
 * UpdateWebViewBottomSheetState with isShown false, so the sheet disappears when new state
 * arrives. While the page loads, a centred spinner is drawn before the web view.
 */
package com.lorralin.feature.srp.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun WebViewBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
) {

    // A scope tied to the composition, needed to run the suspending hide() from the plain click
    // callback.
    val scope = rememberCoroutineScope()
    // Collection pauses when the lifecycle drops below STARTED, and getState() supplies the value
    // shown before the flow's first emission.
    val state = states.collectAsStateWithLifecycle(getState())
    // With skipPartiallyExpanded set, the sheet has no half-open stop and moves straight between
    // hidden and expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Each recomposition reads the sheet data again, so a new state with the flag cleared removes
    // the sheet.
    val webViewData = state.value.webViewBottomSheetData

    // A missing map key yields null, which is not equal to true, so a map without this key keeps
    // the sheet out of the composition.
    if (webViewData != null && webViewData.bottomSheetState.get("openWebViewBottomSheet") == true && webViewData.webViewData != null) {
        // Holds the page's loading status and content for the link, and its isLoading flag chooses
        // whether the spinner is drawn below.
        val state = rememberWebViewState(webViewData.webViewData.link)
        RModalBottomSheetV2(
            sheetState = modalBottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = webViewData.webViewData.title,
                    trailingImageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon
                    )
                ),
                null
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                disableHeaderDivider = true
            ),
            onClick = { it ->
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetActionTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        scope.launch {
                            // hide() suspends until the animation ends, but if the coroutine is
                            // cancelled while the sheet is still visible, the completion check
                            // below skips the dispatch.
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            // Clear the open flag once the sheet has actually been hidden
                            if (!modalBottomSheetState.isVisible) {
                                // This sheetType must match the key read in the open check above,
                                // or the flag that is cleared would not be the one that keeps the
                                // sheet open.
                                dispatch(
                                    SrpScreenAction.UpdateWebViewBottomSheetState(
                                        isShown = false,
                                        sheetType = "openWebViewBottomSheet",
                                        null
                                    )
                                )
                            }
                        }
                    }

                    else -> {}
                }
            },
            content = {
                if (state.isLoading) {
                    // Takes 90% of the available height so the spinner sits near the middle of the
                    // sheet.
                    Column(
                        Modifier.fillMaxWidth().fillMaxHeight(0.9f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            color = RColor.PRIMARY.getColor()
                        )
                    }
                }
                Column(
                    Modifier.testTag("SrpWebViewUiId").fillMaxHeight(0.95f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // With captureBackPresses, the back button steps back through the page's
                    // history while it can go back. onCreated turns on JavaScript once the
                    // platform WebView exists.
                    WebView(
                        state,
                        modifier = Modifier.fillMaxWidth(),
                        captureBackPresses = true,
                        onCreated = {
                            it.settings.javaScriptEnabled = true
                        },
                    )
                }
            },
        )
    }
}
