/*
 * Wires the payment methods screen by hand. It creates the initial screen state and wraps it in a
 * state reserve with the screen reducer and skip middleware. It also builds a repository over a
 * network data store for BusinessUnit.BUS. Two side effects are constructed against that same
 * reserve before a view model is built on it, so all three share one store.
 */
package com.lorralin.profile.paymentMethods.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.profilepaymentmethods.ProfilePaymentsDataStore
import com.lorralin.core.network.profile.profilepaymentmethods.ProfilePaymentsRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.paymentMethods.domain.reducers.paymentMethodScreenReducer
import com.lorralin.profile.paymentMethods.domain.sideeffects.ProfilePaymentsApiRequestSideEffect
import com.lorralin.profile.paymentMethods.domain.sideeffects.ProfilePaymentsSideEffect
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState

object ProfilePaymentsDependencyProvider {

    /**
     * Each call builds a new reserve, repository and set of side effects, and nothing is cached
     * across calls.
     */
    fun getPaymentMethodViewModel(): BaseFlywheelViewModel<PaymentMethodScreenState> {
        // This one instance seeds both the reserve and the view model, so their starting states
        // are identical.
        val initialState = PaymentMethodScreenState()
        val initialStateStore = InitialState.set(initialState)
        val stateReserve = StateReserve(
            defaultStateReserveConfig,
            initialStateStore,
            combineReducers(paymentMethodScreenReducer),
            listOf(skipMiddleware)
        )


        // Only the API request side effect below receives this repository.
        val profilePaymentRepositoryImpl = ProfilePaymentsRepositoryImpl(
            ProfilePaymentsDataStore(
                NetworkAssistant(BusinessUnit.BUS)
            ),
            DispatcherProviderImpl.IO
        )
        // Side effects attach themselves to the state reserve on construction
        ProfilePaymentsApiRequestSideEffect(
            profilePaymentRepositoryImpl,
            stateReserve,
            DispatcherProviderImpl
        )
        ProfilePaymentsSideEffect(
            stateReserve,
            DispatcherProviderImpl
        )
        return BaseFlywheelViewModel(
            initialState,
            stateReserve
        )
    }


}
