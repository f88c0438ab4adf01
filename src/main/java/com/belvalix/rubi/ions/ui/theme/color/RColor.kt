/*
 * Names each color role of the app theme as an enum constant and resolves it to a concrete Color
 * from MaterialTheme.localColors at the point of use. Callers can pass an RColor around as a plain
 * value and read color, or its getColor() form, only inside a composable, so the same constant
 * yields whatever palette the surrounding theme supplies. Every constant except SURFACE1 maps
 * straight to one palette field; SURFACE1 is a blend of two fields computed on each read. No state
 * is held here, and the lookup runs afresh on every access.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.belvalix.rubi.ions.ui.theme.localColors

/**
 * The constants carry no data of their own, so a value can be stored or compared outside
 * composition; only reading its color needs a composable context. Adding a constant forces a new
 * branch in the when below, since that when has no else and must cover every entry.
 */
enum class RColor {
    COMPONENT,
    FULLWHITE,
    ALWAYSWHITE,
    BACKGROUND,
    INVERSETEXT,
    DIVIDER,
    OUTLINESUBTLE,
    OUTLINE,
    SECONDARYTEXT,
    INVERSEBG,
    PRIMARYTEXT,
    ALWAYSBLACK,
    PRIMARY,
    PRIMARYCONTAINER,
    PRIMARYDARKTEXT,
    INFO,
    INFOCONTAINER,
    INFODARKTEXT,
    SUCCESS,
    SUCCESSCONTAINER,
    SUCCESSDARKTEXT,
    ALERT,
    ALERTCONTAINER,
    ALERTDARKTEXT,
    DESTRUCTIVE,
    DESTRUCTIVECONTAINER,
    TRANSPARENT,
    LINK,
    SURFACE,
    SURFACE1,
    PRIMARYSURFACE,
    INFOSURFACE,
    ALERTSURFACE,
    SUCCESSSURFACE,
    TERTIARYTEXT,
    BACKGROUNDDISABLED,
    OUTLINEDISABLED,
    PRIMARYTEXTDISABLED,
    ALWAYSAMBER,
    ALWAYSYELLOW,
    ALERT_TWO,
    BACKGROUND2,
    ALWAYSPLUM,
    ALWAYSRED,
    ALWAYSBLUE,
    ALWAYSPRIMO,
    PINK,
    PINK2,
    PINKCONTAINER,
    PINKSURFACE,
    ALWAYSGREY,
    COMPONENT2,
    ELECTRIC,
    ELECTRIC2,
    ELECTRICCONTAINER,
    ELECTRICSURFACE,
    PURPLE,
    PURPLECONTAINER,
    PURPLESURFACE,
    YELLOW,
    YELLOW2,
    YELLOWCONTAINER,
    YELLOWSURFACE,
    UNSPECIFIED,
    PRIMOYELLOW,
    COMPONENT3;

