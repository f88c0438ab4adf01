/*
 * Draws a vertical rail-journey timeline in Compose, one row per main station with collapsible
 * intermediate stations beneath it. RailsLiveTrackingView is the shared row: a 36dp
 * TrackingTimeline column on the left, the station content on the right, and a tooltip drawn at
 * the vertical offset the timeline reports back through getOffset. RailsMainStationView fills that
 * row with MainStationStopIndicator as the station icon, an optional new-day date badge and
 * StationView. It then adds IntermediateStations when sub stations exist. Expansion state is owned
 * by the caller: clicks are only reported outward, and the list opens when the caller passes a new
 * isExpanded.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimeline
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineDefaults
import com.belvalix.rubi.common.gems.trackingTimelineView.placeIconAtCenterOfTracker
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.rail.gems.R
import com.belvalix.rubi.rails.gem.tracking.station.StationView

/**
 * Small stop marker for a sub station: an 8dp circle in the disabled background color with a 6dp
 * white circle centred inside, leaving a 1dp ring. It is centred on the tracker through
 * placeIconAtCenterOfTracker(8) and pushed down 24dp.
 */
@Composable
fun IntermediateStationStopIndicator() {
    Box(
        Modifier.placeIconAtCenterOfTracker(8)
            .padding(top = 24.dp)
            .size(8.dp)
            .background(
                RColor.BACKGROUNDDISABLED.getColor(), MaterialTheme.localShapes.full
            )
    ) {
        Box(
            Modifier
                .size(6.dp)
                .align(Alignment.Center)
                .background(
                    RColor.ALWAYSWHITE.getColor(),
                    MaterialTheme.localShapes.full
                )
        )
    }
}


/**
 * hasCrossed drives the timeline's departed state. Progress is 0.9 only while the train is at this
 * sub station and null otherwise, so the tooltip can appear only on the current sub station, and
 * only when summaryText is non-null.
 */
@Composable
fun IntermediateStationView(
    subStation: SubStations,
    trackerIcon: RContent?,
    lastUpdatedTime: Long?,
    summaryText: SummaryText?,
) {
    Box(modifier = Modifier
        .height(IntrinsicSize.Max)
        .background(RColor.BACKGROUND.getColor())) {
        RailsLiveTrackingView(
            false,
            false,
            subStation.hasCrossed,
            if (subStation.isAtCurrentStation) 0.9f else null,
            trackerIcon = trackerIcon,
            onToolTipActionClick = { IntermediateStationStopIndicator() },
            summaryText = summaryText,
            lastUpdatedTime = lastUpdatedTime,
        ) {
            // The 16dp top padding and the Spacer below give the text 16dp above and below before
            // the divider closes the row. Padding on an empty Spacer gives it a height of 16dp.
            Column(modifier = Modifier
                .padding(top = 16.dp)
                .offset(x = (-1).dp)) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    RText(
                        text = subStation.stationName,
                        style = MaterialTheme.localTypography.body_r
                    )
                    // Distance is optional; no second line is drawn when it is null.
                    subStation.distance?.let {
                        RText(
                            text = it, style = MaterialTheme.localTypography.footnote_r
                        )
                    }
                }
                Spacer(Modifier.padding(bottom = 16.dp))
                RBaseDivider()
            }
        }
    }
}

/**
 * Collapsible band under a main station. It stores no expansion state: both tap targets send
 * ExpandClicked(!isExpanded) through click. The arrow and the list change only when the caller
 * recomposes with a new isExpanded.
 */
