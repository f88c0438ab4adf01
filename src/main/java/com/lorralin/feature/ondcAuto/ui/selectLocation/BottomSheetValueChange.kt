package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetValue

// Rejects every sheet value change.
private val confirmSheetValueChange: (SheetValue) -> Boolean = {
    false
}
