/*
 * Wires the ticket-details view model. It builds a store with the ticket-details reducer via
 * combineReducers and skipMiddleware, plus a repository over a NetworkAssistant built from
 * ondcConfig and the context. Two side effects are bound to that store. Besides the repository,
 * the main side effect also receives an HTTP client, WorkManager and the context itself. All of
 * these except WorkManager are created fresh per call.
 */
package com.lorralin.feature.ondcAuto.helper

import android.content.Context
import androidx.work.WorkManager
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.domain.reducers.ticketDetailsScreenRecuder
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoTicketDetailsAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoTicketDetailsSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoTicketDetailsDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoTicketDetailsRepositoryImpl
import okhttp3.OkHttpClient

object OndcAutoTicketDetailsScreenDependencyProvider {

    fun getTicketDetailsScreenViewModel(applicationContext: Context): BaseFlywheelViewModel<OndcAutoTicketDetailsScreenState> {
        val initState = OndcAutoTicketDetailsScreenState()

        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            combineReducers(ticketDetailsScreenRecuder),
            listOf(skipMiddleware),
        )

        val repository = OndcAutoTicketDetailsRepositoryImpl(
            OndcAutoTicketDetailsDataStore(
                networkAssistant = NetworkAssistant(ondcConfig, applicationContext)
            )
        )

        // The Context passed to this function is handed on under the parameter name activity, so
        // it need not actually be an Activity. A new OkHttpClient is created for every view model,
        // while WorkManager.getInstance returns the process-wide instance.
        OndcAutoTicketDetailsSideEffect(
            activity = applicationContext,
            okHttpClient = OkHttpClient(),
            repository = repository,
            workManager = WorkManager.getInstance(applicationContext),
            stateReserve = stateReserve,
            DispatcherProviderImpl,
        )
        OndcAutoTicketDetailsAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)

        val viewModel = BaseFlywheelViewModel(
            initialState = initState, stateReserve = stateReserve,
        )
        return viewModel
    }
}
