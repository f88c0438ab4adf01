/*
 * Renders a boarding or dropping point section in Compose from a generic UI state: a loader while
 * loading, and on success a title card, up to five timeline rows and, when there are more points,
 * a bottom-aligned button that calls onViewAll. Each row converts the point's full timestamp into
 * a time and a date label, chooses which name to display, and turns amenity values into tags. The
 * button sits in a Box over the bottom of the list, topped by a gradient strip that fades the rows
 * beneath it into white.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.states.BoardingAndDroppingPointUiData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils

import java.util.Locale

@Composable
fun BoardingAndDroppingTimeLineView(
    item: BoardingPointData, index: Int, isLast: Boolean,
) {
    // bpFullTime is parsed with the SDF_YYYY_MM_DD_HH_MM_SS pattern and re-formatted as
    // SDF_HH_MM_24. The result can be null, which the row later turns into an empty label.
    val bpTime = DateUtils.formatDate(
        item.bpFullTime, DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
        DateUtils.SDF_HH_MM_24
    )
    val bpDate = DateUtils.formatDate(
        item.bpFullTime, DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
        DateUtils.SDF_DD_MMM
    )
    // Lowercasing with Locale.ROOT makes the check case-insensitive, so "Others" also switches to
    // vbpname. The root locale also avoids locale-specific case rules such as the Turkish dotted
    // i.
    val pointName = if (item.name.lowercase(Locale.ROOT) != "others") item.name else {
        item.vbpname
    }
    // One tag per amenity in the localized amenities map
    val listTag = arrayListOf<FloatingTagProperties>()
    // A null map or empty values add no tags. Tags follow the map's value iteration order.
    item.lngAmenitiesData?.values?.let {
        if (!it.isNullOrEmpty()) {
            it.forEach { string ->
                listTag.add(FloatingTagProperties(string))
            }
        }
    }
    // Null time or date strings become empty labels rather than failing.
    RTimelineView(
        data = TimelineData(
            leadingPrimaryText = bpTime ?: "", leadingSecondaryText = bpDate ?: "",
            primaryText = pointName,
            secondaryText = item.address,
            index = index,
            isLastItem = isLast,
            tags = listTag
        )
    )
}

@Composable
fun BpDpPointItems(
    uiState: GenericUIState, onViewAll: () -> Unit,
) {
    // The Error state and any other state draw nothing, so the section stays blank.
    when (uiState) {
        is GenericUIState.Error<*> -> {

        }

        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        is GenericUIState.Success<*> -> {
            // The cast assumes Success carries BoardingAndDroppingPointUiData. Any other payload
            // throws ClassCastException here.
            val successData = uiState.successData as BoardingAndDroppingPointUiData
            BoardingPointSuccessComponent(
                successData.bpData,
                successData.title,
                successData.cityName,
                successData.ctaText,
                onViewAll
            )
        }

        else -> {

        }
    }
}

@Composable
fun BoardingAndDroppingListComponent(list: List<BoardingPointData>) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // take(5) caps the rendered rows at indices 0 to 4, whatever the list size.
        list.take(5).forEachIndexed { index, item ->
            BoardingAndDroppingTimeLineView(
                item,
                index,
                index == list.size - 1
            )
        }
    }
}

@Composable
fun BoardingPointSuccessComponent(
    list: List<BoardingPointData>,
    title: Int,
    cityName: String,
    ctaTitle: Int,
    onViewAll: () -> Unit,
) {
    // A Box is used so the button overlays the bottom of the column instead of adding height below
    // it.
    Box(
        modifier = Modifier
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            RTitleCard(
                contentProperties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.LARGE
                    )
                ),
                dataProperties = RTitleDataProperties(title = AppUtils.getStringResource(title), subTitle = cityName)
            )
            BoardingAndDroppingListComponent(list = list)
        }
        // The button appears only when some points are hidden. For example, 6 points give 5 rows
        // plus the button, while 5 points give no button.
        if (list.size > 5)
            ViewButtonCTA(
                modifier = Modifier.align(Alignment.BottomCenter),
                ctaTitle,
                onViewAll
            )

    }
}

@Composable
private fun ShadowViewBpDPScreen(
    modifier: Modifier = Modifier
) {

    // With three evenly spaced colours, the strip is transparent from the top to its middle and
    // then fades to white at the bottom edge, blending the overlapped rows into the button's white
    // background.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        RColor.TRANSPARENT.getColor(),
                        RColor.TRANSPARENT.getColor(),
                        RColor.FULLWHITE.getColor()
                    )
                )
            )
    )
}

@Composable
fun ViewButtonCTA(
    modifier: Modifier = Modifier, ctaTitle: Int, onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The gradient strip is placed above the button, so the caller's alignment moves both
        // together.
        ShadowViewBpDPScreen(modifier = Modifier)
        // The background is applied before the padding, so the padded area around the button is
        // white too.
        RTonalButton(
            modifier = Modifier
                .background(
                    RColor.FULLWHITE.getColor()
                )
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(ctaTitle),
            fullWidth = true,
            onClick = { onClick() },
        )
    }
}
