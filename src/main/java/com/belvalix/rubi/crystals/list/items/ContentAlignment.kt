/*
 * Two-value enum; the row-content copy helpers choose CENTER or TOP.
 */
package com.belvalix.rubi.crystals.list.items

enum class ContentAlignment {
    TOP,
    CENTER
}
