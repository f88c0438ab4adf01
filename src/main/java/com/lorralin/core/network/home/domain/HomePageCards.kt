/*
 * Card ids that the personalization parser matches for the metro and auto USP cards.
 */
package com.lorralin.core.network.home.domain

enum class HomePageCards(val cardId: Int) {
    METRO_USP_CARD(cardId = 299), AUTO_USP_CARD(cardId = 199)
}
