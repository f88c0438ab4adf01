package com.belvalix.rubi.crystals.titles

/**
 * Action type identifiers to return corresponding actions
 *
 */
enum class TitleActionsType {
    /**
     * ActionClicked carries one of these values to say which element was tapped.
     */
    TEXT,
    PRIMARY_ICON,
    SECONDARY_ICON
}