    /**
     * The getter has no backing field, so each read evaluates the when again against the theme in
     * scope at the caller. Its JVM name is pinned to getColor while the function below is renamed
     * colorOf; without the two JvmName annotations both would compile to getColor() with the same
     * signature and clash.
     */
    val color: Color
        @Composable
        @JvmName("getColor")
        get() = when (this) {
            FULLWHITE -> MaterialTheme.localColors.fullWhite
            ALWAYSWHITE -> MaterialTheme.localColors.alwaysWhite
            ALWAYSPRIMO -> MaterialTheme.localColors.alwaysPrimo
            BACKGROUND -> MaterialTheme.localColors.background
            COMPONENT -> MaterialTheme.localColors.component
            COMPONENT2 -> MaterialTheme.localColors.component2
            INVERSETEXT -> MaterialTheme.localColors.inverseText
            INVERSEBG -> MaterialTheme.localColors.inverseBg
            OUTLINE -> MaterialTheme.localColors.outline
            OUTLINESUBTLE -> MaterialTheme.localColors.outlineSubtle
            TRANSPARENT -> MaterialTheme.localColors.transparent
            DIVIDER -> MaterialTheme.localColors.divider
            PRIMARYTEXT -> MaterialTheme.localColors.primaryText
            SECONDARYTEXT -> MaterialTheme.localColors.secondaryText
            TERTIARYTEXT -> MaterialTheme.localColors.tertiaryText
            PRIMARYDARKTEXT -> MaterialTheme.localColors.primaryDarkText
            LINK -> MaterialTheme.localColors.link
            ALWAYSBLACK -> MaterialTheme.localColors.alwaysBlack
            ALWAYSAMBER -> MaterialTheme.localColors.alwaysAmber
            ALWAYSYELLOW -> MaterialTheme.localColors.alwaysYellow
            ALWAYSRED -> MaterialTheme.localColors.alwaysRed
            ALERT -> MaterialTheme.localColors.alert
            ALERT_TWO -> MaterialTheme.localColors.alert2
            ALERTSURFACE -> MaterialTheme.localColors.alertSurface
            ALERTCONTAINER -> MaterialTheme.localColors.alertContainer
            ALERTDARKTEXT -> MaterialTheme.localColors.alertDarkText
            ALWAYSPLUM -> MaterialTheme.localColors.alwaysPlum
            ALWAYSBLUE -> MaterialTheme.localColors.alwaysBlue
            ALWAYSGREY -> MaterialTheme.localColors.alwaysGrey
            BACKGROUNDDISABLED -> MaterialTheme.localColors.backgroundDisabled
            OUTLINEDISABLED -> MaterialTheme.localColors.outlineDisabled
            DESTRUCTIVE -> MaterialTheme.localColors.destructive
            SURFACE -> MaterialTheme.localColors.surface
            PINK -> MaterialTheme.localColors.pink
            PINK2 -> MaterialTheme.localColors.pink2
            PINKSURFACE -> MaterialTheme.localColors.pinkSurface
            PINKCONTAINER -> MaterialTheme.localColors.pinkContainer
            DESTRUCTIVECONTAINER -> MaterialTheme.localColors.destructiveContainer
            PRIMARY -> MaterialTheme.localColors.primary
            PRIMARYSURFACE -> MaterialTheme.localColors.primarySurface
            PRIMARYCONTAINER -> MaterialTheme.localColors.primaryContainer
            BACKGROUND2 -> MaterialTheme.localColors.background2
            PRIMARYTEXTDISABLED -> MaterialTheme.localColors.primaryTextDisabled
            SUCCESS -> MaterialTheme.localColors.success
            INFO -> MaterialTheme.localColors.info
            SUCCESSCONTAINER -> MaterialTheme.localColors.successContainer
            INFOCONTAINER -> MaterialTheme.localColors.infoContainer
            SUCCESSSURFACE -> MaterialTheme.localColors.successSurface
            INFOSURFACE -> MaterialTheme.localColors.infoSurface
            SUCCESSDARKTEXT -> MaterialTheme.localColors.successDarkText
            INFODARKTEXT -> MaterialTheme.localColors.infoDarkText
            ELECTRIC -> MaterialTheme.localColors.electric
            ELECTRICSURFACE -> MaterialTheme.localColors.electricSurface
            ELECTRICCONTAINER -> MaterialTheme.localColors.electricContainer
            ELECTRIC2 -> MaterialTheme.localColors.electric2
            PURPLE -> MaterialTheme.localColors.purple
            PURPLESURFACE -> MaterialTheme.localColors.purpleSurface
            PURPLECONTAINER -> MaterialTheme.localColors.purpleContainer
            YELLOW -> MaterialTheme.localColors.yellowSurface
            YELLOW2 -> MaterialTheme.localColors.yellow2
            YELLOWSURFACE -> MaterialTheme.localColors.yellowSurface
            YELLOWCONTAINER -> MaterialTheme.localColors.yellowContainer
            PRIMOYELLOW -> MaterialTheme.localColors.primoYellow
            UNSPECIFIED -> MaterialTheme.localColors.unspecified
            COMPONENT3 -> MaterialTheme.localColors.component3
            // compositeOver alpha-blends surface1 onto surface, and the result is opaque whenever
            // surface is opaque. For example, black at alpha 0.5 over opaque white gives channels
            // 0.5 × 0 + 0.5 × 1 = 0.5 with alpha 0.5 + 1 × 0.5 = 1, a solid mid grey. A fully
            // opaque surface1 comes back as itself, and a fully transparent one as surface.
            SURFACE1 -> MaterialTheme.localColors.surface1.compositeOver(MaterialTheme.localColors.surface)
        }

    // Call form of color for callers that read it as getColor().
    @Composable
    @JvmName("colorOf")
    fun getColor(): Color = color
}
