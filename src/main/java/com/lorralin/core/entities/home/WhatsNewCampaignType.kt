/*
 * Campaign kinds for What's New items, and BEST_PRICE is the only one.
 */
package com.lorralin.core.entities.home

enum class WhatsNewCampaignType {
    BEST_PRICE
}
