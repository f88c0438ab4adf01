/*
 * Picks one of the two title text sizes that the title defaults map to typography.
 */
package com.belvalix.rubi.crystals.titles

enum class TitleStyle {
    LARGE,
    STANDARD
}
