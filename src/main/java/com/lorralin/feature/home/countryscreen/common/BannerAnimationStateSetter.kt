/*
 * Wraps the view model's banner animation setter as a one-argument function, passing each value
 * straight through.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class BannerAnimationStateSetter(private val model: HomeViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { model.setAnimationStateOfBanner(value) }
}
