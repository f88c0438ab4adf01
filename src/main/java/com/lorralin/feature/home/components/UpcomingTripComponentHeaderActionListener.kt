/*
 * Receives actions from a title component. For clicked title actions it branches on whether the
 * text or one of the two icons was pressed; every other action kind passes through untouched.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType

class UpcomingTripComponentHeaderActionListener : ActionProvider {

    override fun performedAction(action: Action) {
        if (action is TitleActionProvider.ActionClicked) {
            when (action.actionType) {
                TitleActionsType.TEXT -> {

                }

                TitleActionsType.PRIMARY_ICON, TitleActionsType.SECONDARY_ICON -> {

                }
            }
        }
    }

}
