/*
 * Draws layover details from a GenericUIState: a bottom-sheet loader while loading, a
 * LayoverDetailsComponent for a success payload, and nothing for error or any other state.
 * LayoverDetailsComponent puts a large title card with the title and subtitle above one timeline
 * row per layover item, in list order, with each row marked by its index and whether it is the
 * last.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.timelineview.TimelineDesign
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.helper.LayoverDetail

@Composable
fun LayoverDetailsItem(
    uiState: GenericUIState
) {
    // Error and the else branch emit no UI, so this composable takes up no space in those states.
    when (uiState) {

        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        is GenericUIState.Success<*> -> {
            // The success payload must be a non-null LayoverDetail, since the unchecked as cast
            // throws for any other value.
            LayoverDetailsComponent(layoverData = uiState.successData as LayoverDetail)
        }

        is GenericUIState.Error<*> -> {
            // No Error State here
        }

        else -> {}
    }
}

@Composable
fun LayoverDetailsComponent(layoverData: LayoverDetail) {
    // remember is keyed on the list, so a later layoverData for this same call site shows its own
    // list.
    val listOfLayOvers = remember(layoverData.layOverItems) { mutableStateOf(layoverData.layOverItems) }

    Box(Modifier) {
        // The outer Column stacks the title card above the timeline list.
        Column {
            RTitleCard(
                contentProperties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.LARGE
                    )
                ),
                dataProperties = RTitleDataProperties(
                    title = layoverData.title,
                    subTitle = layoverData.subtitle
                )
            )

            // The list gets 16dp of top padding to separate it from the title and 16dp of end
            // padding, which keeps the End-aligned row content off the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.padding(top = 16.dp, end = 16.dp)
            ) {

                // Each row uses its list position as index. isLastItem compares against the size
                // of layoverData.layOverItems, which is the same list the remembered state holds
                // because remember is keyed on it. With three items, only index 2 gets true. An
                // empty list draws no rows.
                listOfLayOvers.value.forEachIndexed { index, layOver ->
                    RTimelineView(
                        data = TimelineData(
                            leadingPrimaryText = layOver.leadingPrimaryText,
                            leadingSecondaryText = layOver.leadingSecondaryText,
                            primaryText = layOver.primaryText,
                            secondaryText = layOver.secondaryText,
                            desc = layOver.footerTag,
                            headerText = layOver.headerTag,
                            index = index,
                            isLastItem = index == layoverData.layOverItems.size - 1,
                        ),
                        design = TimelineDesign(
                            horizontalAlignment = Alignment.End
                        )
                    )
                }

            }
        }
    }

}
