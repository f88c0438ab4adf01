/*
 * Renders the "no buses found" block of a search results list, with alternate routes and/or
 * alternate travel dates offered as suggestions. AlternateRoutesAndDatesComboComponent reads a
 * single suggestion state and picks one of three layouts: both lists, routes only or dates only.
 * It sends an analytics action once and hosts a HorizontalPager, adding a TabRow only when both
 * lists have items. Route suggestions pass through AlternateRoutesComponent to
 * AlternateRouteItemComponent, and date suggestions pass through AlternateDatesComponent to
 * AlternateDateItemComponent and AlternateDateCard. Nothing is handled locally: every tap becomes
 * Action objects given to the caller's dispatch or onAction callback.
 * AlternateRoutePictorialComponent separately draws a ConstraintLayout diagram of stop texts and
 * donut markers, and a preview composable feeds it sample values.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Draws one date suggestion as two stacked single-line texts on an inner panel, with an optional
 * third line underneath. The outer box colour shows as a rim around the panel and as the strip
 * behind bottomText.
 */
@Composable
fun AlternateDateCard(
    modifier: Modifier = Modifier,
    firstLine: String,
    secondLine: String,
    bottomText: String? = null,
    onClick: (() -> Unit)? = null
) {
    // Modifiers apply in order. clip comes before background, so the container colour fills only
    // the rounded medium shape, and clickable comes after clip, so its touch feedback stays inside
    // that shape. The clickable modifier is attached even when onClick is null, in which case a
    // tap does nothing.
    Box(
        modifier = modifier
            .testTag("SrpAltDateOopsCardItemUiId")
            .advancedShadow(
                elevation = 8.dp,
                shadowProperties = MaterialTheme.localShadow.level_1
            )
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.INFOCONTAINER.color)
            .then(
                Modifier.clickable {
                    onClick?.invoke()
                }
            )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The 1dp padding keeps this panel just inside the outer box, so the outer
            // INFOCONTAINER colour stays visible as a 1dp border around the COMPONENT-coloured
            // panel.
            Box(
                modifier = Modifier
                    .padding(1.dp)
                    .wrapContentSize()
                    .clip(MaterialTheme.shapes.medium)
                    .background(RColor.COMPONENT.color)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both lines are capped at one line each, so long labels are cut rather than
                    // making the cards in a row uneven in height.
                    RText(
                        firstLine,
                        style = MaterialTheme.localTypography.subhead_b,
                        maxLines = 1
                    )

                    RText(
                        secondLine,
                        color = RColor.LINK.color,
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = 1
                    )
                }
            }
            // When bottomText is null no third row is emitted, so the card ends right below the
            // inner panel.
            bottomText?.let {
                RText(
                    bottomText,
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = MaterialTheme.localTypography.footnote_m,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Thin wrapper over AlternateDateCard that makes the click handler required.
 * AlternateDatesComponent always passes a callback through it.
 */
@Composable
fun AlternateDateItemComponent(
    modifier: Modifier = Modifier,
    firstLine: String,
    secondLine: String,
    bottomText: String? = null,
    onClick: () -> Unit
) {
    AlternateDateCard(
        modifier = modifier,
        firstLine = firstLine,
        secondLine = secondLine,
        bottomText = bottomText,
        onClick = { onClick() }
    )
}

val altCardColor = Color(0xFFC4C4C4)
/**
 * Colour of the highlighted count span in the routes-only heading below.
 */
val highlightColor = Color(0xFFBD5500)

/**
 * Entry point for the suggestion block. It derives the layout type from which lists are non-empty,
 * shows the header unless in the thin-inventory flow, and shows tabs only for the two-list case.
 * It then fills the pager pages, and every resulting action goes to dispatch.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlternateRoutesAndDatesComboComponent(
    modifier: Modifier = Modifier,
    state: SearchUiItemState.OopsRoutesAndDatesSuggestionUiState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = modifier
            .background(RColor.FULLWHITE.color)
            .testTag("SrpAltRoutesOopsUiId"),
        verticalArrangement = Arrangement.Top,
    ) {
        // Screen height in dp, used below to give the pager a minimum height tied to the device
        // size.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        val alternateRouteItemStates = state.alternateRouteItemStates
        val alternateDateItemStates = state.alternateDateItemStates
        // The second element of source and destination must hold a non-null String, because these
        // casts throw on anything else. The strings fill the "no buses available" sentence and the
        // routes-only heading.
        val source = state.source.second as String
        val destination = state.destination.second as String
        // The first title changes with the thin-inventory flag. It is reused as the heading of the
        // routes-only page, so a change here affects both places.
        val tabTitles = listOf(
            stringResource(
                if (state.isForThinInventoryFlow) R.string.alternate_routes_thin_inventory else R.string.alternate_routes
            ),
            stringResource(R.string.alternate_dates)
        )
        // Scope for the tab-click animation, which must run in a coroutine because
        // animateScrollToPage suspends.
        val coroutineScope = rememberCoroutineScope()
        // Two pages only when both routes and dates are available
        val pagerState = rememberPagerState(initialPage = 0) {
            // With a single page the pager shows page 0 only, and the when on componentType below
            // decides whether that page holds routes or dates.
            if (!alternateRouteItemStates.isNullOrEmpty() && !alternateDateItemStates.isNullOrEmpty()) 2 else 1
        }
        // Shared first half of the header text; one of three suffixes is appended to it depending
        // on which lists have items.
        val routesNotAvailableText = stringResource(
            R.string.no_buses_available_for,
            source,
            destination,
        )
        val alternateRoutesAvailable = !alternateRouteItemStates.isNullOrEmpty()
        val alternateDatesAvailable = !alternateDateItemStates.isNullOrEmpty()

        // componentType: 0 = routes and dates, 1 = routes only, 2 = dates only
        val (headerText, componentType) = when {
            // The first matching branch wins. Both lists present gives type 0; only routes gives
            // 1; only dates gives 2. If neither list has items the else branch throws, so callers
            // must supply at least one non-empty list.
            alternateRoutesAvailable && alternateDatesAvailable -> {
                Pair(
                    "$routesNotAvailableText ${
                        stringResource(R.string.no_buses_available_alternate_route_date)
                    }", 0
                )
            }

            alternateRoutesAvailable -> {
                Pair(
                    "$routesNotAvailableText ${
                        stringResource(R.string.no_buses_available_alternate_route)
                    }", 1
                )
            }

            alternateDatesAvailable -> {
                Pair(
                    "$routesNotAvailableText ${
                        stringResource(R.string.no_buses_available_alternate_date)
                    }", 2
                )
            }

            else -> throw IllegalStateException()
        }

        // Keyed on Unit, so the event fires once when this block enters composition and not again
        // on recomposition. The routes flag is "present" for types 0 and 1, and the dates flag is
        // "present" for types 0 and 2. For example, routes only (type 1) sends "Nearby search
        // present" with "Alt DOJ absent". The else arms are never reached because componentType is
        // always 0 to 2.
        LaunchedEffect(Unit) {
            dispatch(
                SrpAnalyticsAction.SendNearbySearchEventAction(
                    srpClicks = "oops",
                    srpValues = when (componentType) {
                        0, 1 -> "Nearby search present"
                        2 -> "Nearby search absent"
                        else -> "Nearby search absent"
                    },
                    homeValues = when (componentType) {
                        0, 2 -> "Alt DOJ present"
                        1 -> "Alt DOJ absent"
                        else -> "Alt DOJ absent"
                    },
                )
            )
        }

        // The thin-inventory flow omits the animated header entirely; only the tabs or pages are
        // shown.
        if (!state.isForThinInventoryFlow) {
            OopsSuggestionHeaderItemComponent(headerText)
        }

        // Declared without a value so that each branch below assigns it exactly once, which Kotlin
        // checks before the pager reads it.
        val headerHeight: Dp

        if (componentType == 0) {
            // The tab row takes extra vertical space, so the reserved offset is 48dp larger than
            // in the tab-less case. On an 800dp-tall screen the pager's minimum height is 520dp
            // with tabs and 568dp without.
            headerHeight = screenHeight.dp - 280.dp

            // Tabs exist only when both lists are shown. The selected index and the indicator
            // position are both read from pagerState, so swiping the pager also moves the tab
            // highlight. The indicator is a 3dp bar inset 34dp on each side, with rounded top
            // corners, and the default divider is replaced by an empty slot.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .fillMaxWidth()
                            .height(3.dp)
                            .padding(horizontal = 34.dp)
                            .background(
                                RColor.PRIMARY.color, RoundedCornerShape(
                                    topStart = 3.dp,
                                    topEnd = 3.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                    )
                },
                divider = {}
            ) {
                // A tap only animates the pager. Which tab appears selected always follows the
                // pager's current page, so tabs and pages cannot get out of step.
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = { Text(text = title) },
                    )
                }
            }
            // snapshotFlow emits the current page when collection starts. drop(1) discards that
            // first value, so analytics is sent only on later page changes, whether from a swipe
            // or a tab tap. snapshotFlow emits only when the value changes, so staying on the same
            // page sends nothing.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .drop(1)
                    .collect {
                        dispatch(SrpAnalyticsAction.SendAlternateRoutesAnalyticsAction(it))
                    }
            }
        } else {
            // No tab row here, so only the header area is subtracted from the screen height.
            headerHeight = screenHeight.dp - 232.dp
        }

        // remember has no key, so the colour is taken from the thin-inventory flag at the first
        // composition and kept for as long as this block stays composed.
        val pagerBackgroundColor by remember {
            mutableStateOf(
                Color(if (state.isForThinInventoryFlow) 0xFFFEF9E4 else 0xFFF8ECE3)
            )
        }

        // heightIn gives the pager a minimum height only. Longer content can still make it taller,
        // and shorter pages sit at the top because of the Top alignment.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .background(pagerBackgroundColor)
                .fillMaxWidth()
                .heightIn(min = headerHeight),
            verticalAlignment = Alignment.Top
        ) { pageIndex ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Page 0 depends on the layout type. Page 1 exists only in the two-list case and
                // always holds the dates.
                when (pageIndex) {
                    0 -> {
                        when (componentType) {
                            // Both lists: the first tab holds the routes. componentType 0
                            // guarantees the list is non-empty, so the non-null assertion holds.
                            0 -> {
                                Spacer(modifier = Modifier.height(24.dp))
                                AlternateRoutesComponent(
                                    alternateRouteItemStates!!,
                                    state.isForThinInventoryFlow,
                                    dispatch
                                )
                            }

                            // Routes only: with no tab row, the tab title is drawn as a heading
                            // instead, followed by a sentence whose count part uses
                            // highlightColor. For three routes, the alternate_template resource is
                            // formatted with "3", and the routes_for_template text with source and
                            // destination comes after it.
                            1 -> {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp, vertical = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        tabTitles.first(),
                                        color = RColor.PRIMARYTEXT.color,
                                        style = MaterialTheme.localTypography.body_b
                                    )
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(color = highlightColor)) {
                                                append(
                                                    "${
                                                        stringResource(
                                                            R.string.alternate_template,
                                                            alternateRouteItemStates?.size!!.toString()
                                                        )
                                                    } "
                                                )
                                            }
                                            append(
                                                stringResource(
                                                    R.string.routes_for_template,
                                                    source,
                                                    destination
                                                )
                                            )
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        color = RColor.SECONDARYTEXT.color,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.localTypography.subhead_r
                                    )
                                }
                                AlternateRoutesComponent(
                                    items = alternateRouteItemStates!!,
                                    enableEndOfListCard = state.isForThinInventoryFlow,
                                    dispatch = dispatch
                                )
                            }

                            // Dates only: the single page holds the date grid. state.date must be
                            // non-null here, because the assertion throws otherwise.
                            2 -> {
                                Spacer(modifier = Modifier.height(16.dp))
                                AlternateDatesComponent(
                                    items = alternateDateItemStates!!,
                                    dateOfJourney = state.date!!,
                                    onAction = dispatch
                                )
                            }

                            else -> throw UnsupportedOperationException()
                        }
                    }

                    // Second tab in the two-list case; it reads the same non-null date
                    // precondition as the dates-only branch.
                    1 -> {
                        Spacer(modifier = Modifier.height(16.dp))
                        AlternateDatesComponent(
                            items = alternateDateItemStates!!,
                            dateOfJourney = state.date!!,
                            onAction = dispatch
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * A route suggestion card padded 16dp from the screen edges. A tap sends two actions in a fixed
 * order: first the analytics action, then navigation to a search for the suggested source and
 * destination.
 */
@Composable
fun AlternateRouteItemComponent(
    state: AlternateItemState.AlternateRouteItemState,
    position: Int,
    onAction: (action: Action) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        RBaseCardStructure(
            localCustomShadow = MaterialTheme.localShadow.level_2,
            id = 2,
            onClick = {
                onAction(
                    SrpAnalyticsAction.SendAlternateRouteSuggestionClickedAction(
                        group = when (position) {
                            // Only the first three positions have a group name. Position 3 or
                            // higher reports an empty string, and a null suggested source is sent
                            // as an empty string as well.
                            0 -> "Primary Suggestions"
                            1 -> "Secondary Suggestions"
                            2 -> "Back-Up Suggestions"
                            else -> ""
                        },
                        suggestedSource = state.source.second ?: ""
                    )
                )
                onAction(
                    SrpNavigateAction.SearchAlternateRouteAction(
                        source = state.source,
                        destination = state.destination,
                    )
                )
            },
            content = {}
        )
    }
}

/**
 * Stacks three sample diagrams, with index 1, 2 and 3, separated by 56dp grey bars, so that each
 * bold-text variant of AlternateRoutePictorialComponent can be seen at once.
 */
@Composable
internal fun AlternateRoutePictorialItemComponentPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        AlternateRoutePictorialComponent(
            index = 1,
            text1 = "20 km",
            text2 = null,
            text3 = "Bengaluru",
            text4 = "Hosur",
            text5 = "Chennai",
            text6 = null,
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.LightGray)
        )
        AlternateRoutePictorialComponent(
            index = 2,
            text1 = "20 km",
            text2 = null,
            text3 = "Bengaluru",
            text4 = "Vellore",
            text5 = "Chennai",
            text6 = null,
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.LightGray)
        )
        AlternateRoutePictorialComponent(
            index = 3,
            text1 = "20 km",
            text2 = "20 km",
            text3 = "Bengaluru",
            text4 = "Hosur",
            text5 = "Vellore",
            text6 = "Chennai",
        )
    }
}

