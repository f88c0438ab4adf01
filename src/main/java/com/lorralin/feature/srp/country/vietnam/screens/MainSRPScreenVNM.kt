/*
 * Builds a search results screen by composing a navigation graph and then a shared base section,
 * both fed the same state getter, state flow, dispatch function and navigation controller.
 */
package com.lorralin.feature.srp.country.vietnam.screens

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

class MainSRPScreenVNM : BaseSRPScreen() {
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
        // Banner info is null whenever searchInputState is null. Reading srpOfferStatw.value
        // during composition makes this call recompose when the flag changes.
        SrpNavigationGraphVNM(getState,
            states,
            dispatch,
            navHostController,
            state.searchInputState?.downtimeBannerInfo,
            srpOfferStatw.value,
            { dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen"))
                // The analytics back event is dispatched before backPressHandling runs, so it is
                // recorded ahead of whatever that handling does with the intent and context.
                backPressHandling(intent, context, communicatorValueProvider) })
        // Only this section receives navigateAction and the snackbar host state.
        BaseScreenSection(getState,
            states,
            navigateAction,
            dispatch,
            state,
            snackbarHostState,
            navHostController)
    }
}
