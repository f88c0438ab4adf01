/*
 * Shows a caller-supplied header and, beneath it, a highlighted "handpicked" banner, or an 8dp gap
 * when the banner is off. Two effects started on first composition drive the banner. One advances
 * an index through three string resources every 3 seconds, and an AnimatedContent slides the
 * matching label into place. The other follows the list's first visible item index and records
 * whether it is within the threshold. The banner appears only while that record is true and both
 * flags are set.
 */
package com.lorralin.feature.srp.country.sgmy.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import kotlinx.coroutines.delay

// Utility Composable Lambdas

internal val PersonalAnimatedText: @Composable AnimatedContentScope.(state: String) -> Unit = { itemString ->
    RText(
        text = itemString.lowercase(),
        color = RColor.SECONDARYTEXT.color,
        style = MaterialTheme.localTypography.subhead_r
    )
}

// Renders nothing
internal val AnimatedDepartureIcon: @Composable () -> Unit = {
}

/**
 * The state must belong to the list whose scroll position should control the banner. The threshold
 * is inclusive.
 */
@Composable
fun PersonalizedSectionTitle(
    state : LazyListState,
    threshold : Int,
    isEnabled : Boolean = false,
    isHighlighted : Boolean = false,
    header : @Composable () -> Unit
){
    // The list is rebuilt on each recomposition. Its size of three is the modulus for the rotating
    // index.
    val titles = listOf(
        AppUtils.getStringResource(R.string.bus_types),
        AppUtils.getStringResource(R.string.bus_operators_small),
        AppUtils.getStringResource(R.string.departure_time)
    )

    // The index is remembered so the rotation keeps its position across recompositions. It starts
    // at the first title.
    val titleIndex = remember { mutableIntStateOf(0) }

    // Keyed on Unit, this starts once on entering composition. The endless loop ends only when the
    // effect is cancelled as the composable leaves.
    LaunchedEffect(Unit) {
        while (true) {
            delay(3000) // 3 sec interval
            // The index wraps 0→1→2→0, so each label stays for 3 seconds before the next slides
            // in.
            titleIndex.intValue = (titleIndex.intValue + 1) % titles.size
        }
    }

    Column(verticalArrangement = Arrangement.Top){
        header()
        // This starts false, so the banner stays hidden until the flow below delivers its first
        // index.
        val isWithinThreshold = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // snapshotFlow emits the current index and then each change. With threshold 4, indices
            // 0 to 4 set true and index 5 or more sets false.
            snapshotFlow { state.firstVisibleItemIndex }.collect { index ->
                isWithinThreshold.value = index <= threshold
            }
        }
        // All three conditions must hold at once. Scrolling past the threshold hides the banner
        // even when both flags are true.
        if(isWithinThreshold.value && isEnabled && isHighlighted ){
            Box(modifier = Modifier.background(RColor.SUCCESSSURFACE.getColor())){
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth(),horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        RText(
                            text = AppUtils.getStringResource(R.string.handpicked_for_you),
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.getLocalTypography().title2_b
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            RText(
                                text = AppUtils.getStringResource(R.string.based_on_your_preferred),
                                color = RColor.SECONDARYTEXT.getColor(),
                                style = MaterialTheme.getLocalTypography().subhead_r
                            )
                            // Each index change gives a new targetState. The new label slides up
                            // from below while the old one slides out above, both over 1000 ms.
                            // The IntrinsicSize.Max width sizes the slot to its content's maximum
                            // intrinsic width.
                            AnimatedContent(
                                targetState = titles[titleIndex.intValue],
                                modifier = Modifier.width(IntrinsicSize.Max),
                                transitionSpec = {
                                    slideInVertically(tween(1000)) { it } togetherWith
                                            slideOutVertically(tween(1000)) { -it }
                                },
                                label = "Slide Animation",
                                content = { text ->
                                    RText(
                                        text = "$text",
                                        color = RColor.SECONDARYTEXT.getColor(),
                                        style = MaterialTheme.getLocalTypography().subhead_r
                                    )
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // A Lottie animation drawn at a fixed 48dp square and scaled to fit inside it.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOTTIE,
                        source = "https://assets.example/Images/SGMY/thums_up.json"),
                        modifier = Modifier.size(48.dp),
                        scale = ContentScale.Fit
                    )
                }
            }
        }else{
            // When the banner is hidden, this keeps an 8dp gap under the header instead.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewPersonalizedSectionUiItem() {
    // isHighlighted keeps its default of false here, so the preview draws the empty header and the
    // 8dp spacer, not the banner.
    PersonalizedSectionTitle(
        state = LazyListState(),
        threshold = 4,
        isEnabled = true,
        header = {}
    )
}
