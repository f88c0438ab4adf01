/*
 * Supplies header color sets: headerColors resolves theme RColor choices into plain Color values
 * held in an immutable RHeaderColors. Callers build one set, then ask iconTint, labelColor or
 * notificationHintColor during composition, and each wraps its pick in rememberUpdatedState so the
 * returned State follows the latest choice. When selected, all three roles share
 * selectedStateColor.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RHeaderDefaults {
    @Composable
    fun headerColors(
        selectedStateColor: RColor = RColor.PRIMARY,
        unSelectedLabelColor: RColor = RColor.SECONDARYTEXT,
        unSelectedIconTint: RColor = RColor.PRIMARYTEXT,
        notificationHintColor: RColor = RColor.FULLWHITE
    ): RHeaderColors = RHeaderColors(
        selectedStateColor = selectedStateColor.color,
        unSelectedLabelColor = unSelectedLabelColor.color,
        unSelectedIconTint = unSelectedIconTint.color,
        notificationHintColor = notificationHintColor.color
    )

    /**
     * Overload for a hint color given as a raw Color; the other three roles keep the same defaults
     * as the first overload.
     */
    @Composable
    fun headerColors(
        notificationHintColor: Color
    ): RHeaderColors = RHeaderColors(
        selectedStateColor = RColor.PRIMARY.color,
        unSelectedLabelColor = RColor.SECONDARYTEXT.color,
        unSelectedIconTint = RColor.PRIMARYTEXT.color,
        notificationHintColor = notificationHintColor
    )

    @Immutable
    class RHeaderColors(
        val selectedStateColor: Color,
        val unSelectedLabelColor: Color,
        val unSelectedIconTint: Color,
        val notificationHintColor: Color
    ) {
        @Composable
        fun iconTint(isSelected: Boolean): State<Color> = rememberUpdatedState((if (isSelected) selectedStateColor else unSelectedIconTint))

        @Composable
        fun labelColor(isSelected: Boolean): State<Color> = rememberUpdatedState((if (isSelected) selectedStateColor else unSelectedLabelColor))

        // The function shares its name with the property; selected items replace the hint color
        // with selectedStateColor, matching icon and label.
        @Composable
        fun notificationHintColor(isSelected: Boolean): State<Color> = rememberUpdatedState((if (isSelected) selectedStateColor else notificationHintColor))
    }
}
