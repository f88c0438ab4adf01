/*
 * Draws a vertical timeline in which each row places a fixed-width column of time and date, a
 * narrow bar with a dot, and a details column side by side. Each row writes its measured pixel
 * height into remembered state through onSizeChanged. The bar reads that height back through a
 * lambda, so after the first layout pass it stretches to match its tallest neighbour. BpDpDetails
 * joins two such rows with a fixed-height duration row between them. It sizes the leading column
 * once with getTimelineWidth so that the times, duration text and bars of every row line up
 * vertically.
 */
package com.belvalix.rubi.common.gems.timelineview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.tags.RFloatingTags
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Stacks the header chip, subheader, primary text, secondary text, tags and description in a
 * top-aligned column; each optional part is skipped when null. Because this column is usually the
 * tallest child of the row, its spacing decides how long the neighbouring bar becomes.
 */
@Composable
fun TimelineDetails(
    modifier: Modifier,
    primaryText : String,
    secondaryText : String?,
    tags : List<FloatingTagProperties>?,
    desc : String?,
    headerText : String?,
    headerBackgroundColor : RColor?,
    descBackgroundColor : RColor?,
    subHeader :String?
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        headerText?.let {
            // The header chip falls back to INFOCONTAINER when no background colour is given;
            // padding comes after background so the coloured area includes the 8dp by 4dp inset.
            val viewModifier = Modifier
                .background(
                    shape = RoundedCornerShape(8.dp),
                    color = headerBackgroundColor?.getColor() ?: RColor.INFOCONTAINER.getColor(),
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                )
            RText(
                it,
                modifier = viewModifier,
                color = MaterialTheme.localColors.primaryText,
                style = MaterialTheme.localTypography.footnote_b
            )
            Spacer(Modifier.height(8.dp))
        }

        subHeader?.let {
            val modifiers = Modifier.padding(vertical = 4.dp)
            RText(
                it,
                modifier = modifiers,
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.caption_r,
                maxLines = TextLinePolicy.TWO_LINES.value
            )
        }

        RText(
            primaryText,
            style = MaterialTheme.localTypography.body_b,
            maxLines = TextLinePolicy.TWO_LINES.value
        )

        secondaryText?.let { secondaryText ->
            RText(
                secondaryText,
                style = MaterialTheme.localTypography.footnote_r,
                color = MaterialTheme.localColors.secondaryText
            )
        }
        // The 8dp gap is added only together with the tags, so an empty list leaves no stray
        // space.
        if(!tags.isNullOrEmpty()){
            Spacer(modifier = Modifier.height(8.dp))
            RFloatingTags(list = tags, design =FloatingTagDesign() )
        }

        // This 20dp gap is always added, so the row and its bar extend past the last text even
        // when there is no description.
        Spacer(Modifier.height(20.dp))
        desc?.let {
            // The description box falls back to INFOSURFACE, and its trailing 32dp spacer makes
            // the row longer only when a description exists.
            val modifier = Modifier
                .background(
                    color =   descBackgroundColor?.getColor()?: RColor.INFOSURFACE.getColor(),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp)
            RText(
                text = desc,
                modifier = modifier,
                color = MaterialTheme.localColors.primaryText,
                style = MaterialTheme.localTypography.footnote_r,
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}
/**
 * Fixed at timelineWidth so every row's leading column has the same width; the caller's alignment
 * (End in BpDpDetails) places the time and date against the bar.
 */
@Composable
fun DurationDetails(
    time: String,
    date: String?,
    horizontalAlignment: Alignment.Horizontal,
    timelineWidth : Dp
) {
    Column(
        modifier = Modifier.width(timelineWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        RText(
            text = time,
            modifier = Modifier,
            style = MaterialTheme.localTypography.body_b,
        )
        date?.let {
            RText(
                it,
                color = MaterialTheme.localColors.primaryText,
                style = MaterialTheme.localTypography.footnote_m,
            )
        }
    }
}

/**
 * Previews two timeline rows joined by a hand-built 56dp duration row that mirrors DurationView.
 */
@Preview
@Composable
private fun TimeLinePreview() {
    // Measures the leading texts once so both rows and the duration label share one column width.
    val maxWidth = getTimelineWidth(time = "15:40 MYT", date = "15:40 MYT",  timeDuration = "22h 30m")
    val density = LocalDensity.current
    Column(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top
    ) {


        RTimelineView(
            data = TimelineData(
                "",
                leadingPrimaryText = "15:40 MYT",
                leadingSecondaryText = "dfasdfa",
                primaryText = "fasdfasd",
                secondaryText = "hello this is a secondary text and this can also go in second line if required even it can also go in third line if required ",
                index = 1
            ),
            design = TimelineDesign(
                timelineWidth =maxWidth
            )
        )
        var itemHeight by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .height(56.dp)
                .onSizeChanged { size ->
                    itemHeight = size.height
                },
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.width(maxWidth),
            ) {
                RText(
                    text = "22h 30m",
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style =  MaterialTheme.localTypography.footnote_r
                )
            }
            Timeline(
                height = { itemHeight },
                timelineColor =  TimelineDesign().timelineColor,
                indicatorColor =  TimelineDesign().timelineColor,
                index = 1,
            )
        }
        // Lifts the second row 12dp to overlap the duration row; its transparent bar leaves only
        // the dot visible.
        Box(
            modifier = Modifier.offset(y = -12.dp)
        ) {
            RTimelineView(
                data = TimelineData(
                    "",
                    leadingPrimaryText = "15:40 MYT",
                    primaryText = "fasdfasd",
                    secondaryText = "hello this is a secondary text and this can also go in second line if required even it can also go in third line if required ",
                    index = 1,
                    headerText = "Hello"
                ),
                design = TimelineDesign(timelineColor = RColor.TRANSPARENT,timelineWidth = maxWidth)
            )
        }
    }
}

/**
 * Lays out one timeline stop and, while the data is active and has an end name, a second stop
 * directly after it. The Row height flows into itemHeight and from there into Timeline, so the bar
 * always follows the tallest of the three columns.
 */
@Composable
public fun RTimelineView(
    data: TimelineData,
    design: TimelineDesign = TimelineDesign()
) {
    // Starts at 0, so the bar has zero height on the first frame; the measured size arrives
    // through onSizeChanged and triggers recomposition.
    var itemHeight by remember { mutableStateOf(0) }
    Row(
        modifier = Modifier
            .onSizeChanged { size ->
                itemHeight = size.height
            }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        DurationDetails(
            time = data.leadingPrimaryText,
            date = data.leadingSecondaryText,
            horizontalAlignment = design.horizontalAlignment,
            timelineWidth = design.timelineWidth
        )
        Timeline(
            height = { itemHeight },
            timelineColor = design.timelineColor,
            indicatorColor = design.indicatorColor,
            index = data.index,
            isLastItem = data.isLastItem
        )
        TimelineDetails(
            modifier = Modifier.weight(1f),
            primaryText = data.primaryText,
            secondaryText = data.secondaryText,
            tags = data.tags,
            desc = data.desc,
            headerText = data.headerText,
            headerBackgroundColor = data.headerBackgroundColor,
            descBackgroundColor = data.descBackgroundColor,
            subHeader = data.subHeader
        )
    }
    // GUESS: the end point is the close of the same line, drawn only while the line is active.
    if (data.isActive && data.endName != null) {
        // The end stop keeps its own height state because its row is measured on its own.
        var endHeight by remember { mutableStateOf(0) }
        // This row is emitted as a sibling of the first one, so it appears below it only when the
        // caller stacks children vertically.
        Row(
            modifier = Modifier.onSizeChanged { endHeight = it.height }.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            DurationDetails(data.endLocation.orEmpty(), data.endDate, design.horizontalAlignment, design.timelineWidth)
            // index + 1 makes the bar continue from the row above without the rounded top used for
            // index 0; isLastItem is reused, so a last item gives both bars the fixed 16dp height.
            Timeline({ endHeight }, design.timelineColor, design.indicatorColor, data.index + 1, data.isLastItem)
            // Only the end name is shown; every other details slot is null, so the end row only
            // adds the fixed 20dp gap below the name.
            TimelineDetails(Modifier.weight(1f), data.endName, null, null, null, null, null, null, null)
        }
    }
}

@Composable
private fun BookingTitle(travels:String,busType:String?) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("bookingHeaderCRBId"),
        verticalArrangement = Arrangement.Top
    ) {
        RText(text = travels, style = MaterialTheme.localTypography.body_b)
        busType?.let { RText(text = it, color = RColor.SECONDARYTEXT.getColor(), style = MaterialTheme.localTypography.subhead_r, maxLines = 2) }
    }
}
/**
 * Builds a boarding stop, an optional duration row and an optional dropping stop. The description
 * is attached only to the boarding stop.
 */
