package com.lorralin.feature.seatlayout.country.latam.domain

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider

/**
 * Peru and Colombia's seat layout dependency provider: the shared side effects plus the LATAM one.
 */
class SeatDependencyProviderLatam : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve = this.stateReserve
        val repository = this.repository
        addDefaultSideEffects(reserve, repository, activity)
        // The instance is not kept, so only what its construction does matters here.
        SeatLayoutSideEffectLATAM(repository, reserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState, reserve)
    }
}
