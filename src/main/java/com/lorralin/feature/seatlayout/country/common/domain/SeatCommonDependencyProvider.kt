package com.lorralin.feature.seatlayout.country.common.domain

import android.app.Activity
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Provider for countries without their own variant: only the shared side effects.
 */
class SeatCommonDependencyProvider : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        return BaseFlywheelViewModel(initialState, reserve)
    }
}
