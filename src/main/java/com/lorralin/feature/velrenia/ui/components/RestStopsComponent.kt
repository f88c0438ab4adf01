/*
 * Draws a card of rest stops: a title, a full-width divider, then one list item for each stop.
 * When the list is null or empty, a snippet saying there are no rest stops is shown instead. The
 * outer composable passes each stop to the item composable with a flag that is true for every stop
 * except the last. That flag sets the item's bottom padding and whether a divider line is drawn
 * under it. Each item shows the stop name, an optional address, an arrival-time tag and a styled
 * duration line.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.ui.maxWidthDivider

/**
 * Only the first element of each pair is used; the Boolean is dropped when the pair is
 * destructured below.
 */
@Composable
fun RestStopsComponent(
    modifier: Modifier = Modifier,
    stops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>?
) {
    // The interaction source is remembered so the card container gets the same instance on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .cardBaseContainer(
                interactionSource = interactionSource,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground(),
        verticalArrangement = Arrangement.Top
    ) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.rest_stop_details)
            )
        )
        Spacer(modifier = Modifier.maxWidthDivider())

        // isNullOrEmpty lets the compiler treat stops as non-null inside this branch, so no
        // further null handling is needed.
        if (!stops.isNullOrEmpty()) {
            // The flag is true when the index is below size minus one. With three stops, indices 0
            // and 1 get a divider and index 2 does not, so the card never ends with a divider
            // line.
            stops.forEachIndexed { i, (stop, _) ->
                RestStopListItem(stop, (i < stops.size - 1))
            }
        } else {
            // This empty state is used for both null and empty input, and its click handler does
            // nothing.
            RSnippet(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                data = SnippetData(
                    title = AppUtils.getStringResource(R.string.no_rest_stopping)
                ),
                design = SnippetDesign(RColor.PRIMARYSURFACE, 12.dp),
                type = SnippetType.TYPE_2(),
                onClick = {})
        }
    }
}

/**
 * The preview passes an empty list, so it renders the title and the empty-state snippet.
 */
@Preview
@Composable
fun ShowRestStops() {
    RestStopsComponent(
        stops = listOf()
    )
}

@Composable
fun RestStopListItem(restStop: RestStopsPoko.RSDetailPoko, divider: Boolean) {
    // This typography style is read once and supplies the font size, weight and style for both
    // spans of the duration text.
    val rSummary = MaterialTheme.localTypography.subhead_r
    // Items with a divider get no bottom padding because the divider spacer adds its own 16dp top
    // padding. The last item instead gets 16dp at the bottom.
    Column(
        modifier = Modifier.padding(
            top = 16.dp,
            start = 16.dp,
            end = 16.dp,
            bottom = if (divider) 0.dp else 16.dp
        ),
        verticalArrangement = Arrangement.Top
    ) {
        RText(
            text = restStop.restStopName,
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.body_b
        )

        // The address line is drawn only when the address is neither null nor empty.
        restStop.address?.let {
            if (it.isNotEmpty())
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_r
                )
        }


        // Applying AppUtils lets getStringResource be called unqualified inside the row.
        AppUtils.apply {
            Row(
                modifier = Modifier.padding(top = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RTag(
                    dataProperties = RTagDataProperties(tag = restStop.arrivalTime),
                    tagDesignProperties = RTagDesignProperties(tagTextStyle = RTextDesignProperties(textType = RLocalTypography.footnote_b)),
                    rTagColors = RTagColors(
                        RColor.INFOCONTAINER,
                        RColor.INFOCONTAINER,
                        RColor.INFOCONTAINER,
                        RColor.PRIMARYTEXT
                    )
                )

                // The annotated string gets a second span only for short stops. A duration of 8
                // gives both spans, while 15 gives only the first. The check is inclusive, so 10
                // also adds the note.
                val textHolder = buildAnnotatedString {
                    // Inside with, fontSize, fontWeight and fontStyle resolve to the properties of
                    // rSummary, while the colour is overridden.
                    with(rSummary) {
                        withStyle(
                            style = SpanStyle(
                                color = RColor.PRIMARYTEXT.getColor(),
                                fontSize = fontSize,
                                fontWeight = fontWeight,
                                fontStyle = fontStyle
                            )
                        ) {
                            // The duration number is followed by a space and the subtitle string.
                            append("${restStop.duration} ${getStringResource(R.string.rest_stop_subtitle) }")
                        }

                    }
                    // Short stops get an extra note in the alert colour
                    if (restStop.duration <= 10)
                        with(rSummary) {
                            withStyle(
                                style = SpanStyle(
                                    color = RColor.ALERT.getColor(),
                                    fontSize = fontSize,
                                    fontWeight = fontWeight,
                                    fontStyle = fontStyle
                                )
                            ) {
                                // The note is appended straight after the first span, with no
                                // separating space.
                                append(getStringResource(R.string.rest_stop_subtitle1))
                            }

                        }
                }

                // The combined text sits to the right of the arrival tag, 8dp away.
                RText(
                    text = textHolder,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // The divider is a 1dp full-width line placed 16dp below the item content.
        if (divider) {
            Spacer(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(RColor.DIVIDER.getColor())
            )
        }
    }

}
