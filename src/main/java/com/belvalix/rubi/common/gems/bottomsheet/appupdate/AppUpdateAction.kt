/*
 * Sealed set of two click actions; plain classes, so instances compare by identity.
 */
package com.belvalix.rubi.common.gems.bottomsheet.appupdate

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal sealed interface AppUpdateAction : Action {
    class PrimaryActionClicked : AppUpdateAction
    class SecondaryActionClicked : AppUpdateAction
}
