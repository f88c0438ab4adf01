/*
 * Builds the India search-results screen on top of the shared BaseSRPScreen. MainSRPRubiconScreen
 * draws the India navigation graph, then the screen section, and then sends the starting
 * coach-mark state to the store through dispatch. The overridden BaseScreenSection draws the
 * shared section first and then adds four bottom sheets. Each sheet reads state through getState
 * and states and sends actions through dispatch. A back press dispatches an analytics action
 * before the back handling runs.
 */
package com.lorralin.feature.srp.country.india.screens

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
import com.lorralin.feature.srp.components.bottomsheet.PilgrimagePackageViewBottomSheet
import com.lorralin.feature.srp.components.bottomsheet.PrimoBottomSheet
import com.lorralin.feature.srp.components.bottomsheet.ReturnTripNudgeBottomSheet
import com.lorralin.feature.srp.country.common.BaseSRPScreen
import com.lorralin.feature.srp.country.latam.components.bottomSheet.ConnectingRouteBottomSheet
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.CoachMarkState
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState

import kotlinx.coroutines.flow.Flow

/**
 * Overrides only the two composables below from BaseSRPScreen.
 */
class MainSRPScreenIND : BaseSRPScreen(){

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
        // load base section
        super.BaseScreenSection(getState, states,navigateAction,dispatch,state,snackbarHostState,navHostController)
        // India-specific bottom sheets
        PrimoBottomSheet(getState, states, dispatch)
        ConnectingRouteBottomSheet(getState, states, dispatch)
        ReturnTripNudgeBottomSheet(getState, states, dispatch)
        PilgrimagePackageViewBottomSheet(getState, states, dispatch)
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
        srpOfferStatw:  MutableState<Boolean>,
        communicatorValueProvider: CommunicatorValueProvider?,
        snackbarHostState: SnackbarHostState
    ) {
        // Both the downtime banner info and isEnabled come from outside. info is null whenever
        // searchInputState is null, and reading srpOfferStatw.value here makes this call recompose
        // when that flag changes. On back press, the analytics event labelled "SRP Screen" is
        // dispatched first. Only then does backPressHandling run with the intent, the context and
        // the communicator, which may be null.
        SrpNavigationGraphIND(
            getState = getState,
            states = states,
            dispatch = dispatch,
            navController = navHostController,
            info = state.searchInputState?.downtimeBannerInfo,
            isEnabled = srpOfferStatw.value,
            onBackPress = {
                val eventAction = SrpAnalyticsAction.BackButtonTriggerEventAction("SRP Screen")
                dispatch.invoke(eventAction)
                backPressHandling(
                    intent = intent,
                    context = context,
                    coreCommunicator = communicatorValueProvider
                )
            }
        )

        // This is a virtual call, so it resolves to the override above, and the four bottom sheets
        // are drawn here too.
        BaseScreenSection(getState, states,navigateAction,dispatch,state,snackbarHostState,navHostController)
        // The maps are rebuilt on every recomposition with all flags false, and the numbers are
        // passed to CoachMarkState as they stand. Only the first build reaches the store, through
        // the effect below.
        val coachMarkList = hashMapOf(
            Pair("Primo_coach_mark", CoachMarkState(false, 2)),
            Pair("ENHANCED_RED_DEAL_COACH_MARK",CoachMarkState(false, 1))
        )
        val tupleCoachMarkState = TupleCoachMarkState(coachMarkList)
        val filterCoachMarkList = hashMapOf(
            Pair("Single_seat_coach_mark", CoachMarkState(false, 2))
        )
        val filterCoachMarkState = FilterCoachMarkState(filterCoachMarkList)
        // Dispatched once when this function enters the composition, not on each recomposition,
        // with freshly built maps whose flags start at false.
        LaunchedEffect(Unit) {
            // Both coach-mark states go out in one SetCoachMark action, so the store receives the
            // tuple and filter maps together rather than in two separate updates.
            dispatch.invoke(
                SrpScreenAction.SetCoachMark(
                filterCoachMarkState = filterCoachMarkState,
                tupleCoachMarkState = tupleCoachMarkState
            ))
        }

    }

}
