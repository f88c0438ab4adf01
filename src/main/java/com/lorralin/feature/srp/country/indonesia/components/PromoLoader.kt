/*
 * Lays out skeleton placeholders for a promo results screen while its content loads.
 * PromoScreenLoader stacks a top nav bar loader, PromoHeaderLoader and two result-tuple loaders in
 * a full-size column. PromoHeaderLoader layers three text-line shapes over a full-width header
 * block. Both hold no state, and both can render as previews because neither needs an argument.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.common.gems.srpLoading.SrpIDResultTuple
import com.belvalix.rubi.common.gems.srpLoading.TopNavBarLoader
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
@Preview
fun PromoHeaderLoader() {
    // The width comes from the device configuration rather than the parent, so a 360dp-wide screen
    // gives a 360dp by 144dp block.
    val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp
    Column {
        // Box draws its children in order, so the padded column that follows sits on top of the
        // header background.
        Box {
            CreateShape(
                width = screenWidth,
                height = 144.dp,
                shape = MaterialTheme.localShapes.shape_0dp,
                bgColor = RColor.ALERTSURFACE,
                shimmerColor = RColor.ALWAYSWHITE
            )

            // Placeholder lines drawn over the header background
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // With 16dp padding on all sides, the three 20dp bars and the 6dp and 12dp gaps
                // take 16+20+6+20+12+20+16 = 110dp, which fits inside the 144dp block.
                CreateShape(
                    width = 78.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp,
                    bgColor = RColor.BACKGROUND2,
                    shimmerColor = RColor.ALWAYSWHITE
                )

                Spacer(modifier = Modifier.height(6.dp))

                CreateShape(
                    width = 126.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp,
                    bgColor = RColor.BACKGROUND2,
                    shimmerColor = RColor.ALWAYSWHITE
                )
                Spacer(modifier = Modifier.height(12.dp))

                CreateShape(
                    width = 164.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp,
                    bgColor = RColor.BACKGROUND2,
                    shimmerColor = RColor.ALWAYSWHITE
                )
            }
        }
    }
}


@Composable
@Preview
fun PromoScreenLoader(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so anything it adds applies before the fill
    // and background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND.color)
    ) {
        TopNavBarLoader()
        PromoHeaderLoader()
        Spacer(modifier = Modifier.height(12.dp))

        // spacedBy puts 12dp only between the two tuples and adds none before the first or after
        // the last.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SrpIDResultTuple()
            SrpIDResultTuple()
        }
    }
}
