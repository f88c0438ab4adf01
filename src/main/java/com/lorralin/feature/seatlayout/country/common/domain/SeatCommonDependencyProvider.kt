package com.lorralin.feature.seatlayout.country.common.domain

import android.app.Activity
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Provider for countries without their own variant: only the shared side effects. A country with
 * its own side effect extends it and adds that in addCountrySideEffects.
 */
open class SeatCommonDependencyProvider : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        addCountrySideEffects(reserve, repository)
        return BaseFlywheelViewModel(initialState, reserve)
    }

    /**
     * Builds the country's own side effects on reserve, after the shared ones; none here.
     */
    protected open fun addCountrySideEffects(reserve: StateReserve<SeatLayoutScreenState>, repository: SeatLayoutRepository) {}
}
