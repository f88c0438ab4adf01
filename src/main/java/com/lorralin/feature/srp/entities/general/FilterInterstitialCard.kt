/*
 * Sealed card type with a single BaseCard variant, so a when over it needs only one branch.
 */
package com.lorralin.feature.srp.entities.general

import com.belvalix.rubi.crystals.imageview.RContentType

sealed class FilterInterstitialCard {

    /**
     * iconPath accepts any value, with iconType as its optional RContentType.
     */
    data class BaseCard(
        val header: String,
        val subHeader: String? = null,
        val title: String,
        val subtitle: String? = null,
        val iconPath: Any? = null,
        val iconType: RContentType? = null,
        val id: String,
        val isFilterEnabled: Boolean = false,
    ) : FilterInterstitialCard()
}
