/*
 * Keeps one composable lambda in a singleton object, so every caller gets the same instance.
 */
package com.lorralin.feature.home.countryscreen.idn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.home.components.OfferCardLoadingView

// List item that shows the offer card loading placeholder
internal object ComposableSingletonsBusScreenIDN {
    /**
     * Typed as a LazyItemScope extension, so it can be passed straight in as a lazy list item
     * body.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            OfferCardLoadingView()
        }
    }
}
