/*
 * Two composables draw a header row, with an optional trailing icon, above a horizontally
 * scrolling strip of cards, one per entry in dataProperties.items. The two are identical except
 * for the card composable each draws: InfoCard or InfoCard1. A tap on a card is wrapped in
 * AlternateOptionsAction.ItemOnClick with that entry's data and passed to the optional callback. A
 * private preview stacks two instances with sample data.
 */
package com.belvalix.rubi.common.gems.srpAlternateOptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.search.alternateOptions.InfoCard
import com.belvalix.rubi.crystals.search.alternateOptions.InfoCard1
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Each card shows line1, line2 and bottomText from its item, and its tap lambda reports that same
 * item back through actions.
 */
@Composable
fun AlternateOptionsView(
    dataProperties: AlternateOptionsDataProperties,
    actions: ((AlternateOptionsAction.ItemOnClick) -> Unit)? = null,
) {
    // The column is at least 160dp tall and keeps a 16dp gap between the header row and the card
    // strip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 160.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // SpaceBetween puts the header at the start and pushes the icon, when present, to the far
        // end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(text = dataProperties.header, style = MaterialTheme.localTypography.body_b)
            // A null trailingIcon emits nothing, so the row then holds only the header text.
            dataProperties.trailingIcon?.let { icon ->
                RImageView(imageModel = icon)
            }
        }
        // The LazyRow has no horizontal padding, so its edge spacing comes from Spacer items
        // inside the scrolling content rather than from the container.
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 94.dp)
        ) {
            // Leading space before the first card
            item { Spacer(Modifier.width(16.dp)) }
            // Every card is followed by an 8dp spacer, so the gap at the end is 8dp plus the
            // trailing 8dp, giving 16dp to match the leading spacer. An empty items list leaves
            // only the two spacers.
            items(dataProperties.items) { data ->
                InfoCard(
                    firstLine = data.line1,
                    secondLine = data.line2,
                    footnote = data.bottomText
                ) {
                    // Because of the safe call, taps are silently dropped when no actions callback
                    // is given.
                    actions?.invoke(AlternateOptionsAction.ItemOnClick(data))
                }
                Spacer(Modifier.width(8.dp))
            }
            // Trailing space after the last card
            item { Spacer(Modifier.width(8.dp)) }
        }
    }
}


/**
 * Same layout and click handling as AlternateOptionsView, but each entry is drawn with InfoCard1
 * instead of InfoCard.
 */
@Composable
fun AlternateOptionsView1(
    dataProperties: AlternateOptionsDataProperties,
    actions: ((AlternateOptionsAction.ItemOnClick) -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 160.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(text = dataProperties.header, style = MaterialTheme.localTypography.body_b)
            dataProperties.trailingIcon?.let { icon ->
                RImageView(imageModel = icon)
            }
        }
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 94.dp)
        ) {
            // Leading space before the first card
            item { Spacer(Modifier.width(16.dp)) }
            // The spacer rule is the same as above: 8dp after each card plus 8dp trailing gives a
            // 16dp end gap.
            items(dataProperties.items) { data ->
                InfoCard1(
                    firstLine = data.line1,
                    secondLine = data.line2,
                    footnote = data.bottomText
                ) {
                    actions?.invoke(AlternateOptionsAction.ItemOnClick(data))
                }
                Spacer(Modifier.width(8.dp))
            }
            // Trailing space after the last card
            item { Spacer(Modifier.width(8.dp)) }
        }
    }
}

/**
 * Renders two views stacked at the top of a column, each with six cards.
 */
@Preview(showBackground = true)
@Composable
private fun AlternateOptionsViewPreview() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Only the first entry passes a third argument; the two-argument calls rely on ItemData
        // having a default for its third parameter.
        AlternateOptionsView(
            dataProperties = AlternateOptionsDataProperties(
                header = "Alternate Train Options",
                items = listOf(
                    ItemData("Mon 17 May", "2 Trains", "Same Day"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                )
            )
        )

        // No callback is passed here, so tapping a card in the preview does nothing.
        AlternateOptionsView(
            dataProperties = AlternateOptionsDataProperties(
                header = "Alternate Bus Options",
                items = listOf(
                    ItemData("Mon 17 May", "2 Trains", "Same Day"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                    ItemData("Mon 17 May", "2 Trains"),
                )
            )
        )
    }
}
