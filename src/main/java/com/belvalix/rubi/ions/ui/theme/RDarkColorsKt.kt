/*
 * Builds the dark color scheme by passing palette constants to darkColors, which forwards each one
 * unchanged into an RColors along with isLight. Every color argument goes in by position, and the
 * trailing line comments are the only record of which role each slot fills. Several palette
 * entries fill more than one role. For example, grey700 fills fullWhite, background and Background
 * 2, and grey600 fills inverseText, alwaysBlack and Surface. The Surface-1 slot is the one value
 * that is computed: compositeOver blends the palette's surface1 over grey600, so the result is
 * grey600 showing through surface1 according to surface1's alpha. Only isLight is passed by name,
 * set to false.
 */
package com.belvalix.rubi.ions.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.belvalix.rubi.ions.ui.theme.color.*

val darkColorScheme = darkColors(
    grey700, //fullWhite
    grey0, //alwaysWhite

    grey700, //background

    grey600, //inverseText
    grey400, // divider

    grey300A, //subtleOutline
    grey300, //outline,

    grey300A, //secondaryText
    grey200, //inverseBG
    grey100, //primaryText
    grey600, //alwaysBlack

    red450, //primary
    red500, //primaryContainer
    red400, //primaryDarkText

    blue200, //info
    blue500, //infoContainer
    blue200, //infoDarkText

    green200, //success
    green500, //successContainer
    green200, //successDarkText

    orange200, //alert
    yellow200, //alert2
    orange500, //alertContainer
    orange200, //alertDarkText
    error100, //destructive
    red500, //destructiveContainer

    link100, //link

    transparent, //transparent

    grey600, // Surface
    surface1.compositeOver(grey600), // Surface-1
    grey550, //primarySurface
    red900, //alertSurface
    green900, //successSurface
    blue900, //infoSurface

    grey450, // Tertiary Text
    grey550A, // Component
    grey400, // Background Disabled
    grey400, // Outline Disabled
    grey300B, // Primary Text Disabled

    orange350, // AlwaysAmber
    yellow300, // AlwaysYellow
    grey700, // Background 2

    plum400, // AlwaysPlum
    red400, // AlwaysRed
    blue400, // AlwaysBlue

    blue550, // AlwaysPrimo

    // Pink
    pink300, // Pink
    pink350, // Pink 2
    pink500, // Pink Container
    pink600, // Pink Surface

    grey200, // Always Grey
    grey550A,  // Component 2


    // Electric
    turquoise300, // Electric
    turquoise350, // Electric 2
    turquoise500, // Electric Container
    turquoise600, // Electric Surface

    // Purple
    purple300, // Purple
    purple500, // Purple Container
    purple600, // Purple Surface

    // Yellow
    yellow300, // Yellow
    yellow350, // Yellow 2
    yellow500A, // Yellow Container
    yellow600A, // Yellow Surface

    unspecified, // Unspecified

    yellow650, // Primo Yellow
    grey650A, // Component 3
    isLight = false
)

/**
 * Every parameter except isLight has type Color, so the compiler cannot catch a color argument
 * placed in the wrong slot, either here or in the call that builds darkColorScheme. Two swapped
 * colors still compile and silently exchange roles. The body passes the parameters to the RColors
 * constructor in exactly the order they are declared, with isLight last. Adding, removing or
 * reordering a role therefore means changing this parameter list, the RColors argument list and
 * the darkColorScheme call together. None of the parameters has a default, so every caller must
 * supply all of them.
 */
fun darkColors(
    fullWhite: Color,
    alwaysWhite: Color,
    background: Color,
    inverseText: Color,
    divider: Color,
    outlineSubtle: Color,
    outline: Color,
    secondaryText: Color,
    inverseBg: Color,
    primaryText: Color,
    alwaysBlack: Color,
    primary: Color,
    primaryContainer: Color,
    primaryDarkText: Color,
    info: Color,
    infoContainer: Color,
    infoDarkText: Color,
    success: Color,
    successContainer: Color,
    successDarkText: Color,
    alert: Color,
    alert2: Color,
    alertContainer: Color,
    alertDarkText: Color,
    destructive: Color,
    destructiveContainer: Color,
    link: Color,
    transparent: Color,
    surface: Color,
    surface1: Color,
    primarySurface: Color,
    alertSurface: Color,
    successSurface: Color,
    infoSurface: Color,
    tertiaryText: Color,
    component: Color,
    backgroundDisabled: Color,
    outlineDisabled: Color,
    primaryTextDisabled: Color,
    alwaysAmber: Color,
    alwaysYellow: Color,
    background2: Color,
    alwaysPlum: Color,
    alwaysRed: Color,
    alwaysBlue: Color,
    alwaysPrimo: Color,
    pink: Color,
    pink2: Color,
    pinkContainer: Color,
    pinkSurface: Color,
    alwaysGrey: Color,
    component2: Color,
    electric: Color,
    electric2: Color,
    electricContainer: Color,
    electricSurface: Color,
    purple: Color,
    purpleContainer: Color,
    purpleSurface: Color,
    yellow: Color,
    yellow2: Color,
    yellowContainer: Color,
    yellowSurface: Color,
    unspecified: Color,
    primoYellow: Color,
    component3: Color,
    isLight: Boolean
): RColors = RColors(
    fullWhite, alwaysWhite, background, inverseText, divider, outlineSubtle, outline,
    secondaryText, inverseBg, primaryText, alwaysBlack, primary, primaryContainer, primaryDarkText, info,
    infoContainer, infoDarkText, success, successContainer, successDarkText, alert, alert2, alertContainer,
    alertDarkText, destructive, destructiveContainer, link, transparent, surface, surface1, primarySurface,
    alertSurface, successSurface, infoSurface, tertiaryText, component, backgroundDisabled, outlineDisabled,
    primaryTextDisabled, alwaysAmber, alwaysYellow, background2, alwaysPlum, alwaysRed, alwaysBlue,
    alwaysPrimo, pink, pink2, pinkContainer, pinkSurface, alwaysGrey, component2, electric, electric2,
    electricContainer, electricSurface, purple, purpleContainer, purpleSurface, yellow, yellow2,
    yellowContainer, yellowSurface, unspecified, primoYellow, component3, isLight
)
