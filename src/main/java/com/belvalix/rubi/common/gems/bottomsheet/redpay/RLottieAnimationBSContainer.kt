/*
 * Builds the body of an informational bottom sheet from a data object and a design object, then
 * places it inside BottomSheetContentV2 along with header texts, action texts and design flags.
 * The body stacks, in order: a lead image, the title and subtitle, a content image, a description
 * and optional caller content. When completion content is supplied, the content image goes through
 * ImageViewWithAnimation. There, a remembered flag updated by RImageView's play-state callback
 * cross-fades the image into that completion content.
 */
package com.belvalix.rubi.common.gems.bottomsheet.redpay

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Chooses between a fixed-size image box and the animated swap path, depending only on whether
 * completion content was passed.
 */
@Composable
private fun ImageView(
    content: RContent,
    isLargeImage: Boolean = false,
    onLottieCompletionContent: (@Composable () -> Unit)? = null,
) {
    // Static path. The box is 200dp tall when isLargeImage is set and 100dp otherwise, and
    // RImageView repeats the animation as many times as content.animIteration says.
    if (onLottieCompletionContent == null) {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).height(if (isLargeImage) 200.dp else 100.dp)) {
            RImageView(
                modifier = Modifier.fillMaxSize(), imageModel = content,
                scale = content.scaleType, iterations = content.animIteration
            )
        }
    } else {
        // On the animated path isLargeImage is ignored, so the image is always 100dp tall with
        // 16dp vertical padding.
        ImageViewWithAnimation(content = content, verticalPadding = 16.dp, onLottieCompletionContent)
    }
}

@Composable
private fun ImageViewWithAnimation(
    content: RContent,
    verticalPadding: Dp = 0.dp,
    onLottieCompletionContent: (@Composable () -> Unit)? = null
) {
    // Starts false so the image shows first. It survives recomposition only while this composable
    // stays in the tree.
    val hasLottieAnimFinished = remember { mutableStateOf(false) }
    // Shows the animation until it completes, then swaps in the completion content
    AnimatedContent(
        targetState = hasLottieAnimFinished.value,
        transitionSpec = {
            (fadeIn(animationSpec = tween(500)) + scaleIn(animationSpec = tween(500))) togetherWith
                    (fadeOut(animationSpec = tween(500)) + scaleOut(animationSpec = tween(500)))
        },
        label = ""
    ) {
        // `it` is the target state AnimatedContent is currently drawing, not the outer flag read
        // directly.
        if (!it) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding).height(100.dp)) {
                // The flag takes whatever Boolean the play-state callback reports, and only true
                // switches the content. Once the switch finishes, this RImageView leaves
                // composition and sends no further updates.
                RImageView(
                    modifier = Modifier.fillMaxSize(), imageModel = content,
                    scale = content.scaleType, onPlayStateChange = {
                        hasLottieAnimFinished.value = it
                    }
                )
            }
        } else onLottieCompletionContent?.invoke()
    }
}

@Suppress("DEPRECATION")
@Composable
private fun RBottomSheetContentView(
    data: RContentInfoBottomSheetContainerData,
    design: RContentInfoBottomSheetContainerDesign = RContentInfoBottomSheetContainerDesign(),
    onLottieCompletionContent: (@Composable () -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
) {
    // Height is capped at 85% of screen height, for example 680dp on an 800dp-tall screen. Content
    // past the cap is not given more room by this column.
    Column(
        horizontalAlignment = design.contentAlignment, modifier = Modifier.fillMaxWidth()
            .padding(bottom = 16.dp)
            .heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.85).dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        (data.leadImage)?.let { content ->
            content.source?.let {
                // The lead image is drawn only when its source is non-null, while the content
                // image below is drawn whenever the object itself exists.
                ImageView(
                    content = content,
                    isLargeImage = design.isBiggerImage
                )
            }
        }
        TitleView(data.title, data.subtitle, data.annotatedSubTitle, design)

        (data.contentImage)?.let { content ->
            ImageView(content = content, false, onLottieCompletionContent)
            // Together with the column's 8dp spacing on each side, this spacer leaves 24dp between
            // the content image and the next item.
            Spacer(modifier = Modifier.height(8.dp))
        }

        (data.desc)?.let {
            RText(
                modifier = Modifier.then(
                    if (design.contentPadding) {
                        // The same contentPadding flag is also passed to BottomSheetContentV2, so
                        // both the sheet and these texts react to it.
                        Modifier.padding(horizontal = 16.dp)
                    } else Modifier
                ).fillMaxWidth(), text = it, textAlign = design.textAlignment,
                style = MaterialTheme.localTypography.body_r
            )
        }

        // Caller content goes last and still falls under the column's height cap.
        additionalContent?.invoke()
    }
}


