/*
 * Events a snippet reports, each carrying the item position it refers to.
 */
package com.belvalix.rubi.crystals.snippet

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface SnippetAction : Action {
    class PositionChange(val position: Int) : SnippetAction
    class ItemClicked(val position: Int) : SnippetAction
}
