package com.lorralin.feature.ondcAuto.helper

/**
 * Personalization card ids of the Auto home whose cards carry only metaInfo. They are the ids the
 * bus home's personalization gives its header (200) and offers (1) cards.
 */
enum class CardId(val id: Int) {
    HEADER(200),
    OFFER_CARD(1)
}
