/*
 * Adds Cambodia's side effect to the seat layout view model that the common provider builds, after
 * the shared side effects and on the same reserve and repository.
 */
package com.lorralin.feature.seatlayout.country.cambodia.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.feature.seatlayout.country.common.domain.SeatCommonDependencyProvider
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

/**
 * Cambodia's seat layout dependency provider: the shared side effects plus the Cambodia one.
 */
class SeatDependencyProviderKHM : SeatCommonDependencyProvider() {
    /**
     * Called by getSeatLayoutViewModel before the reserve is wrapped in the view model.
     */
    override fun addCountrySideEffects(reserve: StateReserve<SeatLayoutScreenState>, repository: SeatLayoutRepository) {
        SeatLayoutSideEffectKHM(repository, reserve, DispatcherProviderImpl)
    }
}
