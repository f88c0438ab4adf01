/*
 * Holds an error to show as an optional Int id, optional text, or both, plus a required background
 * colour.
 */
package com.lorralin.feature.velrenia.entities.data

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorStateModel(
    val messageId: Int? = null,
    val message: String? = null,
    val backgroundColor: RColor
)
