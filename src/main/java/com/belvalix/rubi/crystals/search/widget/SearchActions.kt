/*
 * Two action events with no data that a search component can send through the Action interface.
 */
package com.belvalix.rubi.crystals.search.widget

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class SearchActions : Action {
    class ActionClicked : SearchActions()
    class ItemClickedAction : SearchActions()
}
