/*
 * Draws a white, top-padded tab strip for switching between onward and return timeline views, with
 * the selected tab owned by the caller. AddTabViewIfApplicable builds two fixed tab entries from
 * string and drawable resources and passes them to TimelineTabComponent. TimelineTabComponent
 * draws a Material3 TabRow with a primary-coloured indicator and no divider. A click only reports
 * the tab's index through the callback, so the caller must pass that index back as selectedTab to
 * move the indicator and bold the label.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.feature.payment.R

import kotlinx.coroutines.launch

/**
 * Renders both tabs with no condition checked; index 0 is onward and 1 is return, and these are
 * the values sent to onTabIndexChanged.
 */
@Composable
fun AddTabViewIfApplicable(selectedTab: Int, onTabIndexChanged: (Int) -> Unit) {
    TimelineTabComponent(
        selectedTab,
        listOf(
            TabItemData(
                stringResource(R.string.onward),
                R.drawable.arrow_circle_right
            ),
            TabItemData(
                stringResource(R.string.return_),
                R.drawable.arrow_circle_left
            )
        ),
        onTabIndexChanged
    )
}

@Preview
@Composable
private fun AddTabViewIfApplicablePreview() {
    // Previews the onward tab as selected with a no-op callback, so clicking in the preview never
    // changes the selection.
    AddTabViewIfApplicable(0){}
}

@Composable
fun TimelineTabComponent(
    selectedTab: Int,
    tabItemDataList: List<TabItemData>,
    selectedTabPosition: (Int) -> Unit,
) {
    // The scope is tied to this composition and is cancelled when the component leaves it, along
    // with any click coroutine still pending.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.getColor())
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedTab must be a valid index into tabItemDataList, because the indicator reads
        // tabPositions[selectedTab] directly; with two items, a selectedTab of 2 throws.
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.testTag("Journey Tab Row"),
            containerColor = RColor.TRANSPARENT.getColor(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    color = RColor.PRIMARY.getColor()
                )
            },
            divider = {},
            tabs = {
                tabItemDataList.forEachIndexed { tabIndex, tabItem ->
                    Tab(
                        selected = selectedTab == tabIndex,
                        onClick = {
                            coroutineScope.launch {
                                // The index reaches the caller from a coroutine launched in the
                                // remembered scope, not directly from the click lambda.
                                selectedTabPosition(tabIndex)
                                tabIndex.toString()
                            }
                        },
                        text = {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The icon is optional; with a null icon only the title is drawn,
                                // and it still keeps its 16dp start padding.
                                if (tabItem.icon != null) {
                                    RIcon(
                                        painter = painterResource(id = tabItem.icon),
                                        contentDescription = tabItem.iconContentDescription
                                    )
                                }
                                // The label style is picked by comparing selectedTab with
                                // tabIndex; for example, with selectedTab 1 the return label uses
                                // subhead_b and the onward label uses subhead_m.
                                RText(
                                    modifier = Modifier.padding(start = 16.dp),
                                    text = tabItem.title,
                                    color = RColor.PRIMARYTEXT.getColor(),
                                    style = if (selectedTab == tabIndex) {
                                        MaterialTheme.getLocalTypography().subhead_b
                                    } else {
                                        MaterialTheme.getLocalTypography().subhead_m
                                    },
                                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    )
                }
            }
        )

    }
}
