/*
 * Keeps three reusable composable lambdas for promo content: two draw CollapsedToolbar, one
 * plainly and one with an AnimatedVisibilityScope receiver so it fits as AnimatedVisibility
 * content, and the third draws a padded promo header image inside a box.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.home.R

internal object ComposableSingletonsPromoComponents {
    val `lambda-1`: @Composable () -> Unit = {
        CollapsedToolbar()
    }
    val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        CollapsedToolbar()
    }
    val `lambda-3`: @Composable BoxScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The two 12 dp spacers around the 32 dp image make the row 56 dp wide in all.
            Spacer(modifier = Modifier.width(12.dp))
            val mModifier = Modifier.width(32.dp)
            // FillBounds stretches the drawable to the 32 dp width whatever its own aspect ratio.
            RImageView(imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_promo_header), modifier = mModifier, scale = ContentScale.FillBounds)
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
