/*
 * Draws one tab label from the four flags captured when the instance is built, and drawing happens
 * each time the instance is invoked as a composable. While loading it shows only a full-width
 * shimmer on a white background. Otherwise it shows the title centered, with the bold flag
 * choosing the subhead weight and the tertiary flag choosing the text colour.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Tab label: a shimmer while loading, otherwise the centered tab title.
 */
class TabViewContent(private val isLoading: Boolean, private val isTertiary: Boolean, private val isBold: Boolean, private val text: String) {



    @Composable
    operator fun invoke(){

        // Loading wins: when isLoading is true, the text, bold and tertiary values are not used at
        // all.
        if (isLoading) {
            // The 2 dp padding keeps the shimmer slightly inset from the tab edges while still
            // spanning its width.
            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                backgroundColor = RColor.FULLWHITE
            )
        } else {
            // Long titles are held to at most two lines, so a tab never grows taller than two
            // subhead lines.
            RText(
                style = if (isBold) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m,
                modifier = Modifier
                    .fillMaxWidth(),
                color = if (isTertiary) RColor.TERTIARYTEXT.getColor() else RColor.PRIMARYTEXT.getColor(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                text = text,
            )
        }
    }
}