@Composable
fun IntermediateStations(
    show: Boolean,
    isExpanded: Boolean,
    subStand: List<SubStations>?,
    trackerIcon: RContent?,
    lastUpdatedTime: Long?,
    summaryTex: SummaryText?,
    expandText: String?,
    click: (RailsTrackingViewTrackingAction) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The arrow angle follows isExpanded on each composition: 0 degrees collapsed, 180 expanded.
    // It is passed to animateRotation with 500, so a change of isExpanded turns the arrow instead
    // of jumping.
    var rotation = if (isExpanded.not()) 0f else 180f

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Header segment of the timeline: no progress or tracker icon, isIntermediateSection true,
        // and show used as the departed flag. The toggle row sits on the right.
        RailsLiveTrackingView(
            false,
            false,
            show,
            null,
            true,
            lastUpdatedTime = lastUpdatedTime,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Taps on the row and on the arrow both send ExpandClicked. They share one interaction
                // source and show no ripple.
                Row(
                    Modifier
                        .height(48.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                rotation = if (isExpanded.not()) 180f else 0f
                                click(RailsTrackingViewTrackingAction.ExpandClicked(isExpanded.not()))
                            },
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A change of expandText is animated; null shows as an empty label.
                    AnimatedContent(targetState = expandText, label = "") {
                        RText(
                            text = it ?: ""
                        )
                    }

                    RIcon(painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_expand_more),
                        contentDescription = "", modifier = Modifier
                            .animateRotation(rotation, 500)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    rotation = if (isExpanded.not()) 180f else 0f
                                    click(RailsTrackingViewTrackingAction.ExpandClicked(isExpanded.not()))
                                },
                            ),
                        RColor.PRIMARYTEXT)
                }
            }
        }

        // When expanded, an extra timeline segment with empty content and no lastUpdatedTime comes
        // first, followed by one IntermediateStationView per sub station. All rows share the same
        // tracker icon, time and summary.
        AnimatedVisibility(visible = isExpanded) {
            Column(
                modifier = Modifier.background(MaterialTheme.localColors.component),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RailsLiveTrackingView(
                    false,
                    false,
                    show,
                    null,
                    true,
                    lastUpdatedTime = null,
                ) {}
                // A null list yields no rows, leaving only the leading empty segment.
                subStand?.forEachIndexed { _, stations ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        IntermediateStationView(
                            stations, trackerIcon, lastUpdatedTime, summaryTex
                        )
                    }
                }
            }
        }
    }
}

/**
 * Marker for a main station: a 16dp circle with a 12dp white centre, so a 2dp ring in fillColor
 * shows.
 */
@Composable
fun MainStationStopIndicator(
    hasCrossed: Boolean,
    isCurrentStationStop: Boolean,
    isFinalStation: Boolean,
    fillProgressionOnStop: Float?,
    newDay: Boolean = false,
) {
    // The top offset is chosen in order. A crossed stop gets 0dp and the current stop 20dp.
    // Otherwise it is 32dp, or 48dp on a new day; for example hasCrossed false,
    // isCurrentStationStop false, newDay true gives 48dp.
    val offsetTop =
        if (hasCrossed) 0.dp else if (isCurrentStationStop) 20.dp else if (newDay.not()) 32.dp else 48.dp

    // Progress above 0.2 (say 0.5) takes the disabled outline color. Null progress or 0.2 and
    // below falls through to the final-station check, and only then to the normal outline color.
    val fillColor =
        if (fillProgressionOnStop != null && fillProgressionOnStop > 0.2f) {
            RColor.OUTLINEDISABLED.getColor()
        } else if (isFinalStation) {
            RColor.OUTLINEDISABLED.getColor()
        } else {
            RColor.OUTLINE.getColor()
        }

    Box(
        Modifier.placeIconAtCenterOfTracker(16)
            .padding(top = offsetTop)
            .size(16.dp)
            .background(
                fillColor, MaterialTheme.localShapes.full
            )
    ) {
        Box(
            Modifier
                .size(12.dp)
                .align(Alignment.Center)
                .background(
                    RColor.ALWAYSWHITE.getColor(),
                    MaterialTheme.localShapes.full
                )
        )
    }
}


/**
 * Shared row used for every timeline entry. isStart, isEnd, isIntermediateSection, isDeparted and
 * progress go straight to TrackingTimeline. The onToolTipActionClick composable is handed to it as
 * the station icon.
 */
