/*
 * Builds a labelled list of every palette color read from localColor.current, for code that needs
 * to walk the theme's colors by name. A caller inside a composable gets one ColorDetails per
 * entry, in the fixed order the adds run. Because each value comes from localColor.current, the
 * list reflects whichever palette the enclosing composition provides, so the same call can yield
 * different colors under different themes.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ColorHelpers {
    /**
     * Pairs a display label with its color; as a data class, two entries are equal only when both
     * label and color match.
     */
    data class ColorDetails(val colorName: String, val color: Color)

    /**
     * Marked composable because it reads localColor.current, which is only readable during
     * composition; calling it from a plain function will not compile.
     */
    @Composable
    fun getLocalColorList(): ArrayList<ColorDetails> {
        /**
         * A new list is built on every call, so the caller owns it and may change it without
         * affecting the theme or later calls.
         */
        val list = ArrayList<ColorDetails>()
        /**
         * Insertion order is the list order: Primary-Text is always index 0, and each later add
         * takes the next index.
         */
        list.add(ColorDetails("Primary-Text", localColor.current.primaryText))
        list.add(ColorDetails("Secondary-Text", localColor.current.secondaryText))
        list.add(ColorDetails("Tertiary-Text", localColor.current.tertiaryText))
        list.add(ColorDetails("Inverse-Text", localColor.current.inverseText))
        list.add(ColorDetails("Primary-Text-Disabled", localColor.current.primaryTextDisabled))
        list.add(ColorDetails("Component", localColor.current.component))
        /**
         * Labels are free text and follow no single casing or separator style; nothing checks them
         * for uniqueness, so they should not be relied on as lookup keys.
         */
        list.add(ColorDetails("component-2", localColor.current.component2))
        list.add(ColorDetails("component-3", localColor.current.component3))
        list.add(ColorDetails("Background", localColor.current.background))
        list.add(ColorDetails("Background-2", localColor.current.background2))
        list.add(ColorDetails("Inverse-Background", localColor.current.inverseBg))
        list.add(ColorDetails("Disabled-Background", localColor.current.backgroundDisabled))
        list.add(ColorDetails("Divider", localColor.current.divider))
        list.add(ColorDetails("Outline", localColor.current.outline))
        list.add(ColorDetails("Subtle-Outline", localColor.current.outlineSubtle))
        list.add(ColorDetails("Disabled-Outline", localColor.current.outlineDisabled))
        list.add(ColorDetails("Primary", localColor.current.primary))
        list.add(ColorDetails("Primary-Container", localColor.current.primaryContainer))
        list.add(ColorDetails("Primary-Surface", localColor.current.primarySurface))
        list.add(ColorDetails("Info", localColor.current.info))
        list.add(ColorDetails("Info-Container", localColor.current.infoContainer))
        list.add(ColorDetails("Info-Surface", localColor.current.infoSurface))
        list.add(ColorDetails("Success", localColor.current.success))
        list.add(ColorDetails("Success-Container", localColor.current.successContainer))
        list.add(ColorDetails("Success-Surface", localColor.current.successSurface))
        list.add(ColorDetails("Alert", localColor.current.alert))
        /**
         * Alert2 is spelled without a hyphen, unlike Pink-2 and Yellow-2, so any code that matches
         * on labels must use this exact form.
         */
        list.add(ColorDetails("Alert2", localColor.current.alert2))
        list.add(ColorDetails("Alert-Container", localColor.current.alertContainer))
        list.add(ColorDetails("Alert-Surface", localColor.current.alertSurface))
        list.add(ColorDetails("Pink", localColor.current.pink))
        list.add(ColorDetails("Pink-2", localColor.current.pink2))
        list.add(ColorDetails("Pink-Container", localColor.current.pinkContainer))
        list.add(ColorDetails("Pink-Surface", localColor.current.pinkSurface))
        list.add(ColorDetails("Electric", localColor.current.electric))
        list.add(ColorDetails("Electric-2", localColor.current.electric2))
        list.add(ColorDetails("Electric-Container", localColor.current.electricContainer))
        list.add(ColorDetails("Electric-Surface", localColor.current.electricSurface))
        list.add(ColorDetails("Purple", localColor.current.purple))
        list.add(ColorDetails("Purple-Container", localColor.current.purpleContainer))
        list.add(ColorDetails("Purple-Surface", localColor.current.purpleSurface))
        list.add(ColorDetails("Yellow", localColor.current.yellow))
        list.add(ColorDetails("Yellow-2", localColor.current.yellow2))
        list.add(ColorDetails("Yellow-Container", localColor.current.yellowContainer))
        list.add(ColorDetails("Yellow-Surface", localColor.current.yellowSurface))
        list.add(ColorDetails("Destructive", localColor.current.destructive))
        list.add(ColorDetails("Link", localColor.current.link))
        list.add(ColorDetails("Always-White", localColor.current.alwaysWhite))
        list.add(ColorDetails("Always-Black", localColor.current.alwaysBlack))
        list.add(ColorDetails("Always-Grey", localColor.current.alwaysGrey))
        list.add(ColorDetails("Always-Amber", localColor.current.alwaysAmber))
        list.add(ColorDetails("Always-Yellow", localColor.current.alwaysYellow))
        list.add(ColorDetails("Always-Plum", localColor.current.alwaysPlum))
        list.add(ColorDetails("Always-Red", localColor.current.alwaysRed))
        list.add(ColorDetails("Always-Blue", localColor.current.alwaysBlue))
        list.add(ColorDetails("Always-Primo", localColor.current.alwaysPrimo))
        /**
         * From here the labels switch to lowercase or camelCase names such as transparent and
         * fullWhite, while the colors still come from the same palette.
         */
        list.add(ColorDetails("transparent", localColor.current.transparent))
        list.add(ColorDetails("fullWhite", localColor.current.fullWhite))
        list.add(ColorDetails("destructiveContainer", localColor.current.destructiveContainer))
        list.add(ColorDetails("surface", localColor.current.surface))
        list.add(ColorDetails("surface1", localColor.current.surface1))
        list.add(ColorDetails("primaryDarkText", localColor.current.primaryDarkText))
        list.add(ColorDetails("Info-DarkText", localColor.current.infoDarkText))
        list.add(ColorDetails("Success-DarkText", localColor.current.successDarkText))
        list.add(ColorDetails("Alert-DarkText", localColor.current.alertDarkText))
        /**
         * Returns 64 entries in all, one per add, with Alert-DarkText last at index 63; adding a
         * palette color means adding a line here, or it will be missing from the list.
         */
        return list
    }
}
