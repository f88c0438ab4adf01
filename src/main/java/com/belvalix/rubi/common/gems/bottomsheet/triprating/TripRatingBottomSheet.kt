/*
 * Renders the trip-rating bottom sheets: a header with route, date, operator and image over a
 * rating bar, then, once the host supplies tags, a chip list, a review input, an optional extra
 * rating and a submit button. The composables hold no rating, text or tag state themselves; each
 * value is read from the properties objects, and each user gesture is sent as an action through
 * the optional ActionProvider. The screen changes only when the host sends back updated
 * properties, so a null provider leaves every control inert. The only local state is the
 * five-second visibility flag of the review field's coach mark.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvalix.rubi.common.gems.bottomsheet.RatingBarItem
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.anim.VerticalSnappingTextAnimation
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import kotlinx.coroutines.delay

/**
 * Fixed height in dp of the coach-mark bubble in TextFieldCoachMark; its 9 dp top and bottom
 * padding leave 20 dp for the text line.
 */
const val coachMarkHeight = 38

/**
 * The flag lives in remember and the effect is keyed on Unit, so the timer starts once when this
 * field enters composition and is not restarted on recomposition. It starts again only if the
 * field leaves composition and comes back, for example after the sheet switches to the mic view
 * and back.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun CoachTextField(
    data: TripRatingDescriptionProperties,
    actionProvider: ActionProvider?
) {
    var show by remember { mutableStateOf(true) }
    // Hide the coach mark after five seconds
    LaunchedEffect(Unit) {
        delay(5000)
        show = false
    }
    Box {
        // Typing is not stored locally: each keystroke is sent as onReviewFieldUpdated, and the
        // field shows only the reviewText that the host passes back.
        RTextField(
            value = data.reviewText,
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            placeholder = data.reviewHint,
            trailingIcon = { data.trailingIcon?.let { TrailingIconButton(it, actionProvider) } },
            onValueChange = {
                actionProvider?.performedAction(
                    TripRatingDescriptionActions.onReviewFieldUpdated(it)
                )
            },
            maxLines = 5,
        )
        // The coach mark needs both a non-empty message and the timer still running; once the flag
        // turns false it stays hidden, even if the message changes.
        if (!data.trailingIconMsg.isNullOrEmpty() && show) {
            TextFieldCoachMark(
                modifier = Modifier.align(Alignment.TopEnd),
                trailingMsg = data.trailingIconMsg
            )
        }
    }
}

/**
 * The success colour is used only when the rating is exactly 5f; a value such as 4.5f or 0f gets
 * the primary container colour.
 */
@Composable
private fun FeatureFlagColor(ratingValue: Float): State<RColor> = rememberUpdatedState(
    if (ratingValue == 5f) RColor.SUCCESSCONTAINER else RColor.PRIMARYCONTAINER
)

/**
 * The icon and chip colour both depend on ratingValue, but the thresholds differ slightly: the
 * icon checks below 5, the colour checks equal to 5. Clicks pass back the whole tag object, not
 * its text.
 */
@Composable
private fun FeatureItemsView(
    featureHeader: String,
    ratingValue: Float = 0f,
    featureList: List<TripRatingFeatureTags>?,
    onFeatureItemClicked: (Any) -> Unit
) {
    // A rating of 4 or 4.9 picks the sad face, and 5 picks the happy face. Any value above 5 would
    // also get the happy face, but with the non-success chip colour.
    val resId = if (ratingValue < 5) {
        R.drawable.ic_sad_face
    } else {
        R.drawable.rubi_ic_happy_face
    }
    // For a null or empty list nothing is drawn, not even the header text.
    if (!featureList.isNullOrEmpty()) Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            RText(
                featureHeader,
                style = MaterialTheme.localTypography.body_b
            )
            RIcon(painter = painterResource(resId), contentDescription = "")
        }
        Spacer(Modifier.height(8.dp))
        RFlowLayout {
            // Each chip's selected look comes from item.isSelected as sent by the host. A click
            // does not toggle the chip locally.
            featureList.forEach { item ->
                RChip(
                    selected = item.isSelected,
                    text = item.value,
                    colors = RChipDefaults.chipsDefaultColors(
                        selectedBackgroundColor = FeatureFlagColor(ratingValue).value,
                        selectedTextColor = RColor.PRIMARYTEXT
                    ),
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    onClick = {
                        onFeatureItemClicked(item)
                    }
                )
            }
        }
    }
}

@Composable
private fun TripRatingHeader(
    source: String,
    destination: String,
    date: String,
    operator: String,
    imageContent: RContent
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        SourceDestinationView(source, destination)
        RText(date)
        Spacer(Modifier.height(12.dp))
        RText(operator, style = MaterialTheme.localTypography.body_b)
        Spacer(Modifier.height(16.dp))
        // FillBounds stretches the image to whatever size the bounds allow, between 76×50 dp and
        // 180×100 dp, so its aspect ratio is not kept.
        RImageView(
            imageModel = imageContent,
            modifier = Modifier
                .sizeIn(
                    minWidth = 76.dp,
                    minHeight = 50.dp,
                    maxWidth = 180.dp,
                    maxHeight = 100.dp
                )
                .clip(
                    RoundedCornerShape(8.dp)
                ),
            scale = ContentScale.FillBounds
        )
    }
}

