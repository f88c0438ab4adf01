/*
 * Provides one composable with an AnimatedContentScope receiver, usable as AnimatedContent's body,
 * that shows each target string as secondary text in a box filling its parent.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

internal object ComposableSingletonsSearchWidget {
    val `lambda-1`: @Composable AnimatedContentScope.(String) -> Unit = { item: String ->
        Box(modifier = Modifier.fillMaxSize()) {
            // With minLines and maxLines both 2, short and long strings take the same two-line
            // height, and wrapContentHeight centres that block vertically.
            Text(item, Modifier.fillMaxSize().wrapContentHeight(Alignment.CenterVertically), RColor.SECONDARYTEXT.getColor(), maxLines = 2, minLines = 2, style = MaterialTheme.localTypography.subhead_r)
        }
    }
}
