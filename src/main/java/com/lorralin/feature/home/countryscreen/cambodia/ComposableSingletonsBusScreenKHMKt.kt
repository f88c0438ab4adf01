package com.lorralin.feature.home.countryscreen.cambodia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.home.components.OfferCardLoadingView

// Lazy list item that shows the offers card placeholder while offers load
internal val offerCardLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Column {
        // A top-level value, so every loading row reuses this one lambda instance.
        OfferCardLoadingView()
    }
}
