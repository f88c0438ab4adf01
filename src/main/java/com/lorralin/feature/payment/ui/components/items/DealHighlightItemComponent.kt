/*
 * Renders the payment screen's success-coloured highlight label in two ways.
 * DealHighlightItemComponent draws the library ROfferLabel at once from a DealHighLightUIState and
 * falls back to the highlight message's second string for the title.
 * DealHighlightItemComponentAnimated waits 1500 ms after a message appears. It then lets
 * AnimateHighlightMessage slide the private ROfferLabel2 into view, which stacks its text over a
 * looping Lottie clip sized to that text, all under a shine effect. The previews feed sample
 * states through both paths.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.ShineAnimation
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.offerlabels.OfferLabelDataProperties
import com.belvalix.rubi.crystals.offerlabels.OfferLabelDesignProperties
import com.belvalix.rubi.crystals.offerlabels.ROfferLabel
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.DealHighLightState.DealHighLightUIState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.DealHighLightState.HotDealUiState

import kotlinx.coroutines.delay

/**
 * Shows ROfferLabel2 only while startAnimation is true, with the pair's first string as title and
 * second as secondary text.
 */
@Composable
private fun AnimateHighlightMessage(
    startAnimation: Boolean,
    highlightMessage: Pair<String, String>
) {
    // The offset lambdas return -it, the full height negated, so the label enters from above its
    // slot and leaves upward, each move taking 1000 ms.
    AnimatedVisibility(
        visible = startAnimation,
        enter = slideInVertically(animationSpec = tween(1000)) { -it },
        exit = slideOutVertically(animationSpec = tween(1000)) { -it },
    ) {
        // Uses the local ROfferLabel2 rather than the library ROfferLabel, so this path gets the
        // Lottie backdrop and shine but no icon.
        ROfferLabel2(
            dataProperties = OfferLabelDataProperties(
                offerTitle = highlightMessage.first,
                secondaryText = highlightMessage.second,

                ),
            designProperties = OfferLabelDesignProperties(RColor.SUCCESS),
        )
    }
}

@Composable
fun DealHighlightItemComponent(
    highlightMessage: Pair<String?, String>?,
    dealHighLightUIState: DealHighLightUIState,
) {
    // The pair's second value is a non-null String, so the first check is true whenever
    // highlightMessage is non-null; the label is skipped only when the pair and text1 are both
    // null.
    if (highlightMessage?.second != null ||
        dealHighLightUIState.text1 != null
    ) {
        // Title precedence is text1, then highlightMessage.second; e.g. text1 "Hello" with second
        // "Hello World!" shows "Hello". The icon is built only when drawable is non-null, and
        // text2 is passed as is.
        ROfferLabel(
            dataProperties = OfferLabelDataProperties(
                icon = dealHighLightUIState.drawable
                    ?.let { id ->
                        RContent(
                            RContentType.LOCAL_ID,
                            dealHighLightUIState.drawable
                        )
                    },
                offerTitle = dealHighLightUIState.text1
                    ?: highlightMessage?.second,
                secondaryText = dealHighLightUIState.text2,

                ),
            properties = OfferLabelDesignProperties(RColor.SUCCESS),
        )
    }
}

/**
 * Delays the highlight by 1500 ms after a non-null message arrives, then hands the slide-in to
 * AnimateHighlightMessage.
 */
@Composable
fun DealHighlightItemComponentAnimated(
    highlightMessage: Pair<String, String>?
) {
    // Starts false; nothing here sets it back, so once true it stays true across recompositions.
    val startAnimation = remember { mutableStateOf(false) }
    // Keyed on nullness only, so swapping one non-null message for another does not restart the
    // delay, while a switch to null cancels a pending one.
    LaunchedEffect(highlightMessage != null) {
        delay(1500)
        if (highlightMessage != null) startAnimation.value = true
    }
    // With a null message nothing is composed at all, so no exit slide can play.
    highlightMessage?.let {
        AnimateHighlightMessage(startAnimation.value, it)
    }
}


