/*
 * Builds the status-check view model. It first creates a StateReserve from the default config, an
 * empty StatusCheckState, the single status-check reducer and skipMiddleware. It then creates the
 * timer, analytics and status-check side effects on that reserve. Finally it wraps the reserve and
 * the initial state in a BaseFlywheelViewModel.
 */
package com.lorralin.feature.payment.statusCheck.domain

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelProviderSGMYActivities
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.PaymentStatusCheckAnalyticsSideEffect
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.StatusCheckSideEffect
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.StatusCheckTimerSideEffect
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState

object StatusCheckViewModelProvider {
    fun getStatusCheckViewModel(
        activity: Activity
    ): BaseFlywheelViewModel<StatusCheckState> {
        // The resource repository gets the application context rather than the activity. The
        // activity itself is passed only to getPaymentRepository.
        val ctx = activity.applicationContext
        val androidResourceRepository: AndroidResourceRepository = AndroidResourceRepository(ctx)

        val initialState = StatusCheckState()
        // The reserve and the view model receive the same initialState instance, so both start
        // from identical values.
        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initialState),
            combineReducers(statusCheckReducer),
            listOf(skipMiddleware),
        )

        //register side effects
        StatusCheckTimerSideEffect(stateReserve, DispatcherProviderImpl)
        // The constructed side effects are not stored here. They are all created before the view
        // model is returned, so they already exist when the caller gets it.
        PaymentStatusCheckAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)
        // Only this side effect receives the payment repository and the resource repository.
        StatusCheckSideEffect(
            stateReserve,
            DispatcherProviderImpl,
            PaymentViewModelProviderSGMYActivities.getPaymentRepository(activity),
            androidResourceRepository
        )

        // The view model is built last, after the reserve already has its reducer, middleware and
        // side effects.
        return BaseFlywheelViewModel(initialState, stateReserve)
    }
}