@Preview
@Composable
fun TripRatingPreview() {
    TripRatingFirstBottomSheet(
        TripRatingDataProperties(
            source = "Bangalore",
            destination = "Delhi",
            operatorName = "Demo Coaches",
            date = "Wed 25, 4:40 PM",
            lobIcon = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
            ratingValue = 0f,
            ratingViewHeader = "How would you rate\nthe experience on this trip?"
        )
    )
}

/**
 * Shows only the trip header and rating bar. Each rating change is sent as a TripRatingActions
 * event, which differs from the TripRatingDescriptionActions event that the description sheet
 * sends.
 */
@Composable
public fun TripRatingFirstBottomSheet(
    dataProperties: TripRatingDataProperties,
    actionProvider: ActionProvider? = null
) {

    Column(
        modifier = Modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TripRatingTopView(
            source = dataProperties.source,
            destination = dataProperties.destination,
            date = dataProperties.date,
            operatorName = dataProperties.operatorName,
            lobIcon = dataProperties.lobIcon,
            ratingHeader = dataProperties.ratingViewHeader,
            ratingValue = dataProperties.ratingValue,
            onValueChanged = {
                actionProvider?.performedAction(TripRatingActions.onRatingValueChnaged(it))
            }
        )
    }
}

/**
 * This is the voice-first variant of the review input. The mic button sends the same
 * OnDescriptionTrailingIconClicked action as the text field's trailing icon, so the host cannot
 * tell which of the two was tapped.
 */
@Composable
fun MicFocusedReview(
    data: MicFocusedReviewDataProperties,
    actionProvider: ActionProvider?
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RText(
            text = data.header,
            style = MaterialTheme.localTypography.body_b
        )
        RIconButton(
            colors = RButtonDefaults.buttonDefaultColors(
                backgroundColor = RColor.PRIMARYCONTAINER
            ),
            onClick = {
                actionProvider?.performedAction(
                    TripRatingDescriptionActions.OnDescriptionTrailingIconClicked
                )
            },
            content = {
                RIcon(
                    painter = painterResource(data.buttonIcon),
                    contentDescription = "Mic Icon",
                    modifier = Modifier,
                    color = RColor.ALWAYSBLACK,
                )
            },
        )
        MicFocusedReviewNugdes(data.nugdeItems, data.reviewHint)
        // This lets the user switch from voice to typed input. The sheet changes only if the host
        // reacts by flipping voiceReviewTargetState.
        RTextButton(
            leadingIcon = ImageVector.vectorResource(id = R.drawable.keyboard_alt),
            buttonText = data.buttonText,
            onClick = {
                actionProvider?.performedAction(TripRatingDescriptionActions.OnUseKeyBoardClicked)
            }
        )
    }
}

@Composable
private fun SourceDestinationView(
    source: String,
    destination: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            source,
            style = MaterialTheme.localTypography.title2_b
        )
        // The padding is applied before the background, so the 24 dp spacer paints only its inner
        // 12 dp (24 minus 6 on each side) as a 1 dp line, leaving a 6 dp gap next to each city
        // name.
        Spacer(
            modifier = Modifier
                .width( 24.dp)
                .height(1.dp)
                .padding(start = 6.dp, end = 6.dp)
                .background(RColor.OUTLINESUBTLE.color)
        )
        RText(
            destination,
            style = MaterialTheme.localTypography.title2_b
        )
    }
}

/**
 * Shared by both sheets so their header and rating bar look the same; onValueChanged receives the
 * raw Float from RatingBarItem.
 */
@Composable
private fun TripRatingTopView(
    source: String,
    destination: String,
    date: String,
    operatorName: String,
    lobIcon: RContent,
    ratingHeader: String? = null,
    ratingValue: Float,
    onValueChanged: (Float) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TripRatingHeader(
            source = source,
            destination = destination,
            date = date,
            operator = operatorName,
            imageContent = lobIcon
        )
        Spacer(Modifier.height(16.dp))
        RatingBarItem(
            heading = ratingHeader,
            ratingValue = ratingValue,
            onValueChanged = { onValueChanged(it) }
        )
    }
}

@Composable
fun MicFocusedReviewNugdes(
    nugdeItems: List<String>,
    reviewHint: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        RText(
            reviewHint,
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
        )
        // The nudge strings are passed as they are to the snapping animation, which decides how
        // they cycle.
        VerticalSnappingTextAnimation(
            nugdeItems = nugdeItems
        )
    }
}

/**
 * The mark is placed against the top-end corner of its parent and then shifted 68 dp down and 14
 * dp left. The zIndex of 5 draws it above the text field it shares the Box with, instead of being
 * covered by it.
 */
