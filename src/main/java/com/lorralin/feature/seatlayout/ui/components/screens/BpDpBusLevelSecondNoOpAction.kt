/*
 * A second Action callback that ignores every Action passed to it.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal object BpDpBusLevelSecondNoOpAction : (Action) -> Unit {
    override fun invoke(p1: Action) {}
}
