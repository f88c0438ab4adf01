/*
 * Declares the one action this widget adds, carrying the chosen trip-type text.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.five

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class SearchWidgetFiveActions : Action {
    class TripTypeChanged(val tripType: String) : SearchWidgetFiveActions()
}
