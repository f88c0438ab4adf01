/*
 * Renders a titled vertical list of rest stops on the component background colour.
 * RestStopDetailsComponent draws the section title from RestStopDetailsData, then passes each
 * entry of restStopList to RestStopDataItem and puts an inset divider between neighbouring
 * entries. Each item shows its title, then its description, tag and footer, and leaves out any of
 * these that are null. No state is held, so the output depends only on the data passed in.
 */
package com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent

import com.belvalix.rubi.ions.ui.theme.localTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Composable
fun RestStopDetailsComponent(data:RestStopDetailsData) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(RColor.COMPONENT.color)
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = data.componentTitle
            ),
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                )
            )
        )
        data.restStopList.forEachIndexed { index, item ->
            RestStopDataItem(data = item)
            // Dividers go only between items: with three stops, indices 0 and 1 pass the size - 1
            // check and index 2 does not, so two dividers are drawn and none after the last; an
            // empty list draws just the title.
            if(index < data.restStopList.size - 1){
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = RColor.DIVIDER.color
                )
            }
        }
    }

}

@Composable
fun RestStopDataItem(data: RestStopDetailsItem){
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = data.title,
            style = MaterialTheme.localTypography.body_b
        )
        // A null description is left out entirely rather than rendered as empty text.
        data.description?.let {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // The 8dp spacer is always emitted, so the gap appears even when both tag and footer are
        // null.
        Spacer(modifier = Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The row holds only the optional tag; when tagText is null the row is empty.
            data.tagText?.let {
                RTag(
                    dataProperties = RTagDataProperties(it),
                    rTagColors = RTagColors(RColor.INFOCONTAINER,
                        RColor.INFO,
                        RColor.INFO,
                        RColor.PRIMARYTEXT)
                    )
            }

        }
        // The footer, when present, sits below the tag row in footnote style.
        data.footerText?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}
