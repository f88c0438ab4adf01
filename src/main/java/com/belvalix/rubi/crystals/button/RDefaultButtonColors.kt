/*
 * Holds a resolved set of four button colours and converts them into Material 3 ButtonColors when
 * a button is composed.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class RDefaultButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disableContentColor: Color,
    val disableBackgroundColor: Color
) {

    /**
     * Fields map one to one onto Material's parameters, with disabled values passed as they are.
     */
    @Composable
    fun buttonComposeColor(): ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = disableBackgroundColor,
            disabledContentColor = disableContentColor
        )
}
