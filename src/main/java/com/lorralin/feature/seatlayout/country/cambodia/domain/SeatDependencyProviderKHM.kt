package com.lorralin.feature.seatlayout.country.cambodia.domain

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Cambodia's seat layout dependency provider: the shared side effects plus the Cambodia one.
 */
class SeatDependencyProviderKHM : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        // The instance is not kept, so only what its construction does matters here.
        SeatLayoutSideEffectKHM(repository, reserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState, reserve)
    }
}
