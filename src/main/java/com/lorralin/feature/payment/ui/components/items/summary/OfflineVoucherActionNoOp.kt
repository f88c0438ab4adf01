package com.lorralin.feature.payment.ui.components.items.summary

import com.belvalix.rubi.crystals.foundation.crystal.Action

// No-op action handler used by OfflineVoucherDetailsItemComponent.
internal object OfflineVoucherActionNoOp : (Action) -> Unit {
    /**
     * Every action is ignored, so the component's callbacks have no effect.
     */
    override fun invoke(action: Action) {
    }
}
