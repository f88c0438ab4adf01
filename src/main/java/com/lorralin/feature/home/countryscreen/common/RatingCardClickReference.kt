/*
 * A no-argument click handler that calls ratingCardClicked on the held HomeViewModel each time it
 * runs.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class RatingCardClickReference(
    private val receiver: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.ratingCardClicked()
    }
}
