/*
 * Renders rest-stop details from plain data objects, holding no state of its own.
 * RestStopUiComponent emits one RestStopItem per list entry. Each item shows a large title, then a
 * padded column with RestStopTitle (name, arrival time, stop length) and TravellerExperience.
 * TravellerExperience draws the positive and negative feedback tags as two rows that differ only
 * in colour and icon. Two previews render sample data.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.R
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RestStopUiComponent(dataProperties: RestStopDataProperties) {
    // onEach is used for its side effect only and the returned list is ignored. Items are emitted
    // straight into the caller's layout with no container here, so the caller decides how they
    // stack.
    dataProperties.restStopList.onEach { restStopItemData ->
        RestStopItem(data = restStopItemData)
    }
}

@Composable
fun RestStopItem(data: RestStopItemData) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            ),
            dataProperties = RTitleDataProperties(title = data.title)
        )
        // The padding has no bottom edge. The 20dp spacing applies only between children that are
        // actually emitted, so an item with no tags gets no trailing gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RestStopTitle(
                stopName = data.stopName,
                arrivalTime = data.arrivalTime,
                duration = data.duration
            )
            TravellerExperience(positiveTags = data.positiveTagList, negativeTags = data.negativeTagList)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RestStopItemPreview() {
    // address and rating are filled in but RestStopItem never reads them. With both tag lists
    // empty, this preview shows no traveller-experience block.
    RestStopItem(
        data = RestStopItemData(
            id = 1,
            title = "Rest Stop",
            stopName = "Sr Udupi park",
            arrivalTime = "23:40",
            duration = 23,
            address = "Near udupi park,Near udupi park,Near udupi park,Near udupi park ",
            rating = 4,
            positiveTagList = emptyList(),
            negativeTagList = emptyList()
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun RestStopTitlePreview() {
    RestStopTitle(stopName = "Dhaba new Nagar", arrivalTime = "12:30 pm", duration = 23)
}

@Composable
fun RestStopTitle(
    stopName: String,
    arrivalTime: String,
    duration: Int
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = stopName,
            style = MaterialTheme.localTypography.body_b
        )
        // One colour is shared by the arrival time and the separator dot so the two stay visually
        // matched.
        val secondaryColor = RColor.SECONDARYTEXT
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            RText(
                text = arrivalTime,
                color = secondaryColor.color,
                style = MaterialTheme.localTypography.subhead_r
            )
            // A 2dp filled square acts as the dot between the time and the stop length, and the
            // 10dp row spacing sits on each side of it.
            Spacer(modifier = Modifier
                .size(2.dp)
                .background(secondaryColor.color))
            // The number is shown before the localized text_mins_stop string, so duration 23
            // renders as "23 " followed by that string. It is drawn in the destructive colour
            // rather than the secondary one.
            RText(
                text = "$duration ${stringResource(com.lorralin.core.resource.R.string.text_mins_stop)}",
                color = RColor.DESTRUCTIVE.color,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

@Composable
fun TagListView(tags: List<Feedback>, color: RColor, icons: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (tag in tags) {
            // Each Feedback contributes only its name as the label. Colour and trailing icon are
            // the same for every tag in one call.
            RTag(
                dataProperties = RTagDataProperties(tag = tag.name, trailingIcon = icons),
                rTagColors = RTagDefaults.tagColors(backgroundColor = color)
            )
        }
    }
}

@Composable
fun TravellerExperience(positiveTags: List<Feedback>, negativeTags: List<Feedback>) {
    // If both lists are empty, nothing is emitted at all, including the header.
    if (positiveTags.isNotEmpty() || negativeTags.isNotEmpty()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            RText(
                text = stringResource(id = R.string.traveller_experience),
                style = MaterialTheme.localTypography.subhead_b
            )
            // With the column's 8dp spacing on both sides, the header and the first tag row end up
            // 8 + 4 + 8 = 20dp apart.
            Spacer(modifier = Modifier.height(4.dp))
            // An empty list still emits an empty Row. The column therefore still adds its 8dp gap
            // for it when only one list has entries.
            TagListView(tags = positiveTags, color = RColor.SUCCESSCONTAINER, icons = com.belvalix.rubi.ions.R.drawable.rubi_ic_thumb_up)
            TagListView(tags = negativeTags, color = RColor.DIVIDER, icons = com.belvalix.rubi.ions.R.drawable.thumb_down)
        }
    }
}
