/*
 * PNR events; the data classes compare by pnr, and the check click is a single shared object.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class PnrViewActions : Action {
    data class PnrValueChanged(val pnr: String) : PnrViewActions()
    data class CarouselClicked(val pnr: String) : PnrViewActions()
    object PnrCheckButtonClicked : PnrViewActions()
}
