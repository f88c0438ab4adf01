/*
 * Renders a streak "how it works" bottom sheet from response data. The sheet peeks at 80dp and
 * scrolls through a header, numbered step cards, and optional key-point, operator and trip-reward
 * sections. HowItWorksBottomSheet owns the scaffold and scroll state and passes the scaffold state
 * to HeaderSection, which hides its collapse hint once the sheet is expanded. The other
 * composables receive only slices of the response. Tapping the drag handle toggles between
 * expanded and partially expanded, and a collapse scrolls the content back to the top.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.uistate.bottomsheet.BottomSheetDragHandler
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.launch

@Composable
fun HowItWorksBottomSheet(
    bottomSheetData: StreaksHowItWorksResponse.HowItWorks.BottomSheet,
    streakOpIdCollection: Constants.StreakOpIdCollection
) {
    // The handle's click callback is not a suspend context, so this scope is used to launch the
    // sheet's suspend animations from it.
    val coroutineScope = rememberCoroutineScope()
    // The sheet Column and the LaunchedEffect below share this state, so a collapse can reset the
    // same scroll position the user moved.
    val scrollState = rememberScrollState()
    // The scaffold wraps the sheet state built by HowItWorksBottomSheetHelper, so every expand and
    // partialExpand call below acts on that state.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = HowItWorksBottomSheetHelper.rememberSheetState()
    )

    // The flag is seeded once from the sheet value and then rewritten each time the drag handle
    // composes. Its changes key the LaunchedEffect, which is what ties collapsing to the scroll
    // reset.
    val isSheetExpanded = remember {
        mutableStateOf(scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded)
    }

    // Bring the content back to the top whenever the sheet collapses
    LaunchedEffect(isSheetExpanded.value) {
        // Only a collapse resets the scroll; when the flag turns true the effect still runs but
        // leaves the scroll position alone.
        if (!isSheetExpanded.value) {
            scrollState.scrollTo(0)
        }
    }

    // The scaffold body is empty, so all visible UI lives in the sheet, and only an 80dp strip of
    // the sheet shows while it is partially expanded.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
            ) {

                // HeaderSection gets the scaffold state so its layout can follow whether the sheet
                // is expanded.
                HeaderSection(bottomSheetState = scaffoldState, bottomSheetData)
                HowItWorksSection(bottomSheetData)
                Spacer(modifier = Modifier.height(16.dp))
                // Each optional section is skipped entirely when its field is null, while an empty
                // non-null list still renders that section's heading.
                bottomSheetData.keyPoints?.let {
                    KeysToRememberSection(it)
                }
                bottomSheetData.tripRewardBO?.let {
                    BusOperatorTripReward(it)
                }
                bottomSheetData.knowYourTripReward?.let {
                    KnowYourTripReward(it)

                }
            }
        },
        modifier = Modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = 80.dp,
        sheetShape = BottomSheetDefaults.ExpandedShape,
        sheetContainerColor = RColor.FULLWHITE.color,
        sheetContentColor = RColor.TRANSPARENT.color,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = {
            isSheetExpanded.value = scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
            val isSheetFullyExpanded = remember(scaffoldState) {
                { scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded }
            }
            BottomSheetDragHandler(
                isSheetFullyExpanded,
                {
                    // expand and partialExpand suspend until their animation ends, so they run in
                    // a launched coroutine.
                    coroutineScope.launch {
                        // The sheet value is read at tap time, not from the remembered flag. A tap
                        // on an expanded sheet partially expands it, and a tap in any other state
                        // expands it fully.
                        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                            scaffoldState.bottomSheetState.partialExpand()
                        } else {
                            scaffoldState.bottomSheetState.expand()
                        }
                    }
                },
                isVisible = true,
                showTitle = false,
                title = if (streakOpIdCollection == Constants.StreakOpIdCollection.PRIMO) AppUtils.getStringResource(
                    R.string.primo_tr_title
                )
                else AppUtils.getStringResource(R.string.tr_title),
                showExpandIcon = false,
                showCloseIcon = true,
                showLottie = false
            )
        },
        content = {}
    )
}

/**
 * Shows a bold heading above a horizontally scrolling row of operator names spaced 12dp apart,
 * each looked up by index from the list.
 */
