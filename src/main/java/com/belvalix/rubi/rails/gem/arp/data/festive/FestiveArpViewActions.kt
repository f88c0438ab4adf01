package com.belvalix.rubi.rails.gem.arp.data.festive

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Represents the different types of actions that can be performed within the festive ARP view.
 * These actions are typically triggered by user interactions with the UI elements of the view.
 */
sealed class FestiveArpViewActions : Action {

    /**
     * Represents an action triggered by a click on the train book now button.
     */
    object TrainBookNowAction : FestiveArpViewActions()

    /**
     * Represents an action triggered by a click on one of the calendar items.
     *
     * @param itemPosition The position of the clicked calendar item in the list.
     */
    data class CalenderClickAction(val itemPosition: Int) : FestiveArpViewActions()
}
