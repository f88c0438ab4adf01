/*
 * Composable two-argument lambda that draws the search widget animation through
 * BusScreenIDN.GetSearchLottieAnimationUpper.
 */
package com.lorralin.feature.home.countryscreen.idn

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.Lambda

internal class SearchWidgetLottieContent(
    private val bus: BusScreenIDN,
    private val item: PersonalizedModel.SearchWidgetAnimation,
    private val model: HomeViewModel
) : Lambda<Unit>(2), @Composable (Dp, Boolean) -> Unit {

    /**
     * Must run inside composition, since it calls a composable function.
     */
    @Composable
    override fun invoke(
        p1: Dp,
        p2: Boolean
    ) {
        // Passes the captured item and model first, then the Dp and Boolean given on each call, in
        // that order.
        bus.GetSearchLottieAnimationUpper(item, model, p1, p2)
    }

}
