/*
 * Builds the LATAM variant of the search results screen on top of BaseSRPScreen by overriding two
 * of its composables. MainSRPRubiconScreen composes the LATAM navigation graph and then the screen
 * section. The screen section adds five LATAM bottom sheets after the shared content. Every child
 * receives the same getState, states and dispatch, so all of them read one SrpScreenState and send
 * actions through one dispatcher. When the screen enters composition, it requests wallet balance
 * data.
 */
package com.lorralin.feature.srp.country.latam.screens

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.components.bottomsheet.PreRegisterOopsConfirmationBottomSheet
import com.lorralin.feature.srp.country.common.BaseSRPScreen
import com.lorralin.feature.srp.country.latam.components.bottomSheet.BoRatingInterstitialBottomSheet
import com.lorralin.feature.srp.country.latam.components.bottomSheet.ConnectingRouteBottomSheet
import com.lorralin.feature.srp.country.latam.components.bottomSheet.GFTBottomSheet
import com.lorralin.feature.srp.country.latam.components.bottomSheet.WalletDetailsCardBottomSheet
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.CoachMarkState
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

class MainSRPScreenLATAM : BaseSRPScreen() {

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
        // The shared section is composed first and the LATAM sheets follow, so this override adds
        // to the base content instead of replacing it.
        super.BaseScreenSection(getState, states, navigateAction, dispatch, state, snackbarHostState, navHostController)
        addInterstitialBottomSheet(getState, states, dispatch = dispatch)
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
        // Keyed on Unit, so the wallet balance request is sent once each time the screen enters
        // composition, and recompositions do not send it again.
        LaunchedEffect(Unit) {
            dispatch(SrpScreenAction.GetWalletBalanceData)
        }

        // srpOfferStatw.value is read during composition, so a change to that state recomposes the
        // graph with the new isEnabled value; info is null whenever searchInputState is null.
        SRPNavigationGraphLATAM(
            getState = getState, states = states, dispatch = dispatch, navController = navHostController,
            info = state.searchInputState?.downtimeBannerInfo, isEnabled = srpOfferStatw.value
        ) {
            // The trailing lambda is the back-press handler: it logs the analytics event with the
            // fixed label "SRP Screen" and only then runs backPressHandling.
            dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen"))
            backPressHandling(intent, context, communicatorValueProvider)
        }

        // navHostController is passed positionally as the last argument, which Kotlin accepts here
        // because it falls in the seventh slot, the one navHostController takes.
        BaseScreenSection(
            getState = getState,
            states = states,
            navigateAction = navigateAction,
            dispatch = dispatch,
            state = state,
            snackbarHostState = snackbarHostState, navHostController
        )
        // Keyed on Unit, so this runs once each time the screen enters composition, not on each
        // recomposition. It sets both coach-mark keys to CoachMarkState(false).
        LaunchedEffect(Unit) {
            dispatch(
                SrpScreenAction.SetCoachMark(
                    FilterCoachMarkState(
                        hashMapOf(
                            Pair("Best_price_coach_mark", CoachMarkState(false)),
                            Pair("Pay_at_Bus_coach_mark", CoachMarkState(false)),
                        ),
                    ),
                ),
            )
        }

    }

    /**
     * Composes five bottom sheets with identical inputs, and each sheet reads its own part of the
     * shared state.
     */
    @Composable
    fun addInterstitialBottomSheet(
        getState: () -> SrpScreenState, states: Flow<SrpScreenState>, dispatch: (Action) -> Unit
    ) {
        BoRatingInterstitialBottomSheet(getState, states, dispatch)
        WalletDetailsCardBottomSheet(getState, states, dispatch)
        ConnectingRouteBottomSheet(getState, states, dispatch)
        GFTBottomSheet(getState, states, dispatch)
        PreRegisterOopsConfirmationBottomSheet(getState, states, dispatch)
    }
}
