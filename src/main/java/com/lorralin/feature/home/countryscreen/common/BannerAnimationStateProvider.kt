/*
 * Exposes the view model's banner animation flag as a no-argument function, reading the current
 * value on each call.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class BannerAnimationStateProvider(private val model: HomeViewModel) : () -> Boolean {
    override fun invoke(): Boolean = model.getAnimationStateOfBanner()
}
