/*
 * Renders the body of a bottom sheet for picking a short-route time slot. ShortRoutesBSContent
 * chooses between a shimmer placeholder and the loaded content, then stacks the slot chip grid
 * above two action buttons. Every tap leaves as a ShortRoutesActions value passed to one optional
 * onAction callback, so with a null callback taps do nothing. Chip selection comes from each
 * TimeSlot's isSelected and is never changed here, so the caller must supply new data for a tap to
 * show. ShortRoutesBSHeader builds a title bar with a close icon, and the preview feeds fixed
 * sample data.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.shortroutes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import java.util.ArrayList

@Composable
fun ShortRoutesBSContent(
    isLoading: Boolean,
    data: ShortRouteDataProperties?,
    onAction: ((Action) -> Unit)? = null
) {
    // The shimmer shows only while loading with no data yet. If loading but data is present, the
    // content stays visible. If not loading and data is null, neither branch runs and nothing is
    // drawn.
    if (isLoading && data == null) {
        ShortRoutesDataShimmerView()
    } else if (data != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each tapped slot is wrapped in SlotClickedAction so the caller learns which slot was
            // chosen. The lambda forwards it only when onAction is non-null.
            ShortRouteSlotData(data.title, data.timeSlot) { item ->
                onAction?.invoke(ShortRoutesActions.SlotClickedAction(item))
            }
            // primaryAction becomes the label of the filled button and secondaryAction the label
            // of the outline button. Only title, timeSlot and these two fields of data are read
            // here.
            ShortRoutesActionItems(data.primaryAction, data.secondaryAction, onAction)
        }
    }
}

@Composable
fun ShortRoutesActionItems(
    actionText1: String,
    viewAll: String,
    onAction: ((Action) -> Unit)?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.ALWAYSWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // ProceedClickedAction carries no payload, so the caller must keep its own record of the
        // chosen slot.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = actionText1,
            onClick = {
                onAction?.invoke(ShortRoutesActions.ProceedClickedAction)
            }
        )
        // The two buttons differ only in the action type they send, which is how the caller tells
        // them apart.
        ROutlineButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = viewAll,
            onClick = {
                onAction?.invoke(ShortRoutesActions.ViewAllClickedAction)
            }
        )
    }
}

/**
 *  time slots layout
 *  |---title--------------------|
 *  | ( Chip )                   |
 *  | ( Chip )     ( Chip )      |
 *  |--------------------------- |
 *
 */
@Composable
fun ShortRouteSlotData(
    title: String,
    timeSlot: ArrayList<TimeSlot>,
    onFeatureItemClicked: (TimeSlot) -> Unit
) {
    Column(
        modifier = Modifier
            .background(RColor.ALWAYSWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        RText(
            text = title,
            style = MaterialTheme.localTypography.subhead_b
        )
        RFlowLayout(
            alignment = RFlowAlignment.START
        ) {
            // One chip is drawn per slot, in list order. An empty list leaves only the title. The
            // flow layout wraps chips onto new rows as width runs out.
            timeSlot.forEach {
                // Start and end padding of 4dp each give an 8dp horizontal gap between
                // neighbouring chips.
                RChip(
                    text = it.value,
                    colors = RChipDefaults.chipsDefaultColors(
                        backgroundColor = RColor.PRIMARYCONTAINER,
                        textColor = RColor.PRIMARYTEXT
                    ),
                    selected = it.isSelected,
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),

                    onClick = {
                        onFeatureItemClicked(it)
                    }
                )
            }
        }
    }

}

/**
 * The title and subtitle go into the data properties and the local close drawable becomes the
 * trailing image. The given ActionProvider is handed to RTitle as its provider.
 */
@Composable
fun ShortRoutesBSHeader(
    title: String,
    subTitle: String,
    action: ActionProvider
) {
    //data-properties of the title bar
    //elements that needs to show
    val titleData = RTitleDataProperties(
        title,
        subTitle,
    )

    //providers for the values to show in title
    val titleContentProvider = TitleContentProperties(
        trailingImage = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_ic_close_icon
        )
    )

    //title view instance
    val titleView = RTitle(
        properties = titleContentProvider,
        dataProperties = titleData,
        provider = action
    )
}

/**
 * isLoading is true but data is non-null, so the branch in ShortRoutesBSContent shows the content
 * rather than the shimmer. Every handler branch is empty.
 */
@Preview
@Composable
fun BSPrev() {
    ShortRoutesBSContent(
        isLoading = true,
        data = getTestData(),
        onAction = {
            when (it) {
                is ShortRoutesActions.SlotClickedAction -> {

                }
                is ShortRoutesActions.ProceedClickedAction -> {

                }
                is ShortRoutesActions.ViewAllClickedAction -> {

                }
                else -> {}
            }

        }
    )
}

/**
 * Builds nine sample slots. Only the first passes true as its last argument, and it is also the
 * only one with a three-character second argument.
 */
fun getTestData(): ShortRouteDataProperties {
    val timeSlotData = arrayListOf<TimeSlot>()

    timeSlotData.add(TimeSlot("1", "000", true))
    timeSlotData.add(TimeSlot("2", "00", false))
    timeSlotData.add(TimeSlot("3", "00", false))
    timeSlotData.add(TimeSlot("4", "00", false))
    timeSlotData.add(TimeSlot("5", "20", false))
    timeSlotData.add(TimeSlot("6", "00", false))
    timeSlotData.add(TimeSlot("7", "10", false))
    timeSlotData.add(TimeSlot("8", "00", false))
    timeSlotData.add(TimeSlot("9", "09", false))

    return ShortRouteDataProperties(
        title = "Departure time slot",
        headerSubTitle = "2587 Shuttles found",
        headerTitle = "Choose your preferred time slot for travel",
        primaryAction = "proceed",
        secondaryAction = "see all 233 shuttle",
        timeSlot = timeSlotData
    )
}
