/*
 * Fills the search widget's animation slot, a composable taking a Boolean and an Int, by passing
 * both values with the stored animation and view model to
 * BusScreenIDN.GetSearchLottieAnimationLower.
 */
package com.lorralin.feature.home.countryscreen.idn

import androidx.compose.runtime.Composable

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.feature.home.HomeViewModel

class SearchWidgetAnimationContent(
    private val common: BusScreenIDN,
    private val animation: PersonalizedModel.SearchWidgetAnimation,
    private val model: HomeViewModel,

    ) : @Composable (Boolean, Int) -> Unit {
    @Composable
    override fun invoke(p1: Boolean, p2: Int) {
        common.GetSearchLottieAnimationLower(animation, model, p1, p2)
    }
}
