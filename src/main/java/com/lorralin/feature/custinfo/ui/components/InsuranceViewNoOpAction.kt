/*
 * Action callback that accepts any action and does nothing with it.
 */
package com.lorralin.feature.custinfo.ui.components

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal object InsuranceViewNoOpAction : (Action) -> Unit {

    override fun invoke(it: Action) {
    }
}
