/*
 * Supplies an Action handler that accepts every action and discards it.
 */
package com.lorralin.feature.custinfo.ui.components

import com.belvalix.rubi.crystals.foundation.crystal.Action

private object NoOpActionHandler : (Action) -> Unit {
    override fun invoke(action: Action) = Unit
}
