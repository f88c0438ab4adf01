package com.belvalix.rubi.crystals.topappbar

/**
 * Horizontal placement of the bar's content; only these two choices exist.
 */
enum class TopAppBarAlignment {
    /**
     * Align the content in the center of the bar
     */
    CENTER,

    /**
     * Align the content at the beginning of the bar
     */
    START
}
