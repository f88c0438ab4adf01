/*
 * Lists the two size choices an offer strip's design can take.
 */
package com.belvalix.rubi.crystals.offerstrips

enum class OfferStripType() {
    LARGE,
    STANDARD
}
