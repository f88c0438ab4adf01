/*
 * Extensions for changing the case of whole strings.
 */
package com.belvalix.rubi.crystals.extensions

import java.util.Locale

/**
 * Splitting on single spaces keeps empty tokens, so runs of spaces survive: "hELLO wORLD" becomes
 * "Hello World".
 */
fun String.capitalizeWords() = this
    .lowercase()
    .split(" ")
    .joinToString(" ", transform = String::capitalized)

/**
 * Titlecase in the default locale, not uppercase.
 */
fun String.capitalized() = if ( this.isNotEmpty() ) {
    val firstChar = this[0]
    ( if ( firstChar.isLowerCase() ) firstChar.titlecase( Locale.getDefault() )
    else firstChar.toString() ) + this.substring(1)
} else this

fun String.sentenceCase() = this.lowercase().replaceFirstChar {
    it.uppercase()
}
