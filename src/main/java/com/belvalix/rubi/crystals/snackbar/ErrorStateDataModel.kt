/*
 * Describes a snackbar error: its message, background color, and optional action text and leading
 * icon.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Only message and backgroundColor must be given, and maxLine defaults to Int.MAX_VALUE.
 */
@Stable
data class ErrorStateDataModel(
    val message: String,
    val backgroundColor: RColor,
    val actionText: String? = null,
    val maxLine: Int = Int.MAX_VALUE,
    val leadingIcon: RContent? = null
)
