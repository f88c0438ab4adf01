/*
 * Routes actions raised by title crystals to navigation: a click on a title's TEXT action starts
 * the view-all streaks screen, and every other action is ignored.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.content.Intent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType
import com.lorralin.streaks.ui.screens.ViewAllStreaksActivity

class StreaksActionProvider(private val context: Context) : ActionProvider {
    override fun performedAction(action: Action) {
        when (action) {
            is TitleActionProvider.ActionClicked -> {
                // Only the TEXT type starts an activity; any other action type falls through to
                // the empty branch.
                when (action.actionType) {
                    TitleActionsType.TEXT -> {
                        val intent = Intent(context, ViewAllStreaksActivity::class.java)
                        context.startActivity(intent)
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
