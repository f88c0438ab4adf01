/*
 * Trip card actions; ItemClicked carries an Int position.
 */
package com.belvalix.rubi.crystals.tripcards

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface TripAction: Action {

    class ItemClicked(val position: Int) : TripAction
}
