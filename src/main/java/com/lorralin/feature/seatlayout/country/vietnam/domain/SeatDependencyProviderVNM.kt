/*
 * Adds Vietnam's side effect to the seat layout view model; the common provider puts the shared
 * side effects on the reserve first, then calls this override.
 */
package com.lorralin.feature.seatlayout.country.vietnam.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.feature.seatlayout.country.common.domain.SeatCommonDependencyProvider
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

/**
 * Vietnam's seat layout dependency provider: the shared side effects plus the Vietnam one.
 */
class SeatDependencyProviderVNM : SeatCommonDependencyProvider() {
    override fun addCountrySideEffects(reserve: StateReserve<SeatLayoutScreenState>, repository: SeatLayoutRepository) {
        // Gets the reserve that the returned view model is built from.
        SeatLayoutSideEffectVNM(repository, reserve, DispatcherProviderImpl)
    }
}