@Composable
fun BpDpDetails(
    bpTime: String? = null,
    bpDate: String? = null,
    srcBpName: String? = null,
    bpAddress: String? = null,
    bpHeader: String? = null,
    bpSubHeader: String? = null,
    dpTime: String? = null,
    dpDate: String? = null,
    srcDpName: String? = null,
    dpAddress: String? = null,
    dpHeader: String? = null,
    dpSubHeader: String? = null,
    duration: String? = null,
    desc: String? = null
) {
    Column(
        modifier = Modifier
            .testTag("BpDpCRBId")
            .padding(end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {

        // Measures bpTime, dpTime and duration; when all three are null the width is 0.dp, as in
        // preview1, and the leading column takes no space.
        val maxWidth = getTimelineWidth(time = bpTime, date = dpTime,  timeDuration = duration)
        // With no dropping name the boarding stop is also the last item, so its bar shrinks to a
        // 16dp pill with both ends rounded.
        BoardingAndDroppingTimeLineView(bpTime, bpDate, srcBpName, bpAddress, 0, srcDpName == null,bpHeader,desc,bpSubHeader,maxWidth)
        duration?.let {
            DurationView(
                duration = it,
                requiredWidthInDp = maxWidth,
            )
        }

        srcDpName?.let {
            // Always index 1 and last, so the dropping bar continues squarely from above and ends
            // in a 16dp piece rounded at the bottom.
            BoardingAndDroppingTimeLineView(dpTime, dpDate, it, dpAddress, 1, true,dpHeader,null,dpSubHeader,maxWidth)
        }
    }
}

@Composable
private fun BoardingAndDroppingTimeLineView(
    time: String?,
    date: String?,
    name: String?,
    address: String?,
    index: Int,
    isLastItem: Boolean,
    headerText : String?,
    desc : String?,
    subHeader : String?,
    requiredWidthInDp :Dp
) {
    // Null inputs become empty strings, so DurationDetails still emits a date text even when no
    // date was given.
    RTimelineView(
        data = TimelineData(
            leadingPrimaryText = time ?: "",
            leadingSecondaryText = date ?: "",
            primaryText = name ?: "",
            secondaryText = address ?: "",
            index = index,
            isLastItem = isLastItem,
            headerText = headerText,
            desc = desc,
            subHeader = subHeader
        ),
        design = TimelineDesign(
            horizontalAlignment = Alignment.End,
            timelineWidth = requiredWidthInDp
        )
    )
}

@Composable
private fun DurationView(
    duration: String,
    requiredWidthInDp :Dp,
) {
    var itemHeight by remember { mutableIntStateOf(0) }

    Row(
        modifier = Modifier
            .height(76.dp)
            .onSizeChanged { size ->
                itemHeight = size.height
            },
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.width(requiredWidthInDp),
        ) {
            RText(
                text = duration,
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                color = RColor.SECONDARYTEXT.getColor(),
                style =  MaterialTheme.localTypography.footnote_r
            )
        }
        // Index 1 and not last gives a square, unbroken bar segment. The indicator uses the bar
        // colour, so the dot blends into the bar.
        Timeline(
            height = { itemHeight },
            timelineColor =  TimelineDesign().timelineColor,
            indicatorColor =  TimelineDesign().timelineColor,
            index = 1,
        )
    }
}
@Preview
@Composable
fun preview1() {
    BpDpDetails( bpHeader = "Dropping Point for 1st Bus",
        bpSubHeader ="Dropping Point for 1st Bus" ,
        bpAddress = "Near Hyderabad Biryani House Shamshabad, Bavarchi Hotel",
        srcBpName = "Navlakha, Indore",

        dpHeader = "Boarding Point for 2nd Bus",
        dpSubHeader = "Boarding Point for 1st Bus",
        dpAddress = "Near Hyderabad Biryani House Shamshabad, Bavarchi Hotel",
       srcDpName= "Vijay Nagar, Indore",

        desc = "Commute provided by operator to move to your next bus")

}
@Composable
fun Timeline(
    height: () -> Int,
    timelineColor: RColor,
    indicatorColor: RColor,
    index: Int,
    isLastItem: Boolean = false
) {
    val density = LocalDensity.current
    // A last item ignores the measured height and uses 16dp. Otherwise the pixel height becomes
    // dp, for example 300px at density 2 gives 150dp. For index 0 the 8dp top padding is taken out
    // of that height.
    val modifier = Modifier
        .height(if(isLastItem) 16.dp else with(density) { height().toDp() })
        .padding(
            start = 16.dp,
            top = if (index == 0) 8.dp else 0.dp,
            end = 16.dp
        )
        .width(8.dp)

    // The background is added after the padding and width, so only the inner 8dp strip is painted,
    // not the 40dp column.
    Box(
        modifier =modifier.background(
            color = timelineColor.getColor(),
            shape =  if (index == 0) {
                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart =if(isLastItem) 8.dp else 0.dp, bottomEnd =if(isLastItem) 8.dp else 0.dp)
            } else {
                if(isLastItem){
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart =8.dp, bottomEnd =8.dp)
                }else{
                    MaterialTheme.localShapes.shape_0dp
                }

            }
        )
    ) {
        // Combined with the outer top padding, this puts the dot 8dp below the row's top for every
        // index: 8 + 0 for index 0 and 0 + 8 for the rest.
        val startPadding = if (index == 0) 0.dp else 8.dp
        Box(
            modifier = Modifier
                .padding(top = startPadding)
                .size(8.dp)
                .background(indicatorColor.getColor(), shape = MaterialTheme.localShapes.full)
        )
    }
}

