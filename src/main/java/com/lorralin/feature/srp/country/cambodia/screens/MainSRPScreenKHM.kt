/*
 * Builds the main search results screen. It composes a navigation graph from the state accessor,
 * the state flow, dispatch and the nav controller. It then composes the inherited base section,
 * which also receives the navigation action flow and the snackbar host. A back press first
 * dispatches an analytics event and then runs the inherited backPressHandling.
 */
package com.lorralin.feature.srp.country.cambodia.screens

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
import kotlinx.coroutines.flow.Flow

class MainSRPScreenKHM : BaseSRPScreen() {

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
        // The banner info is null when searchInputState is null. Reading srpOfferStatw.value here
        // ties this call to that state, so a change to it triggers recomposition with the new
        // flag.
        SRPNavigationGraphKHM(
            getState = getState,
            states = states,
            dispatch = dispatch,
            navController = navHostController,
            info = state.searchInputState?.downtimeBannerInfo,
            flag = srpOfferStatw.value,
            onBackPress = {
                dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen"))
                backPressHandling(intent, context, communicatorValueProvider)
            }
        )
        // The base section is composed after the navigation graph. It is given the same getState,
        // states and dispatch, plus the current state, the snackbar host and the nav controller.
        super.BaseScreenSection(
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
