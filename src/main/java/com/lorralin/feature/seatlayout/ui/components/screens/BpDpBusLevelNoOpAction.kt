/*
 * Supplies an Action callback that accepts any Action and does nothing with it.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal object BpDpBusLevelNoOpAction : (Action) -> Unit {
    override fun invoke(p1: Action) {}
}
