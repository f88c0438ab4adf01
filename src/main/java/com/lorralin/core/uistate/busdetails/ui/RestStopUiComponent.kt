/*
 * Renders rest-stop details from a generic UI state: RestStopUiComponent picks a loader, an
 * empty-state message or the list. The list view draws a large heading, then one RestStopItem per
 * stop, separated by dividers. Each item stacks RestStopTitle (name, arrival time, stop length)
 * above TravellerExperience, which splits feedback by response value into two tag rows drawn by
 * TagListView. No state is held here; every label comes from string resources through AppUtils.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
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
import com.lorralin.core.entities.seat.reststops.Feedback
import com.lorralin.core.entities.seat.reststops.RSDisplayData
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils

@Composable
fun RestStopUiComponent(uiState: GenericUIState) {
    if (uiState is GenericUIState.Success<*>) {
        // A safe cast, so success data of any other type becomes null and reaches the list view,
        // which then draws only its heading.
        val restStopDetailsResponse = uiState.successData as? RestStopDetailsResponse
        // A missing list still goes to the list view; only an empty one shows the "no rest stop" view
        if (restStopDetailsResponse?.rsDisplayData?.size != 0)
            RestStopListView(restStopDetailsResponse?.rsDisplayData)
        else
            NoRestStopView()
    } else if (uiState is GenericUIState.Loading) {
        // Any state other than Success or Loading falls through both branches and emits nothing.
        BottomSheetLoader()
    }
}

@Composable
fun NoRestStopView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(AppUtils.getStringResource(R.string.no_rest_stop)),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            )
        )
        // The empty trailing lambda gives the snippet no extra content, so only the subtitle text
        // on the primary surface colour shows.
        RSnippet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            SnippetData(
                subtitle = AppUtils.getStringResource(R.string.no_rest_stopping),
            ),
            SnippetDesign(
                background = RColor.PRIMARYSURFACE
            )
        ) { }
    }
}

@Composable
private fun RestStopItemPreview() {
   RestStopItem(
        RSDisplayData(
            1,
            "Sr Udupi park",
            "23:40",
            23,
            "Near udupi park,Near udupi park,Near udupi park,Near udupi park ",
            4,
            listOf(),
        )
           )
}

@Composable
private fun RestStopTitlePreview() {
    // The duration is passed as the string "23", so the second line reads "23" followed by the
    // minutes-stop label.
    RestStopTitle("Dhaba new Nagar", "12:30 pm", "23")
}

@Composable
fun RestStopItem(restStopData: RSDisplayData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        RestStopTitle(
            restStopData.restStopName,
            restStopData.arrivalTime,
            restStopData.duration.toString()
        )
        // Placed after the title in a Column spaced by 20dp; when there is no feedback, nothing is
        // emitted and no gap is added.
        TravellerExperience(restStopData.feedback)
    }
}

@Composable
fun RestStopListView(
    rsData: List<RSDisplayData>?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(AppUtils.getStringResource(R.string.tab_rest_stops)),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            )
        )
        // A null list skips the loop entirely, leaving just the heading.
        rsData?.forEachIndexed { index, item ->
            RestStopItem(item)
            // Dividers go only between items: with 3 stops, indices 0 and 1 get one each and index
            // 2 gets none, giving 2 dividers.
            if (index != rsData.size - 1) SeatLayoutDetailDivider()
        }
    }
}

@Composable
fun RestStopTitle(restStopName: String, arrivalTime: String, duration: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        RText(
            restStopName,
            style = MaterialTheme.localTypography.body_b
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                arrivalTime,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_r
            )
            // A 2dp filled square in the secondary text colour acts as a dot between arrival time
            // and duration.
            Spacer(
                modifier = Modifier
                    .size(2.dp)
                    .background(RColor.SECONDARYTEXT.getColor())
            )
            // Reads as "<duration> <label>", for example "15" plus the minutes-stop string, drawn
            // in the destructive colour.
            RText(
                "$duration ${AppUtils.getStringResource(com.lorralin.core.ui.R.string.text_mins_stop)}",
                color = RColor.DESTRUCTIVE.getColor(),
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

@Composable
fun TagListView(feedbackList: List<Feedback>, color: RColor, icon: Int) {
    // A plain Row with no wrapping or scrolling, so every tag sits on one line however many there
    // are.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        feedbackList.forEach { feedback ->
            RTag(
                dataProperties = RTagDataProperties(tag = feedback.name, leadingIcon = icon),
                rTagColors = RTagDefaults.tagColors(backgroundColor = color)
            )
        }
    }
}

@Composable
fun TravellerExperience(feedbackList: List<Feedback>?) {
    // Returns before the Column, so neither the heading nor the tag rows appear when the list is
    // null or empty.
    if (feedbackList.isNullOrEmpty()) return
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RText(
            AppUtils.getStringResource(R.string.traveller_experience),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.localTypography.subhead_b
        )
        // Feedback with response 0 goes to the first list and every other value goes to the
        // second; for example, responses [0, 1, 0] give 2 and 1 entries.
        val (likedList, dislikedList) = feedbackList.partition { it.response == 0 }
        // Response-0 tags get the success container background and a thumb-up icon.
        TagListView(likedList, RColor.SUCCESSCONTAINER, com.lorralin.core.ui.R.drawable.thumb_up_success)
        // All remaining tags get the divider colour and a thumb-down icon; if a list is empty, its
        // Row is still emitted with no tags.
        TagListView(dislikedList, RColor.DIVIDER, com.lorralin.core.ui.R.drawable.thumb_down)
    }

}
