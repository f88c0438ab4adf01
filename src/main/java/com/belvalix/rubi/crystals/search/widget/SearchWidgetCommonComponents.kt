/*
 * Builds shared Compose pieces for search widgets: a padded icon box and a one- or two-line
 * label/value column, which a private sample row lays side by side with a 10 dp gap. The column's
 * whole layout hinges on whether the value is null or empty, so a caller switches between the
 * one-line and two-line display just by passing or omitting a value.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Public top-level 56 dp height for the package; nothing in this file reads it.
 */
val minHeight: Dp = 56.dp

@Composable
fun IconView(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String
) {
    // Padding is chained after the caller's modifier, so the 16 dp sits inside whatever size the
    // caller gives the box.
    Box(modifier = modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        // A fresh Modifier is passed so the caller's modifier shapes only the surrounding box, not
        // the icon itself.
        RIcon(painter = icon, contentDescription = contentDescription, modifier = Modifier)
    }
}

@Composable
fun SearchTextContent(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    testTag: String,
    color: RColor? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no value the label fills the line in body_r; once a value is shown the label drops
        // to footnote_r as a caption above it.
        RText(
            text = label,
            color = RColor.SECONDARYTEXT.getColor(),
            style = if (value.isNullOrEmpty()) MaterialTheme.localTypography.body_r else MaterialTheme.localTypography.footnote_r,
            maxLines = 1
        )

        // Null and "" both skip the value text entirely, leaving a single-line column.
        if (!value.isNullOrEmpty())
            RText(
                text = value,
                modifier = Modifier.testTag("tv_" + testTag),
                color = color?.getColor() ?: RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1
            )
    }
}

@Composable
private fun SearchWidgetCommonItem() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        IconView(icon = painterResource(id = R.drawable.rubi_ic_thumb_up), contentDescription = "")
        Spacer(modifier = Modifier.width(10.dp))
        // A non-empty value here exercises the two-line case with the footnote-sized label.
        SearchTextContent(label = "Source", value = "Destination", testTag = "")
    }
}
