/*
 * Adapts the side effect to a flow collector. Each action and state pair emitted to it goes
 * straight to PersonalDetailsInfoSideEffect.handleActions, which is not a suspend function, so
 * emit returns as soon as that call finishes.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each collected action and its state to the side effect.
 */
internal class ActionCollector(private val effect: PersonalDetailsInfoSideEffect) : FlowCollector<ActionState.Always<out Action,PaxInfoScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, PaxInfoScreenState>) {
        effect.handleActions(value.action,value.state)
    }
}
