/*
 * Adds Indonesia-only overlays to the shared search results screen. The base section renders
 * first. After it come a pre-registration sheet, an app install offer sheet (when offer data and
 * both location names exist) and a time slot filter sheet (while showTimeSlot is true and filters
 * exist). Each user choice becomes actions sent through dispatch, and later recompositions read
 * the updated state back. MainSRPRubiconScreen composes the country navigation graph and then this
 * section.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.bottomsheet.WhatsApp_PreRegistrationBottomSheet
import com.lorralin.feature.srp.country.common.BaseSRPScreen
import com.lorralin.feature.srp.country.indonesia.components.AppInstallOfferBottomSheet
import com.lorralin.feature.srp.country.indonesia.components.TimeSlotFilterBottomSheet
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.coroutines.flow.Flow

class MainSRPScreenIDN : BaseSRPScreen() {

    @Composable
    override fun BaseScreenSection(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        navigateAction: Flow<NavigateAction>,
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        snackbarHostState: SnackbarHostState,
        navHostController: NavController
    ) {
        // Read here because LocalContext is only readable during composition, while the clipboard
        // and string lookups below run later inside click lambdas.
        val context = LocalContext.current
        // The shared base content is composed before any country sheet, so the sheets are emitted
        // after it.
        super.BaseScreenSection(
            getState,
            states,
            navigateAction,
            dispatch,
            state,
            snackbarHostState,
            navHostController
        )
        WhatsApp_PreRegistrationBottomSheet(getState, states, dispatch)
        // Nothing is composed unless offer data is present and both source and destination names
        // are non-null, since the sheet needs both names as plain strings.
        state.searchInputState?.appInstallData?.let { data ->
            if (state.searchInputState.sourceLocation?.name != null &&
                state.searchInputState.destinationLocation?.name != null
            ) {
                // With a Unit key this effect runs once each time the branch enters composition.
                // It does not run again on later recompositions while the condition holds.
                LaunchedEffect(Unit) {
                    dispatch(SrpAnalyticsAction.CopyCodeDisplayed)
                }
                // Both callbacks copy the offer code without a toast, show the copied nudge and
                // hide the sheet under the same sheet type. Only onClick also logs
                // CopyCodeClicked, and it copies before hiding, whereas onClose hides first.
                AppInstallOfferBottomSheet(
                    getState,
                    states,
                    dispatch,
                    data,
                    state.searchInputState.sourceLocation.name,
                    state.searchInputState.destinationLocation.name,
                    onClick = {
                        AppUtils.copyToClipboard(context, data.offerCode, isToastReq = false)
                        val text = context.getString(R.string.code_copied_text)
                        dispatch(SrpScreenAction.DisplayNudgeAction(message = text))
                        dispatch(
                            SrpScreenAction.UpdateBottomSheetState(
                                isShown = false,
                                sheetType = "OpenAppInstallBottomSheet"
                            )
                        )
                        dispatch(SrpAnalyticsAction.CopyCodeClicked)
                    },
                    onClose = {
                        dispatch(
                            SrpScreenAction.UpdateBottomSheetState(
                                isShown = false,
                                sheetType = "OpenAppInstallBottomSheet"
                            )
                        )
                        AppUtils.copyToClipboard(context, data.offerCode, isToastReq = false)
                        val text = context.getString(R.string.code_copied_text)
                        dispatch(SrpScreenAction.DisplayNudgeAction(message = text))
                    },
                )
            }
        }
        if (state.showTimeSlot) {
            // With no keys, remember keeps the lambda built on the first composition of this
            // branch, along with the dispatch it captured then. All three close paths below call
            // it before their own actions.
            val onClose = remember {
                {
                    dispatch(
                        SrpScreenAction.UpdateBottomSheetState(
                            isShown = false,
                            sheetType = "OpenTimeSlotFilterBottomSheet"
                        )
                    )
                    dispatch(SrpScreenAction.UpdateShowTimeSlotAction(false))
                    // Set after both dispatches, marking in shared SrpUtils state that the time
                    // slot sheet has been closed once.
                    SrpUtils.isTimeSlotBottomSheetShown = true
                }
            }
            val timeSlotFilters = state.timeSlotFilterState?.timeSlotFilters

            // The safe call makes the result null for a null list, so the comparison with false is
            // needed. A null list gives null, an empty list gives true, and a list of three gives
            // false, so only the last case shows the sheet.
            if(timeSlotFilters?.isNullOrEmpty() == false){
                TimeSlotFilterBottomSheet(
                    getState, states,
                    onItemClick = { item, action ->
                        when (action) {
                            is ListItemAction.ItemClicked -> {
                                // Both the row click and the action click send the same selection
                                // update with the tapped item.
                                dispatch(SrpScreenAction.UpdateSelectedTimeSlotFilterStateAction(item))

                            }

                            is ListItemAction.actionClicked -> {
                                // This action type is handled the same way as a row click.
                                dispatch(SrpScreenAction.UpdateSelectedTimeSlotFilterStateAction(item))

                            }
                        }
                    },
                    onViewAllClick = {
                        onClose()
                        dispatch(SrpScreenAction.ClearSelectedTimeSlotFiltersStateAction)
                        dispatch(SrpAnalyticsAction.TimeSlotFilterSkipEvent)
                    },
                    onCloseClick = {
                        onClose()
                        dispatch(SrpScreenAction.ClearSelectedTimeSlotFiltersStateAction)
                        dispatch(SrpAnalyticsAction.TimeSlotFilterSkipEvent)
                    },
                    onApplyClick = {
                        onClose()
                        dispatch(SrpScreenAction.ApplyTimeSlotFiltersAction)

                    }
                )
            }

        }
    }

    @Composable
    override fun MainSRPRubiconScreen(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        navigateAction: Flow<NavigateAction>,
        context: Context,
        state: SrpScreenState,
        intent: Intent,
        navHostController: NavHostController,
        dispatch: (Action) -> Unit,
        dispatchers: DispatcherProvider,
        srpOfferStatw: MutableState<Boolean>,
        communicatorValueProvider: CommunicatorValueProvider?,
        snackbarHostState: SnackbarHostState
    ) {
        // The offer state flag is passed as the downtime switch, alongside any downtime banner
        // info from the search input.
        SrpNavigationGraphIDN(
            getState = getState,
            states = states,
            dispatch = dispatch,
            navController = navHostController,
            info = state.searchInputState?.downtimeBannerInfo,
            isDowntime = srpOfferStatw.value,
            onBackPress = {
                dispatch(
                    SrpAnalyticsAction.BackButtonTriggerEventAction(
                        value = "SRP Screen"
                    )
                )
                backPressHandling(
                    intent = intent,
                    context = context,
                    coreCommunicator = communicatorValueProvider
                )
            }
        )

        // Calls this class's own override, so the graph is followed by the base section and the
        // country sheets.
        BaseScreenSection(
            getState,
            states,
            navigateAction,
            dispatch,
            state,
            snackbarHostState,
            navHostController
        )

    }
}
