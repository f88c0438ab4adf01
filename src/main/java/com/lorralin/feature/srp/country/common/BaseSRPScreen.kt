/*
 * Builds the search results screen in Compose. MainSRPRubiconScreen draws the navigation graph
 * with a back handler, then BaseScreenSection adds navigation side effects, the nudge snackbar and
 * the bottom sheets. Every part reads the same getState/states pair and sends user events through
 * dispatch, so state flows in and actions flow out. The nudge is shown by two calls that share one
 * SnackbarHostState. A back press clears stored session values before it finishes the activity.
 */
package com.lorralin.feature.srp.country.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.components.bottomsheet.FilterBottomSheet
import com.lorralin.feature.srp.components.bottomsheet.RedDealConfirmBottomSheet
import com.lorralin.feature.srp.components.bottomsheet.SeatCountBottomSheet
import com.lorralin.feature.srp.components.bottomsheet.WebViewBottomSheet
import com.lorralin.feature.srp.domain.sideeffects.SrpNavigationSideEffect
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Open, so subclasses can override MainSRPRubiconScreen or BaseScreenSection and still reuse the
 * graph and the back handling.
 */
open class BaseSRPScreen : IMainSRPScreen {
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
        coreCommunicator: CommunicatorValueProvider?,
        snackbarHostState: SnackbarHostState
    ) {
        // The downtime banner info is null whenever searchInputState is null. Reading
        // srpOfferStatw.value here subscribes this composable, so it recomposes when the flag
        // changes.
        SRPNavigationGraphDefault(
            getState = getState,
            states = states,
            dispatch = dispatch,
            navController = navHostController,
            state.searchInputState?.downtimeBannerInfo,
            srpOfferStatw.value
        ) {
            // The analytics event goes out before backPressHandling, because that call finishes
            // the activity right away.
            dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen"))
            backPressHandling(intent, context, coreCommunicator)
        }
        // The NavHostController is passed on as a plain NavController, which is all the side
        // effect below takes.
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

    @Composable
    open fun BaseScreenSection(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        navigateAction: Flow<NavigateAction>,
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        snackbarHostState: SnackbarHostState,
        navHostController: NavController
    ) {
        // Reacts to navigateAction emissions using this controller, with getState and dispatch
        // passed along for its own use.
        SrpNavigationSideEffect(
            getState,
            navigateAction,
            dispatch,
            dispatchers = DispatcherProviderImpl,
            navController = navHostController
        )
        // Both nudge calls use the same host state. SetupNudge supplies the content and
        // DisplayNudge triggers the showing. With a null nudge, neither does anything.
        SetupNudge(state.nudgeState, snackbarHostState)
        DisplayNudge(state.nudgeState, snackbarHostState)
        BottomSheets(getState, states, dispatch)
    }

    /**
     * Adds no conditions of its own. Each sheet gets the same state accessor, flow and dispatcher.
     */
    @Composable
    internal fun BottomSheets(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        dispatch: (Action) -> Unit
    ) {
        FilterBottomSheet(getState, states, dispatch)
        SeatCountBottomSheet(getState, states, dispatch)
        RedDealConfirmBottomSheet(getState, states, dispatch)
        WebViewBottomSheet(getState, states, dispatch)
    }

    @Composable
    internal fun SetupNudge(
        nudgeState: SearchUiItemState.NudgeUiState?,
        snackbarHostState: SnackbarHostState
    ) {
        // No snackbar is set up when there is no nudge. The leading icon stays null when imageUrl
        // is null.
        nudgeState?.let { nudgeUiState ->
            val contentResource = nudgeUiState.imageUrl?.let {
                RContent(RContentType.IMAGE_URL, it, ContentScale.Fit)
            }
            RSnackBar(
                snackBarType = SnackBarType.NEUTRAL,
                snackBarContentType = SnackBarContentType.SINGLE_ROW,
                snackbarHostState = snackbarHostState,
                data = SnackBarDataProperties(
                    description = nudgeUiState.message,
                    leadingIcon = contentResource,
                    progressDuration = 3000
                )
            )
        }
    }

    @Composable
    internal fun DisplayNudge(
        nudgeState: SearchUiItemState.NudgeUiState?,
        snackbarHostState: SnackbarHostState
    ) {
        nudgeState?.let {
            // Keyed on the nudge value. A changed nudge cancels the running effect and shows
            // again, while recompositions with an equal nudge do not show it again.
            LaunchedEffect(it) {
                // Indefinite duration keeps this call suspended until the snackbar is dismissed or
                // the effect is cancelled. The text passed here is empty, and the description is
                // set in SetupNudge's data.
                snackbarHostState.showSnackbar("", duration = SnackbarDuration.Indefinite)
            }
        }
    }

    // Clears the pending search session data and closes the hosting activity.
    fun backPressHandling(
        intent: Intent,
        context: Context,
        coreCommunicator: CommunicatorValueProvider?
    ) {
        // The argument is true only when the launching intent lacks the opIDFromDeeplink extra.
        // With a null communicator, these three calls are skipped.
        coreCommunicator?.clearRoundTripData(!intent.hasExtra("opIDFromDeeplink"))
        coreCommunicator?.setBussPassRedemption(false)
        // Context must be an Activity, or the cast that follows throws ClassCastException.
        coreCommunicator?.setUUidInStore(null)
        (context as Activity).finish()
    }
}
