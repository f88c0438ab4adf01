package com.lorralin.feature.ondcAuto.ui.bottomsheets

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetValue

/**
 * SheetValueChangeHandler - Rejects every sheet value change
 * Used by CancellationBottomSheet
 */
internal object SheetValueChangeHandler : (SheetValue) -> Boolean {
    /**
     * Returns false whatever the value, so every proposed sheet change is refused.
     */
    override fun invoke(value: SheetValue): Boolean = false
}