// Width of the leading column: the widest of the measured texts, but at least 60dp.
@Composable
private  fun getTimelineWidth(time:String?,date:String?,  timeDuration : String?):Dp{
    // The measurer and styles are read before the early return below.
    val textMeasurer = rememberTextMeasurer()
    val style = MaterialTheme.localTypography.body_b
    val durationStyle = MaterialTheme.localTypography.footnote_r
    if (time == null && date == null && timeDuration == null) {
        return 0.dp
    }
    // Each result is keyed on its text and style, so layout runs again only when one of them
    // changes. A null text is measured as an empty string.
    val timeWidth = remember(time, style) {
        textMeasurer.measure(
            text = time ?: "", style = style
        )
    }
    val dateWidth = remember(date, style) {
        textMeasurer.measure(
            text = date ?: "", style = style
        )
    }
    val timeDurationWidth = remember(timeDuration, durationStyle) {
        textMeasurer.measure(
            text = timeDuration ?: "",
            style = durationStyle
        )
    }

    val density = LocalDensity.current
    // Widths are in pixels. For example, 200px at density 2 gives 100dp, which beats the 60dp
    // floor, while 90px at density 3 gives 30dp, so 60dp is returned.
    val maxWidth = maxOf(timeWidth.size.width, maxOf(dateWidth.size.width, timeDurationWidth.size.width))
    val maxTimeWidth = with(density) { maxWidth.toDp() }
    return maxOf(60.dp , maxTimeWidth)
}
