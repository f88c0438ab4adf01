package com.lorralin.feature.seatlayout.country.indonesia.domain

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.feature.seatlayout.country.sgmy.domain.SeatLayoutSideEffectSGMY
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Singapore and Malaysia's seat layout dependency provider: the shared side effects plus the SGMY one.
 */
class SeatDependencyProviderSGMY : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        // The instance is not kept, so only what its construction does matters here.
        SeatLayoutSideEffectSGMY(repository, reserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState, reserve)
    }
}
