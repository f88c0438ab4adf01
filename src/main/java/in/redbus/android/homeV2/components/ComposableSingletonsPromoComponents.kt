/*
 * Keeps three composable lambdas as top-level values so one instance can be reused as content. Two
 * of them only show CollapsedToolbar, one with no receiver and one inside AnimatedVisibilityScope.
 * The third draws the promo header icon from a local drawable inside a BoxScope.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView

import `in`.redbus.android.R

internal val lambda_1: @Composable () -> Unit = {
    CollapsedToolbar()
}

internal val lambda_2: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    CollapsedToolbar()
}

internal val lambda_3: @Composable (BoxScope.() -> Unit) = {
    Row(horizontalArrangement = Arrangement.Start) {
        // With 12dp spacers on both sides of the 32dp image, the row wraps to 12 + 32 + 12 = 56dp.
        Spacer(Modifier.width(12.dp))
        // FillBounds stretches the drawable to the 32dp width without keeping its aspect ratio.
        RImageView(
            scale = ContentScale.FillBounds,
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_promo_header
            ),
            modifier = Modifier.width(32.dp)
        )
        Spacer(Modifier.width(12.dp))
    }
}
