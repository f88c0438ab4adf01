package com.belvalix.rubi.crystals.titles

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Exposes TitleActionProvider model to access by user
 *
 */
sealed class TitleActionProvider : Action {

    class ActionClicked(val actionType: TitleActionsType) : TitleActionProvider()

    /**
     * Neither an object nor a data class, so two click instances never compare equal.
     */
    class ItemClicked : TitleActionProvider()
}
