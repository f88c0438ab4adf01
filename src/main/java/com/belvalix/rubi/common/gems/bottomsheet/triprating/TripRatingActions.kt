/*
 * Trip rating actions, whose only case carries a new rating as a Float.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class TripRatingActions : Action {
    class onRatingValueChnaged(val value: Float) : TripRatingActions()
}
