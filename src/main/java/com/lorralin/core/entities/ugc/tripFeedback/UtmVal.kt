/*
 * A mutable holder for two optional UTM tracking values, both null until set.
 */
package com.lorralin.core.entities.ugc.tripFeedback

data class UtmVal(
    var utm_medium: String? = null,
    var utm_campaign: String? = null
)