@Composable
public fun TextFieldCoachMark(
    modifier: Modifier,
    trailingMsg: String
) {
    val tagColor = RColor.INVERSEBG
    Column(
        modifier = modifier
            .offset(x = (-14).dp, y = 68.dp)
            .zIndex(5f),
        horizontalAlignment = Alignment.End,
    ) {
        // The notch is shifted 1 dp down so it overlaps the bubble below it and no seam shows. It
        // uses the same inverse colour so the two read as one shape.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_srp_triangular_notch
            ),
            modifier = Modifier.offset(x = (-14).dp, y = 1.dp),
            color = tagColor.color
        )
        // The background is added before the padding, so the rounded colour fills the full 38 dp
        // height and the padding only insets the text.
        RText(
            text = trailingMsg,
            color = RColor.INVERSETEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            modifier = Modifier
                .wrapContentWidth()
                .height(coachMarkHeight.dp)
                .background(
                    color = tagColor.color,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 9.dp)
        )
    }
}

@Composable
public fun TrailingIconButton(
    resource: Int,
    actionProvider: ActionProvider? = null
) {
    // The Box fills the text field's height and is inset 9 dp from the top and end, so the button
    // stays in the top-right corner instead of being centred vertically in the 128 dp field.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                top = 9.dp,
                end = 9.dp
            )
    ) {
        RIconButton(
            modifier = Modifier.align(Alignment.TopEnd),
            colors = RButtonDefaults.buttonDefaultColors(
                backgroundColor = RColor.PRIMARYCONTAINER
            ),
            onClick = {
                actionProvider?.performedAction(
                    TripRatingDescriptionActions.OnDescriptionTrailingIconClicked
                )
            },
            content = {
                RIcon(
                    painter = painterResource(resource),
                    contentDescription = "TrailingIcon Image:Mic",
                    modifier = Modifier,
                    color = RColor.ALWAYSBLACK,
                )
            },
        )
    }
}

@Preview
@Composable
fun TripRatingDescriptionPreview() {

}

/**
 * The whole block, including the review input and submit button, appears only when listOfTags is
 * non-null. An empty but non-null list still shows the input and button, even though
 * FeatureItemsView then draws nothing.
 */
@Composable
fun TripRatingTagsView(
    data: TripRatingDescriptionProperties,
    actionProvider: ActionProvider? = null
) {
    Column {
        Spacer(Modifier.height(16.dp))
        data.listOfTags?.let {
            FeatureItemsView(
                featureHeader = data.tagHeader,
                ratingValue = data.ratingValue,
                featureList = data.listOfTags
            ) { item -> actionProvider?.performedAction(TripRatingDescriptionActions.onFeaturesItemClicked(item)) }
            Spacer(Modifier.height(16.dp))
            // When true, the keyboard text field is shown; when false, the mic-first view is
            // shown. The host chooses the mode by setting this flag.
            if (data.voiceReviewTargetState) {
                CoachTextField(data, actionProvider)
            } else {
                MicFocusedReview(data.micFocusedReviewDataProperties, actionProvider)
            }
            // The extra rating section and its spacer are added only when primoRating is present.
            data.primoRating?.let {
                Spacer(Modifier.height(16.dp))
                PrimoRating(it, actionProvider)
            }
            Spacer(Modifier.height(32.dp))
            // btnLoader only switches the button into its loading look. Each tap still sends a new
            // submit action to the provider.
            RButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonText = data.buttonText,
                isLoading = data.btnLoader,
                onClick = {
                    actionProvider?.performedAction(TripRatingDescriptionActions.onSubmitButtonClicked())
                }
            )
        }
    }
}

@Composable
public fun TripRatingDescriptionBottomSheet(
    dataProperties: TripRatingDescriptionProperties,
    actionProvider: ActionProvider? = null
) {
    val scrollState = rememberScrollState()
    // Integer division runs before the multiply, so the height is rounded down to whole hundreds
    // first. For example, 850 dp becomes 850 / 100 = 8, and 8 × 90 = 720 dp, not 765 dp.
    val maxScrollableHeight: Dp = (LocalConfiguration.current.screenHeightDp / 100 * 90).dp
    // heightIn comes before padding and scroll, so the cap includes the 16 dp padding. Content
    // taller than the cap scrolls inside the sheet instead of pushing it off screen.
    Column(
        modifier = Modifier
            .heightIn(
                max = maxScrollableHeight
            )
            .padding(16.dp)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TripRatingTopView(
            source = dataProperties.source,
            destination = dataProperties.destination,
            date = dataProperties.date,
            operatorName = dataProperties.operatorName,
            lobIcon = dataProperties.lobIcon,
            ratingHeader = dataProperties.ratingViewHeader,
            ratingValue = dataProperties.ratingValue,
            onValueChanged = {
                actionProvider?.performedAction(TripRatingDescriptionActions.onRatingValueChnaged(it))
            }
        )
        // While showLoader is true, a small spinner replaces the whole tags section, so the review
        // input and submit button are not shown until loading ends.
        if (dataProperties.showLoader) {
            Spacer(Modifier.height(16.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = RColor.PRIMARY.color,
                strokeWidth = 3.dp
            )
            Spacer(Modifier.height(32.dp))
        } else {
            TripRatingTagsView(
                data = dataProperties,
                actionProvider = actionProvider
            )
        }
    }
}
