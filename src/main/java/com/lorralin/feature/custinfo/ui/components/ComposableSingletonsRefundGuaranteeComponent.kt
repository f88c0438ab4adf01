/*
 * Holds one fixed composable lambda that shows the freebie information note. It has an
 * AnimatedVisibilityScope receiver, so it fits an animated visibility content slot, and it reads
 * its text through AppUtils instead of a composable resource lookup.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

/**
 * The 16dp top padding comes before the background in the modifier chain, so that gap stays
 * outside the tinted rounded box.
 */
internal val freebieInfoBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.padding(top = 16.dp).background(Color(0xFFF6E9DE), RoundedCornerShape(8.dp))) {
        // The inner 12dp and 8dp padding keeps the text off the box edges.
        RText(AppUtils.getStringResource(R.string.fc_freebie_info), Modifier.padding(horizontal = 12.dp, vertical = 8.dp), RColor.PRIMARYTEXT.getColor(), MaterialTheme.localTypography.footnote_r)
    }
}
