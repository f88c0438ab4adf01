/*
 * Builds the mobile-verification view model. It creates one state store from an empty
 * MobileVerificationState, the combined mobile verification reducer and the skip middleware. It
 * then wires two side-effect objects to that same store. The network repository chain is built for
 * BusinessUnit.BUS and runs on Dispatchers.IO.
 */
package com.lorralin.profile.mobileVerification.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.skipMiddleware
import com.alrovex.flywheel.combineReducers
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.mobileverification.MobileVerificationDataStore
import com.lorralin.core.network.profile.mobileverification.MobileVerificationRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.mobileVerification.domain.reducers.mobileVerificationReducer
import com.lorralin.profile.mobileVerification.domain.sideeffects.MobileVerificationApiRequestSideEffect
import com.lorralin.profile.mobileVerification.domain.sideeffects.MobileVerificationSideEffect
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import kotlinx.coroutines.Dispatchers

internal object MobileVerificationDependencyProvider{
    /**
     * This is a custom getter with no backing field, so every read builds a new store, new side
     * effects and a new view model.
     */
    val mobileVerificationViewModel: BaseFlywheelViewModel<MobileVerificationState>
        get() {
            // The same instance seeds both the store and the returned view model, so both start
            // from identical state.
            val initialState = MobileVerificationState()
            val stateReserve =StateReserve(
                defaultStateReserveConfig,
                InitialState.set(initialState),
                combineReducers(mobileVerificationReducer),
                listOf(skipMiddleware)
            )
            // Neither side-effect object is kept in a variable here; each is only handed the
            // stateReserve that the returned view model wraps.
            MobileVerificationApiRequestSideEffect(
                MobileVerificationRepositoryImpl(
                    MobileVerificationDataStore(
                        NetworkAssistant(
                            BusinessUnit.BUS
                        )
                    ),
                    Dispatchers.IO
                ),
                stateReserve,
                DispatcherProviderImpl
            )
            MobileVerificationSideEffect(stateReserve, DispatcherProviderImpl)
            return BaseFlywheelViewModel(initialState, stateReserve)
        }
}
