/*
 * Action callback that forwards every action it receives to the wrapped StreaksVault's dispatch.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import com.alrovex.flywheel.Action
import com.lorralin.streaks.base.StreaksVault

internal class StreaksVaultDispatcher(
    private val vault: StreaksVault
) : Function1<Action, Unit> {
    override fun invoke(p1: Action) {
        vault.dispatch(p1)
    }
}
