/*
 * Draws a journey summary header in Compose: a top row with the boarding date, time, point and
 * city on the left, the dropping counterparts right-aligned on the right, and the journey duration
 * between them. Below that row it stacks, in order, an add-ons line, a ticket-sent-to phone block
 * and a message snippet, each shown only when its argument is present. All journey data comes from
 * one nullable JourneyDetails read through safe calls. Each date line is drawn by
 * DateOfJourneyView, which holds no state.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.feature.payment.R

/**
 * Callers pass already-formatted strings. addonsCount, phoneNum and genericMessage each switch
 * their own section on or off independently, and the last three default to null, so a call with
 * only the first two arguments draws just the journey row.
 */
@Composable
fun SCJourneySummaryHeaderComponent(
    addonsCount: String?,
    onwardJourneySummary: JourneyDetails?,
    paxState: String? = null,
    phoneNum: String? = null,
    genericMessage: String? = null
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Min intrinsic height makes the row as tall as its tallest child, which gives
        // fillMaxHeight in the duration row a bounded height so it can be centered between the two
        // columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both side columns take weight 1f, so once the duration row is measured the remaining
            // width is split evenly, and long point names wrap within their own half instead of
            // pushing the other side away.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top) {
                // Date and time are joined with a middle dot, so a boardingDate of "D" and a
                // boardingTime of "T" are shown as "D · T".
                DateOfJourneyView(
                    doj = "${onwardJourneySummary?.boardingDate} · ${onwardJourneySummary?.boardingTime}",
                    leadingIcon = null
                )
                // The point name gets a trailing comma and may wrap to two lines. The city is
                // drawn only inside this block, so a missing boarding point name hides the city as
                // well.
                onwardJourneySummary?.bpName?.let {
                    RText(
                        text = "$it,",
                        style = MaterialTheme.localTypography.subhead_r,
                        maxLines = TextLinePolicy.TWO_LINES.value
                    )
                    RText(
                        text = onwardJourneySummary.sourceCityName,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                }
            }
            // The whole duration block, including its two dashes, is left out when journeyDuration
            // is null, and the two columns then sit directly side by side.
            onwardJourneySummary?.journeyDuration?.let {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // A divider 6 dp wide and 1 dp tall on each side of the duration text forms a
                    // short dash, kept 2 dp from the text by the row's spacing.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .width(6.dp)
                            .background(RColor.DIVIDER.getColor())
                    )
                    RText(
                        text = it,
                        style = MaterialTheme.localTypography.footnote_r,
                        color = RColor.SECONDARYTEXT.getColor()
                    )
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .width(6.dp)
                            .background(RColor.DIVIDER.getColor())
                    )
                }
            }
            // Mirrors the boarding column but is end-aligned, so the dropping details line up with
            // the right edge.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                DateOfJourneyView(
                    doj = "${onwardJourneySummary?.droppingDate} · ${onwardJourneySummary?.droppingTime}",
                    leadingIcon = null
                )
                onwardJourneySummary?.dpName?.let {
                    RText(
                        text = "$it,",
                        style = MaterialTheme.localTypography.subhead_r,
                        maxLines = TextLinePolicy.TWO_LINES.value,
                        textAlign = TextAlign.End
                    )
                    RText(
                        text = onwardJourneySummary.destinationCityName,
                        style = MaterialTheme.localTypography.subhead_r,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // Drawn as a single alert-colored line right under the journey row, with no spacer above
        // it.
        addonsCount?.let {
            RText(
                text = addonsCount,
                style = MaterialTheme.localTypography.subhead_m,
                color = RColor.ALERT.getColor(),
                maxLines = TextLinePolicy.SINGLE_LINE.value
            )
        }
        // Each later section adds its own 16 dp spacer, so the gap appears only when that section
        // does. The number is shown after a literal plus sign.
        phoneNum?.let {
            Spacer(modifier = Modifier.size(16.dp))
            Column(verticalArrangement = Arrangement.Top) {
                RText(
                    text = stringResource(R.string.ticket_sent_on),
                    style = MaterialTheme.localTypography.subhead_b,
                )
                RText(
                    text = "+$phoneNum",
                    style = MaterialTheme.localTypography.subhead_r,
                )
            }
        }
        // Null and empty messages are both skipped. The snippet's click handler does nothing.
        if(genericMessage!=null && genericMessage.isNotEmpty()) {
            Spacer(modifier = Modifier.size(16.dp))
            RSnippet(
                modifier = Modifier.fillMaxWidth(),
                data = SnippetData(title = genericMessage),
                type = SnippetType.TYPE_1(),
                onClick = {}
            )
        }
    }
}

@Composable
fun DateOfJourneyView(
    doj: String,
    leadingIcon: Int?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // leadingIcon is a drawable resource id. When it is given, an 18 dp icon tinted in the
        // secondary text color and a 4 dp gap come before the text. Both calls in this file pass
        // null, so there only the text is drawn.
        leadingIcon?.let {
            RIcon(
                painter = painterResource(it),
                color = RColor.SECONDARYTEXT,
                modifier = Modifier.size(18.dp),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.size(4.dp))
        }
        // Kept to one line, so a long date and time string is cut off rather than wrapped.
        RText(
            text = doj,
            style = MaterialTheme.localTypography.subhead_b,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
    }
}
