/*
 * Renders a recent-search trip card: RTripBaseCard receives the trip position, design and action
 * provider and wraps a row holding a vertical icon, a 16 dp gap and an info column that fills the
 * remaining width. The info column stacks the source name with a direction arrow, the destination,
 * and a one-line subtitle built from time, date and trip detail. A remembered line-end offset,
 * written from the source text's layout callback, decides on the next composition whether the
 * source takes the leftover row width.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RecentSearchCard(
    tripData: TripData,
    design: TripDesign = TripDesign(),
    provider: ActionProvider? = null
) {
    RTripBaseCard(
        modifier = Modifier,
        position = tripData.position,
        design = design,
        actionProvider = provider
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The leading icon from the trip data wins, and the design's default icon is used only
            // when it is null.
            VerticalIcon(tripData.leadingIconRContent ?: design.leadingIcon)
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the info column all width left after the icon and the 16 dp spacer.
            RecentTripInfoContent(modifier = Modifier.weight(1f), data = tripData)
        }

    }
}

@Preview
@Composable
private fun RecentSearchPreview() {
    RecentSearchCard(TripData(1, "Banglore", "Mangalore", "Mon 16 Jan", "", "12378 | Vikramshila", "Complete Payment",1,"Pending Confirmation","$ 4232"))
}

@Composable
private fun RecentTripInfoContent(
    modifier: Modifier,
    data: TripData,
) {


    // End offset of the first rendered line of the source text
    val termAndConditionLayout = remember {
        // Starts at 0, so on first composition any non-empty source is below its length and gets
        // the weight; the layout callback then stores the real offset and recomposes.
        mutableStateOf(0)
    }

    // Null or empty parts are dropped before joining, so no stray separators appear: time empty,
    // date "Mon 16 Jan" and detail "X" give "Mon 16 Jan • X", and all three empty give "".
    val subtitle = listOf(
        data.time,
        data.date,
        data.tripDetail
    ).filter { !it.isNullOrEmpty() }.joinToString(" \u2022 ")


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The source takes the leftover width only when its visible first line ends short of
            // the full text. A long name then truncates and the arrow stays visible, while a name
            // that fits keeps the arrow beside it. "Banglore" (8 characters) shown in full ends at
            // 8, which is not below 8, so no weight.
            RText(
                text = data.source,
                modifier = if (termAndConditionLayout.value < data.source.length) Modifier.weight(1f) else Modifier,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1,
                textAlign = TextAlign.Start,
                onTextLayout = { termAndConditionLayout.value = it.getLineEnd(0, true) }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // isRoundTrip picks the return-trip icon, otherwise the forward arrow.
            RIcon(
                painter = painterResource(if(data.isRoundTrip) R.drawable.rubi_arrow_return_trip else R.drawable.rubi_forward_arrow),
                size = 16.dp,
                contentDescription = "",
                color = RColor.TERTIARYTEXT
            )
        }
        // Without maxLines the destination may wrap onto several lines.
        RText(
            text = data.destination,
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Start
        )

        // The subtitle stays on one line and ends with an ellipsis when too long.
        RText(
            text = subtitle,
            color = RColor.SECONDARYTEXT.color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.localTypography.subhead_m
        )
    }
}
