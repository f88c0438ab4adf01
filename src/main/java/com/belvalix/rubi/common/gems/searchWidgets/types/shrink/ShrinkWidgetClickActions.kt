/*
 * Defines two click actions, one for the widget content and one for its search button.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.shrink

import com.belvalix.rubi.crystals.foundation.crystal.Action

public sealed class ShrinkWidgetClickActions : Action {
    public object ContentClickAction : ShrinkWidgetClickActions()

    public object SearchButtonClickAction : ShrinkWidgetClickActions()
}
