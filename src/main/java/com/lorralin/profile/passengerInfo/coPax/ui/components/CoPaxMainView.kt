/*
 * Renders the co-passenger screen from a CoPaxScreenState and sends user intents back through
 * dispatch. A server error replaces the whole content with a technical error screen. Otherwise a
 * scrollable area shows a loader, an empty view or the passenger list, followed by a divider and
 * an add-passenger button that is hidden while loading. Whether the list has left its top is
 * reported to the caller through onScroll.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CoPaxNavigateActions
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CoPaxMainView(state: CoPaxScreenState, dispatch: (Action) -> Unit, onScroll: (Boolean) -> Unit, snackbarHostState: SnackbarHostState) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The value is true as soon as the content can scroll back, meaning it has moved off the top;
    // derivedStateOf means readers only recompose when this boolean flips, not on every scrolled
    // pixel.
    val isScrolled = remember {
        derivedStateOf {
            scrollState.canScrollBackward
        }
    }
    // Keyed on the boolean, so onScroll runs once per change, including once with false on first
    // composition.
    LaunchedEffect(isScrolled.value) {
        onScroll(isScrolled.value)
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when {
            state.serverError -> {
                // Retrying sends GetCoPaxData(true), the same action the loader's refresh sends
                // below.
                ProfileTechnicalErrorScreen {
                    dispatch.invoke(CopaxActions.GetCoPaxData(true))
                }
            }

            else -> {
                // A non-filling weight lets this area shrink to fit the remaining space, so a long
                // list scrolls inside it while the divider and button stay on screen beneath it.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, false)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    when {
                        state.isLoading -> {
                            CoPaxLoader(
                                isOnline = state.isInternetAvailable,
                                onRefreshAction = {
                                    dispatch(CopaxActions.GetCoPaxData(true))
                                })
                        }

                        !state.isLoading -> {
                            // A null list and an empty list both show NoPaxView; only a list with
                            // at least one entry reaches CoPaxListItem.
                            when (state.copaxData.isNullOrEmpty()) {
                                true -> {
                                    NoPaxView()
                                }

                                else -> {
                                    CoPaxListItem(state, dispatch)
                                }
                            }
                        }

                        else -> CoPaxListItem(state, dispatch)
                    }
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = RColor.DIVIDER.getColor())
                )
                // The button is animated out while isLoading is true, so adding a passenger is
                // only possible once loading has finished.
                AnimatedVisibility(visible = !state.isLoading) {
                    RButton(
                        buttonText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.add_new_passenger),
                        content = RContent(
                            RContentType.LOCAL_ID,
                            source = com.lorralin.feature.profile.R.drawable.ic_add_pax,
                            tint = RColor.FULLWHITE
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(1f)
                            .padding(16.dp),
                        onClick = {
                            snackbarHostState.currentSnackbarData?.apply {
                                // This branch runs only when a snackbar is showing. It dismisses
                                // the snackbar, clears the snackbar state and then navigates. With
                                // no snackbar, the elvis branch navigates at once.
                                snackbarHostState.currentSnackbarData?.dismiss()
                                dispatch(CopaxActions.ResetSnackBar)
                                coroutineScope.launch {
                                    // The 1000 ms pause lets the dismissed snackbar finish leaving
                                    // before the navigation happens; it runs in the composition's
                                    // scope, so it is cancelled if this view leaves composition
                                    // first.
                                    delay(1000)
                                    // metaInfo is read from the state captured by this composition
                                    // when the coroutine resumes.
                                    dispatch(CoPaxNavigateActions.AddPax(state.metaInfo))
                                }
                            } ?: dispatch(CoPaxNavigateActions.AddPax(state.metaInfo))
                        }
                    )
                }
            }
        }

    }
}
