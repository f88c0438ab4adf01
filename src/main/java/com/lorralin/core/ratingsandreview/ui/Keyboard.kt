package com.lorralin.core.ratingsandreview.ui

/**
 * Sheet content checks for the name "Opened", so renaming it changes the layout.
 */
enum class Keyboard {
    Opened,
    Closed
}
