package com.belvalix.rubi.crystals.titles

/**
 * Style choice for a title's leading icon: LARGE or STANDARD.
 */
enum class LeadingIconStyle {

    LARGE,

    STANDARD
}
/* END of COM.RED.RUBI.CRYSTALS.TITLES - LeadingIconStyle.KT */