/**
 * Lays out up to six texts and five donut markers in a ConstraintLayout, using three empty Boxes
 * as invisible anchors that follow the rows of txt1, txt3 and txt4. index selects the bold text: 1
 * bolds text1, 2 bolds text2, 3 bolds text3 and text4, 4 bolds text5, and 5 bolds text6. Any other
 * index leaves every text medium. Null texts are drawn as empty strings, not skipped.
 */
@Composable
fun AlternateRoutePictorialComponent(
    modifier: Modifier = Modifier,
    index: Int,
    text1: String?,
    text2: String?,
    text3: String?,
    text4: String?,
    text5: String?,
    text6: String?
) {

    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // createRefs returns a group that destructures into as many references as are named, so
        // these three calls give six text refs, five donut refs and three helper refs.
        val (txt1, txt2, txt3, txt4, txt5, txt6) = createRefs()
        val (digit1, digit2, digit3, digit4, digit5) = createRefs()
        val (txt1BHG, txt3BHG, txt4BHG) = createRefs()

        // Spread chain style spaces these nine items evenly along the height, starting 20dp below
        // the top of the layout as set just below.
        val verticalChain = createVerticalChain(
            txt1,
            digit1,
            digit2,
            txt2,
            txt4,
            digit3,
            digit4,
            digit5,
            txt5,
            chainStyle = ChainStyle.Spread
        )

        constrain(verticalChain) {
            top.linkTo(parent.top, margin = 20.dp)
        }

        // Horizontal chains tie the helper boxes, digit5 and txt6 into rows, so the helpers share
        // horizontal space with the visible stop texts.
        createHorizontalChain(txt1BHG, txt3BHG, digit5, txt6)

        createHorizontalChain(txt4BHG, txt6)

        AlternateRouteTextComponent(
            text1.orEmpty(),
            modifier = Modifier.constrainAs(txt1) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(txt3BHG.end)
            },
            textStyle = when (index) {
                1 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            }
        )
        // The first marker is placed against the txt1 helper box, so it tracks the first text's
        // row rather than a fixed offset.
        Donut(
            modifier = Modifier.constrainAs(digit1) {
                end.linkTo(txt1BHG.start)
                top.linkTo(txt1BHG.top)
                bottom.linkTo(txt1.bottom)
            }
        )
        Donut(
            modifier = Modifier.constrainAs(digit2) {
                start.linkTo(txt2.start)
                end.linkTo(txt2.end)
                // goneMargin takes effect only when the linked target is Gone. txt1 is visible, so
                // the 84dp margin applies here.
                top.linkTo(txt1.bottom, margin = 84.dp, goneMargin = 40.dp)
                bottom.linkTo(txt2.top, margin = 8.dp)
                height = Dimension.value(12.dp)
                width = Dimension.value(12.dp)
            }
        )
        Donut(
            modifier = Modifier.constrainAs(digit3) {
                start.linkTo(txt4.start)
                end.linkTo(txt4.end)
                bottom.linkTo(txt4.top, margin = 8.dp)
                top.linkTo(txt2.bottom, margin = 80.dp, goneMargin = 36.dp)
                height = Dimension.value(12.dp)
                width = Dimension.value(12.dp)
            }
        )
        // digit4 is always Gone and so takes no space; constraints that point at it fall back to
        // their goneMargin values.
        Donut(
            modifier = Modifier.constrainAs(digit4) {
                start.linkTo(txt5.start)
                end.linkTo(txt5.end)
                bottom.linkTo(txt5.top, margin = 8.dp)
                top.linkTo(digit3.bottom, margin = 80.dp, goneMargin = 40.dp)
                height = Dimension.value(12.dp)
                width = Dimension.value(12.dp)
                visibility = Visibility.Gone
            }
        )
        // digit5 is also always Gone, so it sits in the horizontal chain without being drawn.
        Donut(
            modifier = Modifier.constrainAs(digit5) {
                end.linkTo(txt3BHG.start)
                start.linkTo(txt1BHG.end)
                bottom.linkTo(txt4BHG.bottom, goneMargin = 8.dp)
                top.linkTo(txt3BHG.top)
                visibility = Visibility.Gone
            }
        )

        AlternateRouteTextComponent(
            text2.orEmpty(), modifier = Modifier.constrainAs(txt2) {
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(digit2.bottom, margin = 8.dp)
                // fillToConstraints lets text2 take the width between its start link and the
                // chain, instead of wrapping its content.
                width = Dimension.fillToConstraints
            },
            textStyle = when (index) {
                2 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            }
        )
        // text3 is limited to one line and centred on the second marker's row; text4 has no line
        // limit.
        AlternateRouteTextComponent(
            text3.orEmpty(),
            modifier = Modifier.constrainAs(txt3) {
                top.linkTo(digit2.top)
                bottom.linkTo(digit2.bottom)
                start.linkTo(txt3BHG.start, margin = 24.dp)
            },
            textStyle = when (index) {
                3 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            },
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        AlternateRouteTextComponent(
            text4.orEmpty(), modifier = Modifier.constrainAs(txt4) {
                top.linkTo(digit2.top)
                bottom.linkTo(digit2.bottom)
                start.linkTo(txt4BHG.start, margin = 24.dp)
            },
            textStyle = when (index) {
                3 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            },
            textAlign = TextAlign.Center,
        )

        AlternateRouteTextComponent(
            text5.orEmpty(), modifier = Modifier.constrainAs(txt5) {
                end.linkTo(txt6.start, margin = 24.dp)
                start.linkTo(txt4.end, margin = 20.dp)
                top.linkTo(digit3.top)
                bottom.linkTo(digit3.bottom)
            },
            textStyle = when (index) {
                4 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            },
            textAlign = TextAlign.Center
        )

        // txt6 is set Gone unconditionally, so text6 never takes space in the layout whatever
        // value is passed.
        AlternateRouteTextComponent(
            text6.orEmpty(), modifier = Modifier.constrainAs(txt6) {
                bottom.linkTo(txt5.bottom)
                top.linkTo(txt5.top)
                start.linkTo(txt5.end, margin = 20.dp)
                end.linkTo(parent.end, margin = 16.dp)
                visibility = Visibility.Gone
            },
            textStyle = when (index) {
                5 -> MaterialTheme.localTypography.body_b
                else -> MaterialTheme.localTypography.body_m
            },
            textAlign = TextAlign.Center
        )

        // These helper Boxes have no content; they serve only as anchors whose edges follow the
        // text rows they link to.
        Box(modifier = Modifier.constrainAs(txt1BHG) {
            start.linkTo(txt1.end, margin = 20.dp)
            top.linkTo(txt1.top)
            bottom.linkTo(txt1.bottom)
            end.linkTo(txt2.end)
        })
        Box(modifier = Modifier.constrainAs(txt3BHG) {
            top.linkTo(txt3.top)
            bottom.linkTo(txt3.bottom)
            start.linkTo(txt1.end, margin = 20.dp)
            end.linkTo(txt4BHG.start)
        })
        Box(modifier = Modifier.constrainAs(txt4BHG) {
            top.linkTo(txt4.top)
            bottom.linkTo(txt4.bottom)
            start.linkTo(txt3BHG.end, margin = 20.dp)
        })
    }
}

