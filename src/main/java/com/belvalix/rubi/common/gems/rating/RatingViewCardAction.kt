/*
 * Lists the actions a rating card reports; its one action is a button click.
 */
package com.belvalix.rubi.common.gems.rating

sealed class RatingViewCardAction {
    /**
     * Declared as an object because the click carries no data.
     */
    object ButtonClickAction : RatingViewCardAction()
}
