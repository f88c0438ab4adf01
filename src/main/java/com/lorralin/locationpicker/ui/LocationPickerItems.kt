/*
 * Draws one tappable location row: a title with an optional grey subtitle stacked under it, and an
 * optional grey footnote on the right. A tap sends a selection action carrying the row's id.
 */
package com.lorralin.locationpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.locationpicker.entities.LocationPickerAction

import `in`.redbus.android.R

@Composable
fun SingleLocationItem(
    id: String,
    title: String,
    subtitle: String?,
    footnote: String?,
    dispatch: (Action) -> Unit,
) {
    // Because clickable comes before padding, the whole padded area responds to taps, not just the
    // text inside the insets.
    Row(
        modifier =
            Modifier
                .clickable { dispatch(LocationPickerAction.SelectLocationAction(id)) }
                .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f makes this column take whatever width is left once the footnote has been
        // measured, so the footnote stays at the right edge and a long title wraps instead of
        // pushing it out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Normal,
            )
            // When the subtitle is null there is no second line, and the title alone is centred
            // vertically in the row.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(R.color.grey_eight_lite),
                )
            }
        }
        // The footnote's 16dp on each side, added to the row's 16dp end padding, leaves 32dp to
        // the right edge.
        if (footnote != null) {
            Text(
                text = footnote,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp
                    ),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.grey_eight_lite),
            )
        }
    }
}
