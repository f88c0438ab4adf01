/*
 * Composable function object that renders the lower search-widget animation by calling
 * GetSearchLottieAnimationLower on the held screen object with its animation and view model.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.runtime.Composable

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.feature.home.HomeViewModel

class SearchWidgetAnimationLower(
    private val sgmy: CommonHomeScreenSGMY,
    private val animation: PersonalizedModel.SearchWidgetAnimation,
    private val model: HomeViewModel
) {
    @Composable
    operator fun invoke() {
        sgmy.GetSearchLottieAnimationLower(animation, model)
    }
}
