/*
 * Events PNRWidget emits; plain classes, so two instances never compare equal.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class PNRWidgetViewActions : Action {
    class OnValueChanged(val pnr: String) : PNRWidgetViewActions()
    class PnrCloseClicked : PNRWidgetViewActions()
    class OnCheckClicked : PNRWidgetViewActions()
}
