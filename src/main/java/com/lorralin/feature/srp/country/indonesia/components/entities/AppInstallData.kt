/*
 * Holds the offer code, discount text and image URL for an app-install offer.
 */
package com.lorralin.feature.srp.country.indonesia.components.entities

data class AppInstallData(
    val offerCode: String,
    val discount: String,
    val imgUrl: String
)