/**
 * A 12dp donut icon tinted with the primary text colour. The null content description marks it as
 * decorative, so accessibility services skip it. size is applied after the caller's modifier, so
 * it adds to the caller's constraints and does not replace them.
 */
@Composable
internal fun Donut(modifier: Modifier = Modifier) {
    val modifier1 = modifier
        .size(12.dp)
    Icon(
        painterResource(R.drawable.ic_donut_black),
        contentDescription = null,
        modifier = modifier1,
        tint = RColor.PRIMARYTEXT.color
    )
}

/**
 * Header row with a 120dp Lottie animation (iterations set to 1) next to a fixed "oops" title and
 * the caller's explanatory sentence.
 */
@Composable
fun OopsSuggestionHeaderItemComponent(title: String) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            RContent(RContentType.LOTTIE_RAW, R.raw.srp_giraffee_lottie, ContentScale.FillBounds),
            modifier = Modifier.size(120.dp),
            scale = ContentScale.FillBounds,
            iterations = 1
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            RText(
                stringResource(R.string.no_buses_found_oops),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.title2_b
            )
            RText(
                title,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}

/**
 * Shows date suggestions in a grid of at most three per row. Each card has weight 1 within its
 * row, so the cards in a row share its width equally.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AlternateDatesComponent(
    modifier: Modifier = Modifier,
    items: List<AlternateItemState.AlternateDateItemState?>,
    dateOfJourney: DateOfJourneyData,
    onAction: (action: Action) -> Unit,
) {
    // Fill the grid with empty slots when the item count is not a multiple of 3
    val alternateDatesItems = if (items.size % 3 == 0) items else {
        // Pads the list to a multiple of three. With 4 items, 4 % 3 is 1, so 2 nulls are added and
        // the grid has 6 slots in two rows. An empty list stays empty, and the grid is then just
        // 16dp of padding.
        items.toMutableList().apply {
            for (i in 0 until 3 - items.size % 3) {
                add(null)
            }
        }
    }

    FlowRow(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        maxItemsInEachRow = 3
    ) {
        // A null slot, whether added as padding or already present in items, becomes a weighted
        // Spacer. That way a short last row keeps each card at one third of the width.
        alternateDatesItems.forEach { item ->
            item?.let {
                // let returns the Unit from this call, so the elvis Spacer runs only for null
                // slots. Inside the click lambda, it refers to the non-null item, since onClick
                // takes no parameter.
                AlternateDateItemComponent(
                    modifier = Modifier.weight(1f),
                    firstLine = item.firstLine,
                    secondLine = item.secondLine,
                    bottomText = item.bottomText,
                ) {
                    // The search is opened again on the tapped date.
                    onAction(SrpNavigateAction.OpenSRPScreen(doj = it.doj))
                }
            } ?: Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Lists the route cards with 8dp gaps and passes each index as the position used for the analytics
 * group name.
 */
@Composable
internal fun AlternateRoutesComponent(
    items: List<AlternateItemState.AlternateRouteItemState>,
    enableEndOfListCard: Boolean,
    dispatch: (Action) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items.forEachIndexed { index, item ->
                AlternateRouteItemComponent(item, index, dispatch)
            }
            // Without the end-of-list card, a padded empty Spacer adds space below the last card;
            // it is 32dp because padding is applied on both sides. It also gets the 8dp list gap
            // before it.
            if (enableEndOfListCard.not()) {
                Spacer(modifier = Modifier.padding(16.dp))
            }
        }
        // The end-of-list card sits outside the spaced column, so no 8dp gap is added above it.
        if (enableEndOfListCard) {
            EndOfListComponent()
        }
    }
}

/**
 * One text of the alternate-routes suggestion layout: the given style, alignment and line limit on the primary text colour.
 */
@Composable
private fun AlternateRouteTextComponent(
    text: String,
    modifier: Modifier,
    textStyle: androidx.compose.ui.text.TextStyle,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE
) {
    RText(text = text, modifier = modifier, style = textStyle, maxLines = maxLines, textAlign = textAlign)
}
