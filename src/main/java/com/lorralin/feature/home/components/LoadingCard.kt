package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The card the home list shows below the search widget while no home card has arrived yet: one
 * shimmer block in the loading style of the other home cards.
 * [withSearchWidget] (guess from LATAM's `false`, its search widget being drawn above): also a block
 * in the search widget's place.
 */
@Composable
fun LoadingCard(withSearchWidget: Boolean = false) {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(16.dp)
    ) {
        if (withSearchWidget) LoadingShimmerView(Modifier.fillMaxWidth().height(180.dp), 1000)
        LoadingShimmerView(
            Modifier
                .fillMaxWidth()
                .height(180.dp),
            1000
        )
    }
}
