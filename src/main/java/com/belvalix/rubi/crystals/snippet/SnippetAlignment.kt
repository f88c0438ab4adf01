/*
 * Horizontal placement choices for snippet content; SnippetDesign defaults to LEFT.
 */
package com.belvalix.rubi.crystals.snippet

enum class SnippetAlignment {
    LEFT, CENTER
}
