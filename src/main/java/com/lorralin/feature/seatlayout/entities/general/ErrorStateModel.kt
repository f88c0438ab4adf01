/*
 * Holds an optional message id or literal text, a required background colour, an optional icon and
 * a button flag that defaults to true.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorStateModel(
    val messageId: Int? = null,
    val message: String? = null,
    val backgroundColor: RColor,
    val leadingIcon: RContent? = null,
    val showBtn: Boolean = true
)
