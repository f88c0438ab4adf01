package com.lorralin.feature.srp.country.cambodia.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.srpLoading.SrpSgmyCardsLoader

// Card shimmer shown as a list item while results load
internal val loadingCardsItem: @Composable LazyItemScope.() -> Unit = {

    SrpSgmyCardsLoader()
}
