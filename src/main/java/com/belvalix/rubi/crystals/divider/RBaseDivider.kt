/*
 * Draws a full-width 1dp horizontal rule that can carry a text label, in the theme's divider
 * colour and footnote typography. Callers pass only the label through DividerDataProperties;
 * thickness, colour and gaps are fixed here.
 */
package com.belvalix.rubi.crystals.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun RBaseDivider(
    modifier: Modifier = Modifier,
    properties: DividerDataProperties = DividerDataProperties()
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no label this is the only weighted child, so it takes the whole row width; with a
        // label it splits the width evenly with the inner row, ending at the midpoint.
        Divider(
            thickness = 1.dp,
            color = RColor.DIVIDER.color,
            modifier = Modifier.weight(0.5f)
        )

        // A null label skips the inner row, leaving one unbroken line.
        properties.dividerText?.let {
            Row(
                modifier = Modifier.weight(0.5f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label starts 10dp after the midpoint, and the right line fills whatever the
                // inner row has left after the text and both gaps.
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = it, style = MaterialTheme.localTypography.footnote_r
                )
                Spacer(modifier = Modifier.width(10.dp))
                Divider(
                    thickness = 1.dp, color = RColor.DIVIDER.color
                )
            }
        }
    }
}

@Preview
@Composable
fun RBaseDividerPreview() {
    // Stacks a labelled divider and a plain one 50dp apart for side-by-side comparison.
    Column(verticalArrangement = Arrangement.Top) {
        RBaseDivider(properties = DividerDataProperties(dividerText = "or"))
        Spacer(modifier = Modifier.height(50.dp))
        RBaseDivider()
    }
}