@Composable
fun BusOperatorTripReward(tripRewardData:List<String>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RText(
            text = LocalContext.current.applicationContext.getString(R.string.bus_operators_title) ,
            style = MaterialTheme.getLocalTypography().body_b
        )

        // A LazyRow lets a long list scroll sideways and composes only the visible names.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(tripRewardData.size) { index ->
                RText(text = tripRewardData[index], style = MaterialTheme.getLocalTypography().subhead_r)
            }
        }
    }
}

/**
 * Header for the sheet. While the sheet is not fully expanded it shows a down-arrow hint beside
 * the title, and it always shows the inner description with its hashtag-marked parts processed.
 */
@Composable
fun HeaderSection(bottomSheetState: BottomSheetScaffoldState, bottomSheetData: StreaksHowItWorksResponse.HowItWorks.BottomSheet) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This reads currentValue directly, so the hint row appears or disappears when the sheet
        // settles in a new state.
        if (bottomSheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID, source = R.drawable.ic_double_arrow_down
                    )
                )
                RText(text = bottomSheetData.bottomSheetTitle, style = MaterialTheme.getLocalTypography().subhead_b)
            }
        }
        // DevUiUtils.getBoldTextBetweenHashtags returns a nullable value, and the description line
        // is omitted when it is null.
        val boldTextList = DevUiUtils.getBoldTextBetweenHashtags(bottomSheetData.innerDesc)

        boldTextList?.let {
            RText(
                text = boldTextList, style = MaterialTheme.getLocalTypography().subhead_r
            )
        }
    }
}

/**
 * Same layout as HeaderSection except that the title row always shows, with a forward icon, and it
 * does not depend on any sheet state.
 */
@Composable
fun HeaderSectionV2(bottomSheetData: StreaksHowItWorksResponse.HowItWorks.BottomSheet) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID, source = R.drawable.action_forward
                )
            )
            RText(text = bottomSheetData.bottomSheetTitle, style = MaterialTheme.getLocalTypography().subhead_b)
        }
        val boldTextList = DevUiUtils.getBoldTextBetweenHashtags(bottomSheetData.innerDesc)

        boldTextList?.let {
            RText(
                text = boldTextList, style = MaterialTheme.getLocalTypography().subhead_r
            )
        }
    }
}

/**
 * Shows a "know your trip reward" heading followed by up to two reward cards. The PRIMO card is
 * placed above the DEFAULT card with a 4dp gap.
 */
@Composable
fun KnowYourTripReward(data:List<StreaksHowItWorksResponse.HowItWorks.BottomSheet.KnowYourTripReward>) {
    RText(
        text = AppUtils.getStringResource(R.string.know_your_tr),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.getLocalTypography().body_b
    )
    // Only the first list element is read and any later elements are ignored. An empty list, or
    // null reward lists, leaves just the heading and the spacer.
    data.firstOrNull()?.primoTripReward?.let {
        KnowYourTripRewardItem(
            it,
            Constants.StreakOpIdCollection.PRIMO
        )
    }
    Spacer(Modifier.height(4.dp))
    data.firstOrNull()?.boTripReward?.let { KnowYourTripRewardItem(it, Constants.StreakOpIdCollection.DEFAULT) }
}

@Composable
fun KnowYourTripRewardItem(item:List<String>,streakOpIdCollection: Constants.StreakOpIdCollection) {
    // Padding comes before background in the chain, so the gradient card is inset 16dp inside the
    // full-width box. The brush comes from StreaksBrush and is chosen by the op-id collection.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(StreaksBrush.gradient(0, 0, streakOpIdCollection), RoundedCornerShape(12.dp))
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // PRIMO gets the primo bus image and every other collection the non-primo one.
            // FillBounds stretches it to a fixed 132 by 62dp.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID, source = if (streakOpIdCollection == Constants.StreakOpIdCollection.PRIMO) R.drawable.primo_bus else R.drawable.non_primo_bus
                ),
                modifier = Modifier
                    .height(62.dp)
                    .width(132.dp), scale = ContentScale.FillBounds
            )
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Center) {
                // The logo is always drawn in its inactive form here, tinted by the collection
                // passed in.
                StreakLogoComponent(size = 20.dp, isActive = false, streakOpIdCollection = streakOpIdCollection)
                Spacer(Modifier.height(12.dp))
                // Each string becomes a check-mark row, and a 4dp spacer follows every row,
                // including the last.
                item.forEach {
                    Row(verticalAlignment = Alignment.Top) {
                        RImageView(
                            imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.done)
                        )
                        Spacer(Modifier.width(8.dp))
                        RText(text = it, style = MaterialTheme.getLocalTypography().subhead_r)
                    }
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}

