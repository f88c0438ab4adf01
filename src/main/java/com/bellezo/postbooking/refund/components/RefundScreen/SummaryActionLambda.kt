/*
 * Shared singleton object usable wherever an (Action) -> Unit callback is required.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import com.belvalix.rubi.crystals.foundation.crystal.Action

internal object SummaryActionLambda : (Action) -> Unit {
    override fun invoke(it: Action) {
    }
}
