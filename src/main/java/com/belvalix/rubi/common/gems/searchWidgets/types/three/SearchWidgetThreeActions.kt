/*
 * Defines one action, TripTypeChanged, which carries the newly chosen TripType.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.three

import com.belvalix.rubi.crystals.foundation.crystal.Action

public sealed class SearchWidgetThreeActions : Action {
    public class TripTypeChanged(public val tripType: TripType) : SearchWidgetThreeActions()
}
