/*
 * Closed set of counter actions: a new Int count, or an item click.
 */
package com.belvalix.rubi.crystals.search.widget

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class CounterSearchAction : Action {

    class CounterUpdatedAction(val value : Int) : CounterSearchAction()

    class ItemClickedAction : CounterSearchAction()
}
