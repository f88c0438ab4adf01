package com.lorralin.feature.srp.country.sgmy.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.srpLoading.SrpSgmyCardsLoader

/**
 * Holding the loader lambda in an object lets every placeholder item share one instance.
 */
object ComposableSingletonsSearchResultScreenSGMYKt {
    // List item showing the SGMY card loading placeholder
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        SrpSgmyCardsLoader()
    }
}
