/*
 * Draws the heading for the full results list: a 6dp coloured strip, an 8dp gap, then a text of at
 * most two lines. The text is a string resource followed by the header's source and destination. A
 * preview renders it with sample values.
 */
package com.lorralin.feature.srp.country.sgmy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun AllResultsTitle(
    sectionBackgroundColor: RColor,
    headerState: SearchUiItemState.HeaderUiItemState?
) {
    SRPListItem(backgroundColor = sectionBackgroundColor) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // This strip is always SUCCESSSURFACE, whatever sectionBackgroundColor the caller
            // passes; that colour only reaches the surrounding SRPListItem.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .background(RColor.SUCCESSSURFACE.color)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The text is the resource string, then "source → " only when source is non-null, then
            // destination or nothing. For example, source "KL" and destination "SG" give prefix +
            // "KL → SG". A null source gives prefix + "SG", and a null headerState leaves only the
            // prefix.
            RText(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = "${AppUtils.getStringResource(R.string.all_results_from)}${headerState?.source?.let { "$it \u2192 " }.orEmpty()}${headerState?.destination.orEmpty()}",
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b,
                maxLines = 2
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAllResultsTitle() {
    AllResultsTitle(
        sectionBackgroundColor = RColor.SUCCESSSURFACE,
        headerState = SearchUiItemState.HeaderUiItemState(
            source = "source",
            destination = "destination"
        )
    )
}
