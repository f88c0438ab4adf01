/*
 * Declares the entry contract for the search results screen, which BaseSRPScreen implements.
 * Callers pass state three ways: as a snapshot getter, as a flow and as the current value. They
 * also pass navigation actions, the action dispatcher and the platform objects.
 */
package com.lorralin.feature.srp.country.common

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
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

interface IMainSRPScreen {
    /**
     * coreCommunicator may be null, and the base implementation then skips clearing stored values
     * on back press.
     */
    @Composable
    fun MainSRPRubiconScreen(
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
    )
}
