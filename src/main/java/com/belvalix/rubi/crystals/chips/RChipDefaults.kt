/*
 * Supplies the chip styling defaults. It provides a flat card elevation, two modifier extensions
 * that add a 1dp outline and fixed inner padding, and two factories that resolve RColor tokens
 * into an RChipsColors palette. The factories let callers override only the enabled, selected and
 * border tokens. The disabled colors are always built from fixed tokens with the alpha constants
 * declared beside this object. chipBorder draws the outline only for chips that are unselected and
 * unelevated. The two color factories have identical defaults and bodies.
 */
package com.belvalix.rubi.crystals.chips

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

object RChipDefaults {

    val defaultElevation = 0.dp

    /**
     * Only the resting elevation can be set, and it defaults to 0dp. The pressed and disabled
     * elevations stay at 0dp whatever the caller passes.
     */
    @Composable
    fun cardElevations(
        defaultElevation: Dp = (RChipDefaults.defaultElevation)
    ): CardElevation = CardDefaults.cardElevation(
        defaultElevation,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp
    )

    internal fun Modifier.chipBorder(selected: Boolean, color: Color, elevation: Dp = 0.dp): Modifier {
        // The border is added only when the chip is unselected and the elevation is exactly 0.dp.
        // For example, an unselected chip at 2.dp gets no border, and neither does a selected chip
        // at 0.dp. In both of those cases the receiver is returned unchanged.
        return if (!selected && elevation == 0.dp) {
            then(
                Modifier.border(
                    width = 1.dp,
                    color = color,
                    shape = chipRoundedCorner()
                )
            )
        } else {
            this
        }
    }

    internal fun Modifier.chipPadding(): Modifier {
        // Adds 12dp of horizontal and 6dp of vertical padding after any earlier modifiers. If it
        // is chained after chipBorder, the padding is applied inside the outline.
        return then(
            Modifier.padding(
                start = 12.dp,
                top = 6.dp,
                end = 12.dp,
                bottom = 6.dp
            )
        )
    }

    @Composable
    fun chipsDefaultColors(
        backgroundColor: RColor = RColor.FULLWHITE,
        selectedBackgroundColor: RColor = RColor.PRIMARY,
        textColor: RColor = RColor.PRIMARYTEXT,
        selectedTextColor: RColor = RColor.INVERSETEXT,
        borderColor: RColor = RColor.OUTLINESUBTLE,
    ): RChipsColors {
        // The disabled entries ignore the parameters. For example, the disabled background is
        // always PRIMARYTEXT at 0.12 alpha.
        return RChipsColors(
            backgroundColor = backgroundColor.color,
            disabledBackgroundColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsBackgroundAlpha),
            selectedBackgroundColor = selectedBackgroundColor.color,
            textColor = textColor.color,
            disabledTextColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsContentAlpha),
            selectedTextColor = selectedTextColor.color,
            borderColor = borderColor.color,
            disabledBorderColor = RColor.OUTLINE.color.copy(alpha = DisabledChipsContentAlpha),
            disabledIconColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsContentAlpha)
        )
    }

    @Composable
    fun chipsFilterColors(
        backgroundColor: RColor = RColor.FULLWHITE,
        selectedBackgroundColor: RColor = RColor.PRIMARY,
        textColor: RColor = RColor.PRIMARYTEXT,
        selectedTextColor: RColor = RColor.INVERSETEXT,
        borderColor: RColor = RColor.OUTLINESUBTLE,
    ): RChipsColors {
        return RChipsColors(
            backgroundColor = backgroundColor.color,
            disabledBackgroundColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsBackgroundAlpha),
            selectedBackgroundColor = selectedBackgroundColor.color,
            textColor = textColor.color,
            disabledTextColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsContentAlpha),
            selectedTextColor = selectedTextColor.color,
            borderColor = borderColor.color,
            disabledBorderColor = RColor.OUTLINE.color.copy(alpha = DisabledChipsContentAlpha),
            disabledIconColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledChipsContentAlpha)
        )
    }
}
