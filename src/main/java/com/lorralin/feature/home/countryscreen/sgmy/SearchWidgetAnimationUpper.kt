/*
 * Composable function object that renders the upper search-widget animation by calling
 * GetSearchLottieAnimationUpper on the held screen object, passing its animation, view model and
 * the width the caller supplies.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.feature.home.HomeViewModel

class SearchWidgetAnimationUpper(
    private val sgmy: CommonHomeScreenSGMY,
    private val animation: PersonalizedModel.SearchWidgetAnimation,
    private val model: HomeViewModel
) {
    @Composable
    operator fun invoke(width: Dp) {
        val widthModifier = width
        sgmy.GetSearchLottieAnimationUpper(animation, model, widthModifier)
    }
}
