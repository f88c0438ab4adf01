/*
 * Describes one snackbar nudge with defaults for every field, so callers set only the text, icons,
 * type or action they need.
 */
package com.lorralin.core.uistate

import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Data class equality compares every field, so a changed randomize makes otherwise identical
 * states unequal.
 */
data class NudgeUiState(
    val message: String? = null,
    val imageUrl: String? = null,
    val resourceId: Int = -1,
    val stringArgs: List<Any> = emptyList(),
    val data: Any? = null,
    val type: SnackBarType = SnackBarType.NEUTRAL,
    val changeState: Boolean = false,
    val leadingIcon: RContent? = null,
    val trailingIcon: RContent? = null,
    val contentType: SnackBarContentType = SnackBarContentType.SINGLE_ROW,
    val ctaText : String? = null,
    val randomize : Long = 0
)
