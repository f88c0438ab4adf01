package com.lorralin.feature.seatlayout.country.vietnam.domain

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Vietnam's seat layout dependency provider: the shared side effects plus the Vietnam one.
 */
class SeatDependencyProviderVNM : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        // The instance is not kept, so only what its construction does matters here.
        SeatLayoutSideEffectVNM(repository, reserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState, reserve)
    }
}
