/*
 * Reacts to actions raised by a title component, branching on the clicked title's action type;
 * title action types other than TEXT are ignored.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType

private class HeaderActionListener : ActionProvider {
    override fun performedAction(action: Action) {
        // An action of any other class matches no branch and is ignored.
        when(action){
            is TitleActionProvider.ActionClicked -> {
                when(action.actionType){
                    TitleActionsType.TEXT -> TODO()
                    else -> {
                    }
                }
            }
        }
    }
}