@Composable
fun RContentInfoBottomSheetContainer(
    data: RContentInfoBottomSheetContainerData,
    design: RContentInfoBottomSheetContainerDesign = RContentInfoBottomSheetContainerDesign(),
    onLottieCompletionContent: (@Composable () -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
    actions: ((BottomSheetAction) -> Unit)? = null
) {
    // The header title and subtitle come from data.header, separate from data.title and
    // data.subtitle drawn in the body, so a sheet can show both pairs. actions is passed through
    // as the click handler for the action buttons.
    BottomSheetContentV2(
        contentPadding = design.contentPadding,
        title = (data.header)?.title,
        actionText = data.actionText,
        disableHeaderDivider = design.disableHeaderDivider,
        subTitle = (data.header)?.subTitle,
        onClick = actions, secondaryText = data.secondaryText,
        isCrossEnabled = design.isCrossEnabled
    ) {
        RBottomSheetContentView(data, design, onLottieCompletionContent, additionalContent)
    }
}

@Composable
@Preview(showBackground = true)
private fun RedPayBottomSheetPreview() {
    // Both images are set and isBiggerImage is true, so the lead image is 200dp. The content image
    // takes the static 100dp path because no completion content is given.
    RContentInfoBottomSheetContainer(
        data = RContentInfoBottomSheetContainerData(
            title = "Don’t go back",
            contentImage = RContent(RContentType.LOCAL_ID, source = R.drawable.appupdate, scaleType = ContentScale.Fit),
            leadImage = RContent(
                RContentType.LOCAL_ID,
                source = R.drawable.appupdate,
                scaleType = ContentScale.Fit
            ),
            actionText = "Primary Action",
            secondaryText = "Secondary Action",
            desc = "You may miss out on your desired seat if you leave this booking",
            subtitle = "We have a special coupon for you"
        ),
        design = RContentInfoBottomSheetContainerDesign(isBiggerImage = true)
    )
}

@Composable
@Preview(showBackground = true)
private fun RedPayBottomSheetPreview1() {
    // Only a title and description are set, so no image, header or subtitle is drawn.
    RContentInfoBottomSheetContainer(
        RContentInfoBottomSheetContainerData(
            title = "You ran out of time",
            desc = "Booking session expired.\nPlease select your seats again and complete the booking in allotted time"
        )
    )
}

/**
 * Lays out the title and at most one subtitle, using the design's alignment and optional 16dp side
 * padding.
 */
@Composable
private fun TitleView(
    title: String?,
    subTitle: String?,
    annotatedSubTitle: AnnotatedString?,
    design: RContentInfoBottomSheetContainerDesign
) {
    Column(
        modifier = Modifier.then(
            if (design.contentPadding) {
                Modifier.padding(horizontal = 16.dp)
            } else Modifier
        ).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = design.contentAlignment
    ) {
        // A null title draws nothing, and the 8dp spacing adds no gap for it.
        title?.let {
            RText(
                text = title,
                style = MaterialTheme.localTypography.title2_b,
                textAlign = design.textAlignment
            )
        }

        // The annotated subtitle takes priority. If both subtitles are set, only the annotated one
        // appears, in the regular body style.
        if (!annotatedSubTitle.isNullOrEmpty()) {
            RText(
                modifier = Modifier.padding(bottom = 8.dp),
                text = annotatedSubTitle, style = MaterialTheme.localTypography.body_r,
                textAlign = design.textAlignment
            )
        } else if (!subTitle.isNullOrEmpty()) {
            // The plain subtitle is used only when the annotated one is null or empty, and it is
            // drawn bold.
            RText(
                modifier = Modifier.padding(bottom = 8.dp),
                text = subTitle, style = MaterialTheme.localTypography.body_b,
                textAlign = design.textAlignment
            )
        }
    }
}
