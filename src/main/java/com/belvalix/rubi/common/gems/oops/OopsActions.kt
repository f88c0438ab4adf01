/*
 * Defines the two click actions, primary and secondary, that the oops component can emit.
 */
package com.belvalix.rubi.common.gems.oops

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class OopsActions: Action {
    object PrimaryActionClicked : OopsActions()
    object SecondaryActionClicked : OopsActions()
}
