package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Appends a single lazy-list item with an offer-card placeholder shown during loading.
 */
var commonHomeLoadingItem: LazyListScope.() -> Unit = {
    item {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            OfferCardLoadingView()
        }
    }
}
