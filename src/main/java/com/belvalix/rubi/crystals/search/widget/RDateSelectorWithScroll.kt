/*
 * Renders a journey-date row for the search widget: a calendar icon, the label with an optional
 * value, and a horizontally scrolling pair of Today and Tomorrow buttons at the trailing end.
 * Tapping the row sends a BasicSearchWidgetAction with DATE_OF_JOURNEY and ActionType.Content to
 * the optional ActionProvider. The buttons send a RecentDateAction of TODAY or TOMORROW instead.
 * When the provider is null, every tap is ignored.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography

/**
 * The label is always drawn, and the value appears below it only when it is neither null nor
 * empty. For example, a null value draws just the label in body_r, while "Fri, 20 jun ,2022" draws
 * the label in footnote_r above the value in body_b.
 */
@Composable
fun DateTextContent(
    label: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val textColor = RColor.SECONDARYTEXT.getColor()
        // The label uses the larger body style when it stands alone, and shrinks to footnote size
        // when a value sits beneath it.
        val style =
            if (value.isNullOrEmpty()) MaterialTheme.getLocalTypography().body_r else MaterialTheme.getLocalTypography().footnote_r
        RText(
            text = label,
            style = style,
            color = textColor
        )
        if (value.isNullOrEmpty().not()) {
            // Because the enclosing check already rules out null, the elvis fallback is never
            // taken here.
            RText(
                text = value ?: "",
                style = MaterialTheme.getLocalTypography().body_b,
            )
        }
    }
}

/**
 * The testTag is applied to the whole row so tests can find it. The clickable covers the full row
 * width at minHeight.
 */
@Composable
fun RDateSelectorWithScroll(
    provider: ActionProvider? = null,
    label: String,
    value: String?,
    testTag: String
) {
    Row(
        modifier = Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .height(minHeight)
            .background(color = RColor.FULLWHITE.getColor())
            .clickable {
                provider?.performedAction(
                    SearchWidgetActions.BasicSearchWidgetAction(
                        BasicSearchType.DATE_OF_JOURNEY,
                        ActionType.Content
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconView(
            icon = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_calender),
            contentDescription = if (value.isNullOrEmpty()) label else "$label is $value"
        )
        Box(
            modifier = Modifier
                .wrapContentWidth()
        ) {
            DateTextContent(
                label = label,
                value = value
            )
        }
        // The weighted spacer takes all leftover width, pushing the quick-date buttons to the end.
        // The fixed 8dp spacer keeps a gap of at least that size even when the text is long.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(8.dp))
        TrailingDateSelector(provider)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrailingDateSelector(provider: ActionProvider? = null) {
    // Providing null for the overscroll configuration removes the stretch or glow effect when the
    // button row is scrolled past its ends.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        // The Box stacks the 46dp fade over the right edge of the scrolling row. Its three
        // gradient colours are spaced evenly, so the first half (23dp) stays transparent and white
        // fades in across the last 23dp.
        Box {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start
            ) {
                RTonalButton(
                    modifier = Modifier.testTag("btn_today"),
                    buttonText = stringResource(com.lorralin.core.resource.R.string.today_text),
                    onClick = { provider?.performedAction(SearchWidgetActions.RecentDateAction(type = RecentDateType.TODAY)) }
                )
                Spacer(modifier = Modifier.width(8.dp))
                RTonalButton(
                    modifier = Modifier.testTag("btn_tomorrow"),
                    buttonText = stringResource(com.lorralin.core.resource.R.string.tomorrow),
                    onClick = { provider?.performedAction(SearchWidgetActions.RecentDateAction(type = RecentDateType.TOMORROW)) }
                )
                // This trailing 16dp gives the last button some room past its end, so it can
                // scroll further out from under the fade.
                Spacer(modifier = Modifier.width(16.dp))
            }
            // Fades the end of the scrollable buttons into the background
            Box(
                modifier = Modifier
                    .width(46.dp)
                    .height(56.dp)
                    .align(Alignment.CenterEnd)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                RColor.TRANSPARENT.getColor(),
                                RColor.TRANSPARENT.getColor(),
                                RColor.FULLWHITE.getColor()
                            )
                        )
                    )
            )
        }
    }
}

@Preview(
    group = "Text",
    showBackground = true
)
@Composable
private fun RDateSelectorWithScrollPreview() {
    // No provider is passed and the testTag is empty, so the preview shows the layout only and
    // ignores taps.
    RDateSelectorWithScroll(
        label = "Date of journey",
        value = "Fri, 20 jun ,2022",
        testTag = ""
    )
}
