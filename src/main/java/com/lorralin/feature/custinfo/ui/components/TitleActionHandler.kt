/*
 * Adapts the title component's action callback to a plain click lambda. Only
 * TitleActionProvider.ActionClicked runs onClick, and every other action type is ignored.
 */
package com.lorralin.feature.custinfo.ui.components

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider

class TitleActionHandler(private val onClick: () -> Unit) : ActionProvider {
    override fun performedAction(action : Action) {
        when(action) {
            is TitleActionProvider.ActionClicked -> {
                onClick.invoke()
            }

            else -> {}
        }
    }
}
