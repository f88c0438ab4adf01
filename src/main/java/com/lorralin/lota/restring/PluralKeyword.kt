package com.lorralin.lota.restring

/**
 * Plural categories of a quantity string, named as the CLDR plural rules name them.
 */
enum class PluralKeyword {
    ZERO, ONE, TWO, FEW, MANY, OTHER
}
