/*
 * Sealed set of Action events a BpDpCard can emit, so a handler using when can cover every case.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class BpDpCardAction : Action {
    /**
     * Both click events carry the card's id and its list position.
     */
    class OnCardClicked(val id: Any?, val position: Int) : BpDpCardAction()

    class OnMapViewClicked(val id :Any?,val position: Int) : BpDpCardAction()

    class OnCoachMarkShown(val type : String?) : BpDpCardAction()

    class OnCoachMarkDismissed(val type : String?) : BpDpCardAction()

    class OnTextInputChanged(val text: String) : BpDpCardAction()

}
