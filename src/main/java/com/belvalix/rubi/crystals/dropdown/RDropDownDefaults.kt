/*
 * Builds the drop-down's default palette from theme RColor entries and derives its border stroke
 * from the focus, enabled and error flags. Callers may override only the enabled colours; the
 * disabled, error and focus colours always come from fixed theme entries.
 */
package com.belvalix.rubi.crystals.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RDropDownDefaults {

    val focusedBorderThickness = 1.5.dp
    val unfocusedBorderThickness = 1.dp
    /**
     * These alphas replace the base colour's alpha through copy rather than multiplying it: a
     * disabled border is OUTLINE at 0.12 and disabled content is PRIMARYTEXT at 0.38.
     */
    const val DisableBackgroundAlpha = 0.12f
    const val DisableContentAlpha = 0.38f
    val focusedBorderWidth = 4.dp

    @Composable
    fun dropDownColors(
        enabledTextColor: RColor = RColor.PRIMARYTEXT,
        enabledLabelColor: RColor = RColor.SECONDARYTEXT,
        enabledIconColor: RColor = RColor.PRIMARYTEXT,
        enabledBorderColor: RColor = RColor.OUTLINE,
        enabledBackgroundColor: RColor = RColor.TRANSPARENT,
        enabledSupportingTextColor: RColor = RColor.SECONDARYTEXT,
    ): RDropDownColors =
        RDropDownDefaultColors(
            enabledTextColor.color,
            RColor.PRIMARYTEXT.color.copy(alpha = DisableContentAlpha),
            RColor.DESTRUCTIVE.color,
            enabledLabelColor.color,
            RColor.PRIMARYTEXT.color.copy(alpha = DisableContentAlpha),
            enabledIconColor.color,
            RColor.PRIMARYTEXT.color.copy(alpha = DisableContentAlpha),
            enabledBorderColor.color,
            RColor.OUTLINE.color.copy(alpha = DisableBackgroundAlpha),
            RColor.DESTRUCTIVE.color,
            enabledBackgroundColor.color,
            RColor.OUTLINE.color.copy(alpha = DisableBackgroundAlpha),
            RColor.PRIMARYCONTAINER.color,
            enabledSupportingTextColor.color,
            RColor.DESTRUCTIVE.color,
            RColor.PRIMARYTEXT.color.copy(alpha = DisableContentAlpha),
            RColor.PRIMARY.color.copy(alpha = 0.08f),
        )

    /**
     * Width switches between 1.5.dp when focused and 1.dp otherwise. The colour reads
     * borderColor's State value once during composition, so a disabled field with an error still
     * gets the disabled border.
     */
    @Composable
    fun dropDownBorderStroke(
        focused: Boolean,
        enabled: Boolean,
        isError: Boolean,
        colors: RDropDownColors,
    ): BorderStroke = BorderStroke(
        width = if (focused) focusedBorderThickness else unfocusedBorderThickness,
        color = colors.borderColor(isError, enabled).value,
    )
}
