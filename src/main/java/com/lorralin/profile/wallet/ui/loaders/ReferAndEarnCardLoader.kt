/*
 * Builds a fixed-size card layout made only of sized shapes: a bordered, clipped column 152dp
 * high, with two stacked 20dp rows at the top and one 40dp-high rounded shape at the bottom, all
 * in fixed dp.
 */
package com.lorralin.profile.wallet.ui.loaders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun ReferAndEarnCardLoader() {
    // Border and clip come before padding, so the 16dp inset sits inside the border; SpaceBetween
    // pushes the inner group to the top and the last shape to the bottom of the 120dp left inside
    // the padding.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(152.dp)
            .borderAndClip(
                1.dp,
                MaterialTheme.localColors.divider,
                MaterialTheme.localShapes.shape_16dp
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            CreateShape(
                100.dp,
                20.dp,
                MaterialTheme.localShapes.shape_8dp
            )
            // The 4dp gap between the two 20dp rows makes the top group 44dp tall.
            Spacer(modifier = Modifier.height(4.dp))
            CreateShape(
                189.dp,
                20.dp,
                MaterialTheme.localShapes.shape_8dp
            )
        }

        // Unlike the rows above, this 101x40dp shape uses the full rounded shape and passes two
        // theme colors to CreateShape.
        CreateShape(
            101.dp,
            40.dp,
            MaterialTheme.localShapes.full,
            RColor.PRIMARYCONTAINER,
            RColor.PRIMARYSURFACE
        )
    }
}
