/*
 * Shared handler for tag-style passenger info that ignores every action it receives.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal object DisplayPaxInfoAsTagActionHandler : (Action) -> Unit {
    override fun invoke(action: Action) {
        // No operation action
    }
}
