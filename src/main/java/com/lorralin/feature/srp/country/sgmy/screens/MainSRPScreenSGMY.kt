/*
 * Composes the SGMY main search results screen. It reads the downtime banner info and the offer
 * flag from the current state and builds a back handler. It then composes the SGMY navigation
 * graph, followed by the shared base screen section. Both children get the same getState, states
 * and dispatch, so they read from one state source.
 */
package com.lorralin.feature.srp.country.sgmy.screens

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.country.common.BaseSRPScreen
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

class MainSRPScreenSGMY : BaseSRPScreen() {
    @Composable
    override fun MainSRPRubiconScreen(
        getState: () -> SrpScreenState,
        states: kotlinx.coroutines.flow.Flow<SrpScreenState>,
        navigateAction: kotlinx.coroutines.flow.Flow<NavigateAction>,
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
        // Null when searchInputState is null, and passed on as the graph's info.
        val downTimeState = state.searchInputState?.downtimeBannerInfo
        // Reading .value inside the composable makes this screen recompose when srpOfferStatw
        // changes. The flag is passed to the graph as isLoading.
        val offerStatus = srpOfferStatw.value
        // The back analytics event is dispatched before backPressHandling runs with the intent,
        // context and the optional communicator.
        val onBackPress = {
            dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen"))
            backPressHandling(
                intent = intent,
                context = context,
                coreCommunicator = communicatorValueProvider
            )
        }
        SRPNavigationGraphSGMY(
            getState,
            states,
            dispatch = dispatch,
            navController = navHostController,
            info = downTimeState,
            isLoading = offerStatus,
            onBackPress = onBackPress
        )

        // Only this section receives navigateAction and snackbarHostState, which the navigation
        // graph does not get.
        BaseScreenSection(
            getState = getState,
            states = states,
            navigateAction = navigateAction,
            dispatch = dispatch,
            state = state,
            snackbarHostState = snackbarHostState,
            navHostController = navHostController
        )
    }
}
