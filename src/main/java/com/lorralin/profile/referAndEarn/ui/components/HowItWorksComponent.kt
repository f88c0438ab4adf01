/*
 * Renders a scrollable explanation of the referral steps: a large heading followed by one row per
 * entry from ReferAndEArnUtils.getHowItWorksData(). HowItWorks owns the scrolling Column and the
 * heading, then calls HowItWorksListView. That function emits its rows straight into this Column,
 * so they stack under the heading and scroll with it. Each row pairs a 1-based step number with a
 * list item showing the entry's title and subTitle.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.IntrinsicSize
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.referAndEarn.helper.ReferAndEArnUtils

@Composable
fun HowItWorks() {
    // fillMaxHeight with verticalScroll lets the whole column, heading included, scroll when the
    // steps are taller than the screen, and rememberScrollState keeps the scroll position across
    // recompositions.
    Column(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor())
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The heading text is read from a string resource through AppUtils and is capped at two
        // lines.
        RTitle(
            modifier = Modifier,
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                ),
                titleStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.TWO_LINES,
                    textColor = RColor.PRIMARYTEXT,
                    textType = RLocalTypography.title2_b
                )
            ),
            dataProperties = RTitleDataProperties(
                AppUtils.getStringResource(R.string.re_how_it_works)
            )
        )
        HowItWorksListView()
    }
}

/**
 * Rows are emitted without a wrapping layout, so their arrangement comes from the caller; inside
 * HowItWorks they stack vertically. An empty list from the helper renders nothing below the
 * heading.
 */
@Composable
fun HowItWorksListView() {
    // Wrapping the call in remember means the helper runs once, when this composable first enters
    // composition, not on every recomposition; the rows change only if the state value is
    // reassigned.
    val howItWorksState = remember {
        mutableStateOf(ReferAndEArnUtils.getHowItWorksData())
    }
    howItWorksState.value.forEachIndexed { index, data ->
        Row(
            modifier = Modifier
                .background(color = RColor.COMPONENT.getColor())
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Step numbers are 1-based, so index 0 shows "1" and index 2 shows "3";
            // IntrinsicSize.Max sizes the width to the number's own text.
            RText(
                modifier = Modifier.width(IntrinsicSize.Max),
                color = RColor.ALERT_TWO.getColor(),
                text = (index + 1).toString(),
                style = MaterialTheme.localTypography.large_title_b
            )
            // The title is limited to two lines while the description may wrap freely. With three
            // steps, indices 0 and 1 draw a divider and index 2 does not.
            RListItem(
                properties = RowContentProperties(
                    titleMaxLine = TextLinePolicy.TWO_LINES,
                    descriptionMaxLine = TextLinePolicy.MULTILINE,
                    actionType = ActionType.NONE,
                    // no divider below the last step
                    isDividerEnable = index != howItWorksState.value.size - 1,
                    titleTextStyle = RTextDesignProperties(
                        textMaxLine = TextLinePolicy.TWO_LINES,
                        textType = RLocalTypography.body_b,
                        textColor = RColor.PRIMARYTEXT
                    ),
                    descTextStyle = RTextDesignProperties(
                        textMaxLine = TextLinePolicy.MULTILINE,
                        textType = RLocalTypography.subhead_m,
                        textColor = RColor.SECONDARYTEXT
                    )
                ),
                dataProperties = ListItemDataProperties(
                    title = data.title,
                    description = data.subTitle
                )
            )
        }
    }

}
