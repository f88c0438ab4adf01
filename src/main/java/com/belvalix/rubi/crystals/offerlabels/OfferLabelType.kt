/*
 * Lists the two offer label states, ACTIVE and EXPIRED.
 */
package com.belvalix.rubi.crystals.offerlabels

enum class OfferLabelType {
    ACTIVE,
    EXPIRED
}
