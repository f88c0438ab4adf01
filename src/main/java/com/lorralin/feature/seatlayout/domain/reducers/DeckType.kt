/*
 * Names the two seat-layout decks, lower and upper.
 */
package com.lorralin.feature.seatlayout.domain.reducers

enum class DeckType {
    LOWER,
    UPPER
}
