/*
 * Holds one offer's code, icon URL, title and subtitle, each of which may be null.
 */
package com.lorralin.feature.srp.entities.general

data class SrpOfferItem(
    val offerCode: String?,
    val iconURL: String?,
    val title: String?,
    val subtitle: String?
)