/**
 * Lists the key points under a bold title, with 10dp between points.
 */
@Composable
fun KeysToRememberSection(keyPoints: List<String>) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The title string is resolved through the application context taken from the
        // composition's LocalContext.
        val context = LocalContext.current
        RText(
            text = context.applicationContext.getString(R.string.key_points_title),
            style = MaterialTheme.getLocalTypography().body_b
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each point is emitted as a row with an asterisk bullet and an 8dp gap before its
            // text.
            keyPoints.map { point ->
                Row(horizontalArrangement = Arrangement.Start) {
                    RText(text = "*", style = MaterialTheme.getLocalTypography().subhead_r)
                    Spacer(Modifier.width(8.dp))
                    RText(text = point, style = MaterialTheme.getLocalTypography().subhead_r)
                }
            }
        }
    }
}

/**
 * Lays out the step cards two per row beneath the title, on the background colour, and places a
 * leftover odd card alone.
 */
@Composable
fun HowItWorksSection(bottomSheetData: StreaksHowItWorksResponse.HowItWorks.BottomSheet) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.color)
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        RText(
            text = bottomSheetData.bottomSheetTitle, style = MaterialTheme.getLocalTypography().body_b
        )
        // Steps are paired by integer division. For example, 5 images give evenRowCount 2, with
        // rows for steps 1 and 2 and steps 3 and 4, and then step 5 is drawn by the odd branch
        // below. 0 images give no rows and no odd card.
        val totalSteps = bottomSheetData.innerImageUrl.size
        val evenRowCount = totalSteps / 2

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            repeat(evenRowCount) { rowIndex ->
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start
                ) {
                    // Indices are zero-based into innerImageUrl, and the displayed step number is
                    // index plus one.
                    val firstStepIndex = rowIndex * 2
                    val secondStepIndex = firstStepIndex + 1

                    // The first card takes half of the width available to it, after its 8dp end
                    // padding.
                    Box(modifier = Modifier.padding(end = 8.dp)) {
                        StepsImage(
                            index = firstStepIndex + 1,
                            data = bottomSheetData.innerImageUrl[firstStepIndex],
                            fraction = .5f
                        )
                    }

                    Box {
                        // A fraction of 1.0 fills whatever width the Row has left after the first
                        // card, so the pair shares the row.
                        StepsImage(
                            index = secondStepIndex + 1,
                            data = bottomSheetData.innerImageUrl[secondStepIndex],
                            fraction = 1.0f
                        )
                    }
                }
            }

            // An odd count leaves one image after the pairs, and it is drawn at half width on its
            // own line.
            if (totalSteps % 2 == 1) {
                val lastIndex = totalSteps - 1
                StepsImage(
                    index = lastIndex + 1, data = bottomSheetData.innerImageUrl[lastIndex], fraction = .5f
                )
            }
        }
    }
}

/**
 * Draws one numbered step card at a fixed height of 234dp, with its width set by fraction. The
 * step number comes first, then the hashtag-processed text capped at 3 lines, then the image
 * pinned to the bottom end.
 */
@Composable
fun StepsImage(index: Int, data: StreaksHowItWorksResponse.HowItWorks.BottomSheet.InnerImageUrl, fraction: Float) {
    val title = DevUiUtils.getBoldTextBetweenHashtags(data.imgText)
    val titleStyle = MaterialTheme.getLocalTypography().title1_b
    val bodyStyle = MaterialTheme.getLocalTypography().footnote_r

    // clip comes before background so the white fill gets the 8dp rounded corners. padding comes
    // after both, so the fill also covers the 12dp inset.
    Column(
        modifier = Modifier
            .height(234.dp)
            .fillMaxWidth(fraction)
            .clip(RoundedCornerShape(8.dp))
            .background(RColor.FULLWHITE.color)
            .padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The step number is drawn in the ALERT_TWO colour with the large title style, so it
        // stands out above the body text.
        RText(
            text = "$index", color = RColor.ALERT_TWO.color, style = titleStyle
        )
        RText(
            text = title, color = RColor.PRIMARYTEXT.color, style = bodyStyle, maxLines = 3
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd
        ) {
            // The image fills the card width at a 1.4 width-to-height ratio, and FillBounds
            // stretches the bitmap to that box regardless of its own proportions.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL, source = data.imgUrl
                ),
                modifier = Modifier.fillMaxWidth().aspectRatio(1.4f),
                scale = ContentScale.FillBounds
            )
        }
    }
}