@Composable
fun RailsLiveTrackingView(
    isStart: Boolean = false,
    isEnd: Boolean = false,
    isDeparted: Boolean,
    progress: Float? = null,
    isIntermediateSection: Boolean = false,
    trackerIcon: RContent? = null,
    onToolTipActionClick: (@Composable () -> Unit)? = null,
    summaryText: SummaryText? = null,
    lastUpdatedTime: Long?,
    stationInfo: @Composable (() -> Unit),
) {
    // Remembered for the life of this row and set by the effect below.
    val tooltipVisibility = remember { mutableStateOf(false) }

    // The tooltip is shown only when both summaryText and progress are non-null. The effect reruns
    // when summaryText or lastUpdatedTime changes, but not when only progress changes, so a
    // progress change alone keeps the last visibility.
    LaunchedEffect(summaryText, lastUpdatedTime) {
        tooltipVisibility.value = summaryText != null && progress != null
    }

    // Vertical position of the tracker reported by the timeline, used to place the tooltip
    val touchY = remember { mutableStateOf(0.dp) }

    // The row height is its children's minimum intrinsic height, which lets the timeline column
    // match the height of the station content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(start = 12.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Fixed 36dp column for the line, markers and tracker icon.
        Box(Modifier.width(36.dp)) {
            TrackingTimeline(
                TrackingTimelineDefaults.timelineColors(),
                isStart,
                isEnd,
                isIntermediateSection,
                isDeparted,
                progress,
                trackerIcon = trackerIcon,
                stationIconComposable = onToolTipActionClick,
                getOffset = {
                    touchY.value = it
                },
            )
        }
        Box {
            stationInfo()
            // The tooltip is layered over the station content in the same Box. It grows
            // horizontally when shown and fades when hidden.
            androidx.compose.animation.AnimatedVisibility(
                visible = tooltipVisibility.value,
                enter = expandHorizontally(),
                exit = fadeOut(),
                label = ""
            ) {
                // The x offset of -10dp pulls the tooltip left toward the timeline. The y offset
                // follows the tracker position from touchY.
                Box(modifier = Modifier.absoluteOffset(x = (-10).dp, y = touchY.value)) {
                    // A missing summary shows an empty primary line, and a null lastUpdatedTime
                    // hides the second line.
                    RailsToolTipView(
                        Modifier.align(Alignment.Center),
                        summaryText?.summary ?: "",
                        summaryText?.lastUpdatedTime
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun RailsLiveTrackingViewPreview() {
    val titleStyle = MaterialTheme.localTypography.subhead_b
    val subtitleStyle = MaterialTheme.localTypography.footnote_r
    val range = 0..10
    val subStations = mutableListOf<SubStations>()
    // The range 0..10 is inclusive, so eleven sub stations are built, each marked with the third
    // constructor argument true.
    for (item in range) {
        subStations.add(SubStations("test $item", "$item", true))
    }
    val stationData = AdditionalTextData(
        text1 = "123KM", text2 = "2min halt"
    )
    val stationProperty = StationDataProperties(
        stationCode = "BH",
        stationName = "Dd Upadhyaya Jn",
        arrivalTitle = "Arrived",
        departureTime = "12:30 PM",
        arrivalTime = "",
        departureTitle = "Departed",
        actualDepartureTime = "12:35 PM",
        actualArrivalTime = "",
        additionalIntoText = stationData,
        platformText = "2",
        date = "23, Sun"
    )
    // progress 1.0 with a summary makes the tooltip condition true for this entry.
    val data = RailsTrackElementDataProperty(
        stationInfo = stationProperty,
        trackInfo = TrackInfo(isArrived = true, isDeparted = true, false, progress = 1.0f),
        subStations = subStations,
        trackerIcon = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_rail_track_icon
        ),
        summaryText = SummaryText("Departed Andand vihar terminal", null),
    )
    // data2 has progress 0.5 but no summaryText, so its tooltip stays hidden.
    val data2 = RailsTrackElementDataProperty(
        stationInfo = stationProperty,
        trackInfo = TrackInfo(isArrived = true, isDeparted = true, false, progress = 0.5f),
        subStations = subStations,
        trackerIcon = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_rail_track_icon
        ),
    )
    LazyColumn(
        modifier = Modifier.background(MaterialTheme.localColors.background2)
    ) {
        // Each of the two items draws both stations, giving four rows.
        items(2) {
            RailsMainStationView(
                dataProperties = data,
                click = {},
                expandClicked = {},
            )
            RailsMainStationView(
                dataProperties = data2,
                click = {},
                expandClicked = {},
            )
        }
    }
}


/**
 * One main stop followed by its intermediate band. The click callback receives StationClicked,
 * while expand taps are reduced to expandClicked with no argument.
 */
@Composable
internal fun RailsMainStationView(
    dataProperties: RailsTrackElementDataProperty,
    designProperties: RailsLiveTrackingViewDesignProperties? = RailsLiveTrackingViewDesignProperties(),
    click: (RailsTrackingViewTrackingAction) -> Unit,
    isInitialStation: Boolean = false,
    isFinalStation: Boolean = false,
    isExpanded: Boolean = false,
    expandClicked: () -> Unit,
) {
    // Lower bound for the marker's progress. For a final station, 0.05 is raised to 0.1; every
    // station caps at 0.9, so 1.0 becomes 0.9; null stays null.
    val minProgress = if (isFinalStation) 0.1f else 0f

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        RailsLiveTrackingView(
            isStart = isInitialStation,
            isEnd = isFinalStation,
            trackerIcon = dataProperties.trackerIcon,
            isDeparted = dataProperties.trackInfo.isDeparted && dataProperties.trackInfo.isArrived,
            progress = dataProperties.trackInfo.progress,
            onToolTipActionClick = {
                MainStationStopIndicator(
                    isInitialStation, isFinalStation,
                    dataProperties.trackInfo.isArrived && dataProperties.trackInfo.isDeparted,
                    dataProperties.trackInfo.progress?.coerceIn(minProgress, 0.9f), dataProperties.stationInfo.isNewDay
                )
            },
            summaryText = dataProperties.summaryText,
            lastUpdatedTime = dataProperties.lastUpdatedTime,
            stationInfo = {
                Column(
                    Modifier.then(Modifier.padding(top = if (isInitialStation) 0.dp else 16.dp,
                        bottom = 16.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // On a new day, a rounded date badge is drawn above the station details, with
                    // an empty label when date is null. The marker's 48dp offset applies in the
                    // same case.
                    if (dataProperties.stationInfo.isNewDay) {
                        Box(
                            modifier = Modifier
                                .offset(x = (-20).dp)
                                .background(RColor.SECONDARYTEXT.getColor(), RoundedCornerShape(12.dp))
                                .padding(horizontal = 12.dp)
                        ) {
                            RText(
                                text = dataProperties.stationInfo.date ?: "",
                                color = RColor.INVERSETEXT.getColor(),
                                style = MaterialTheme.localTypography.caption_m
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                    // A tap on the station details reports StationClicked carrying the whole data
                    // object.
                    StationView(dataProperties.stationInfo, designProperties!!.stationDesignProperty) {
                        click.invoke(
                            RailsTrackingViewTrackingAction.StationClicked(
                                dataProperties
                            )
                        )
                    }
                }
            }
        )

        // The band appears only when subStations is non-null. Its line is marked departed only
        // when the train has arrived, departed and has no progress on this station.
        if (dataProperties.subStations != null) {
            IntermediateStations(
                show = dataProperties.trackInfo.isArrived && dataProperties.trackInfo.isDeparted && dataProperties.trackInfo.progress == null,
                isExpanded = isExpanded,
                subStand = dataProperties.subStations,
                trackerIcon = dataProperties.trackerIcon,
                lastUpdatedTime = dataProperties.lastUpdatedTime,
                summaryTex = dataProperties.summaryText,
                expandText = dataProperties.intermediateText,
            ) {
                // The specific ExpandClicked value is dropped here; the parent only learns that a
                // toggle happened.
                expandClicked()
            }
        }
    }
}

/**
 * Tooltip bubble: a notch image shifted 1dp toward an inverse-colored rounded box. The primary
 * text is cut to one line with an ellipsis, and the secondary line is drawn only when non-null.
 */
@Composable
internal fun RailsToolTipView(
    modifier: Modifier = Modifier, primaryText: String, secondaryText: String? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.notch,
            ), modifier = Modifier.offset(x = 1.dp)
        )
        Box(
            modifier = Modifier
                .cardShape(cornerRadius = 8.dp)
                .background(MaterialTheme.localColors.inverseBg)
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            Column() {
                RText(
                    text = primaryText,
                    color = MaterialTheme.localColors.inverseText,
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                secondaryText?.let {
                    RText(
                        text = it,
                        color = MaterialTheme.localColors.inverseText,
                        style = MaterialTheme.localTypography.caption_r,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ToolTipPreview() {
    RailsToolTipView(primaryText = "Departed Anand vihar terminal", secondaryText = "Few min ago")
}
