/*
 * Holds three composable lazy-list item lambdas for the Indonesian search results screen: a
 * full-size promo loader, a card loader and an 8 dp spacer.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.srpLoading.SrpIDCardsLoader
import com.lorralin.feature.srp.country.indonesia.components.PromoScreenLoader

internal object ComposableSingletonsSearchResultScreenIDNKt {
    /**
     * Stored as a val so every use shares one lambda instance. fillParentMaxSize sizes the promo
     * loader to the full parent size of the lazy list.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        PromoScreenLoader(Modifier.fillParentMaxSize())
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        SrpIDCardsLoader()
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
