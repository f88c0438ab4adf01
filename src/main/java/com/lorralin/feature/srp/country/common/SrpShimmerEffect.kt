/*
 * Groups five argument-free composables that each lay out LoadingShimmerView blocks at fixed dp
 * sizes, shaped like the rows they precede. None of them reads state, so each call draws the same
 * blocks, and the caller decides which one to show.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView

/**
 * Placeholders the SRP list shows in place of its loading rows (programme cards, inline filters, red deal switch,
 * tuples and group tuples) until the data arrives.
 */
object SrpShimmerEffect {

    @Composable
    fun RedSwitchShimmer() {
        // One bar 40 dp tall across the width, inset 16 dp at the sides and 8 dp above and below.
        LoadingShimmerView(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().height(40.dp))
    }

    @Composable
    fun FeatureUiShimmerEffect() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Three 100 × 120 dp blocks with 12 dp gaps take 324 dp of width inside the 16 dp
            // padding.
            repeat(3) { LoadingShimmerView(Modifier.width(100.dp).height(120.dp)) }
        }
    }

    @Composable
    fun FilterUiShimmerEffect() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Four 80 × 32 dp chip shapes 8 dp apart take 320 + 24 = 344 dp of width before the
            // side padding.
            repeat(4) { LoadingShimmerView(Modifier.width(80.dp).height(32.dp)) }
        }
    }

    @Composable
    fun TupleUiShimmerEffect() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Four full-width 150 dp cards with three 16 dp gaps take 600 + 48 = 648 dp of height.
            repeat(4) { LoadingShimmerView(Modifier.fillMaxWidth().height(150.dp)) }
        }
    }

    @Composable
    fun GroupTupleShimmerEffect() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A 200 × 24 dp bar for the group heading, laid out above the cards.
            LoadingShimmerView(Modifier.width(200.dp).height(24.dp))
            // There are three cards here, not four, so the column is 24 + 16 + 450 + 32 = 522 dp
            // tall before padding.
            repeat(3) { LoadingShimmerView(Modifier.fillMaxWidth().height(150.dp)) }
        }
    }
}
