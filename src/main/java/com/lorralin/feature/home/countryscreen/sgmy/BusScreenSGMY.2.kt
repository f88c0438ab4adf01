package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Adds one list item holding an offer-card placeholder while offers load.
 */
var loadingItem: LazyListScope.() -> Unit = {
    item {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            OfferCardLoadingView()
        }
    }
}