//Static Preview
@Preview
@Composable
fun DealHighlightItemComponentPreview0() {
    val highlightMessage = Pair(
        null,
        "Hello World!"
    )
    // text1 is set, so the title is "Hello" and the secondary text "World"; "Hello World!" is not
    // shown.
    DealHighlightItemComponent(
        highlightMessage,
        dealHighLightUIState = DealHighLightUIState(
            text1 = "Hello",
            text2 = "World",
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponentPreview1() {
    val highlightMessage = Pair(
        null,
        "Hello World!"
    )
    // Passes null as the state's first positional argument alongside text1 and text2.
    DealHighlightItemComponent(
        highlightMessage,
        dealHighLightUIState = DealHighLightUIState(
            null,
            text1 = "Hello",
            text2 = "World",
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponentPreview2() {
    val highlightMessage = Pair(
        null,
        "Hello World!"
    )
    // hotDealUiState is set, but DealHighlightItemComponent reads only drawable, text1 and text2,
    // so it renders like the preview above.
    DealHighlightItemComponent(
        highlightMessage,
        dealHighLightUIState = DealHighLightUIState(
            null,
            text1 = "Hello",
            text2 = "World",
            hotDealUiState = HotDealUiState(
                title = "Hello",
                subTitle = "World!",
            )
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponentPreview3() {
    val highlightMessage = Pair(
        null,
        "Hello World!"
    )
    // A default state has no text1, so the title falls back to "Hello World!".
    DealHighlightItemComponent(
        highlightMessage,
        dealHighLightUIState = DealHighLightUIState(
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponent2Preview0() {
    val highlightMessage = Pair(
        "Hello",
        "Hello ##World!##"
    )
    // Goes through the delayed, animated path, where the ## markers reach ROfferLabel2's secondary
    // text.
    DealHighlightItemComponentAnimated(
        highlightMessage
    )
}

@Preview
@Composable
fun DealHighlightItemComponent2Preview1() {
    val highlightMessage = Pair(
        null,
        "Hello ##World!##"
    )
    // Same ## text on the static path, where it becomes the ROfferLabel title and does not pass
    // through DevUiUtils here.
    DealHighlightItemComponent(
        highlightMessage,
        dealHighLightUIState = DealHighLightUIState(
        )
    )
}

/**
 * Draws the title and secondary text centred over a looping Lottie animation whose height tracks
 * the text block, inside a shine effect.
 */
@Composable
private fun ROfferLabel2(
    dataProperties: OfferLabelDataProperties,
    designProperties: OfferLabelDesignProperties = OfferLabelDesignProperties(),
) {
    // Pixel height of the text Column, fed back to size the Lottie view; it is 0 on the first
    // pass, so the animation has no height until onSizeChanged reports and recomposes.
    var height by remember { mutableStateOf(0) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(designProperties.backgroundColor.color)
            .pushUpByOneDp()
            .animateContentSize(animationSpec = tween(600)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shine sweep over the label: 1500 / 4000 / 1000 ms timings, 0.3 alpha
        ShineAnimation(Modifier, 1500, 4000, 1000, alpha = 0.3f) {
            Box(contentAlignment = Alignment.Center) {
                // Int.MAX_VALUE iterations keeps the clip looping. Height converts pixels to dp,
                // e.g. 104 px at density 2 gives 52 dp.
                RImageView(
                    imageModel = RContent(RContentType.LOTTIE_RAW, com.lorralin.feature.payment.R.raw.highlight_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { height.toDp() })
                        .align(Alignment.Center),
                    scale = ContentScale.Fit,
                    iterations = Int.MAX_VALUE,
                )
                // onSizeChanged sits before padding, so the reported height includes the 16 dp on
                // each side.
                Column(
                    modifier = Modifier
                        .onSizeChanged { size -> height = size.height }
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // A blank but non-null title is still drawn.
                    dataProperties.offerTitle?.let { model ->
                        RText(
                            text = model,
                            color = designProperties.titleTextColor.color,
                            style = MaterialTheme.localTypography.body_b
                        )
                    }
                    // Secondary text gets the larger subhead_m when it stands alone (null or blank
                    // title), and footnote_m under a title.
                    val secondaryTextStyle =
                        if (dataProperties.offerTitle.isNullOrBlank())
                            MaterialTheme.localTypography.subhead_m else
                            MaterialTheme.localTypography.footnote_m
                    // Passed through DevUiUtils.getBoldTextBetweenHashtags, which the previews' ##
                    // markers are written for; both texts use titleTextColor.
                    dataProperties.secondaryText?.let { text ->
                        RText(
                            text = DevUiUtils.getBoldTextBetweenHashtags(text),
                            color = designProperties.titleTextColor.color,
                            style = secondaryTextStyle,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
