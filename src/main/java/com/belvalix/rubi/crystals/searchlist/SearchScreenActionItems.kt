/*
 * Lists the user actions a search screen can emit as one sealed Action hierarchy, so a when over
 * them can be exhaustive.
 */
package com.belvalix.rubi.crystals.searchlist

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class SearchScreenActionItems: Action {
    object CloseButtonClickedAction: SearchScreenActionItems()

    /**
     * Carries the input text with the event.
     */
    class TextInputChangeListenerAction(val input: String): SearchScreenActionItems()

    object LocationViewItemClickedAction : SearchScreenActionItems()

    object BackPressClickedAction: SearchScreenActionItems()

    object SearchViewFocusAction : SearchScreenActionItems()

    /**
     * As a data class, two selections with the same id compare equal.
     */
    data class ListItemSelectedOptionAction(val id: String): SearchScreenActionItems()
    object LanguageSwitchClicked : SearchScreenActionItems()
    object LanguageListClicked : SearchScreenActionItems()
}
