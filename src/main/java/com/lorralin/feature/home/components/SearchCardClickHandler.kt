/*
 * Zero-argument click callback that forwards a search card tap to the view model's
 * onSearchCardClicked.
 */
package com.lorralin.feature.home.components

import com.lorralin.feature.home.PromoViewModel

internal class SearchCardClickHandler(
    private val model: PromoViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.onSearchCardClicked()
    }
}
