/*
 * Tells an ordinary card apart from an offer card.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class CardType {
    DEFAULT,
    OFFER
}
