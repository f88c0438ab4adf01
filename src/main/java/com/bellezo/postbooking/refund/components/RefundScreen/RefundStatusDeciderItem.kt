/*
 * Draws a three-row vertical refund tracker in which one step value (1 to 3) decides, for each
 * row, whether its icon is completed, pulsing or not yet reached, what its connector line looks
 * like and whether its footnote reads Completed or Pending. RefundStatusDeciderItem passes the
 * same step to the cancelled, initiated and credited rows in that order. Each row pairs an icon
 * column with statusTextItem, and the active row uses blinkingImage as its icon. The connectors
 * are fixed-size spacers, so the rows join into one line only because they are stacked with no gap
 * between them.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography

import com.bellezo.postbooking.R

/**
 * Connector between a finished row and the active one. It fades from 0xFF008531, the solid
 * completed-connector color, to 0x3DBD5500, which is also the pulse circle color in blinkingImage.
 */
val gradient = Brush.verticalGradient(colors = listOf(Color(0xFF008531), Color(0x3DBD5500)))
/**
 * Footnote labels used by the initiated and credited rows. PassengerCancelledItem writes the same
 * text as a literal.
 */
const val completed = "Completed"
const val pending = "Pending"

/**
 * First row, shown as done at every step. Step 1 gives a gradient connector because the row below
 * is active, and any other step gives the solid connector. For example, step 2 draws the completed
 * icon over a solid 60dp line.
 */
@Composable
fun PassengerCancelledItem(
    step: Int,
    subhead: String?,
    body: String?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                imageVector = ImageVector.vectorResource(id = R.drawable.progress_completed),
                contentDescription = "",
            )

            if (step == 1) {
                Spacer(
                    Modifier
                        .height(60.dp)
                        .width(4.dp)
                        .background(brush = gradient)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                Spacer(
                    Modifier
                        .height(60.dp)
                        .width(4.dp)
                        .background(Color(0xFF008531))
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
        // The footnote is always Completed and the subhead is passed through unchanged, whereas
        // the later rows blank the subhead until they are reached.
        statusTextItem("Completed", subhead, body)
    }
}

/**
 * Last row, so it has no connector below its icon. The when has no else branch, so a step outside
 * 1 to 3 leaves the icon column empty.
 */
@Composable
fun RefundCreditedItem(
    step: Int,
    subhead: String?,
    body: String?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (step) {
                1 -> {
                    RImageView(
                        imageModel = RContent(
                            RContentType.LOCAL_ID,
                            R.drawable.progress_not_completed
                        ),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                2 -> {
                    blinkingImage()
                }
                3 -> {
                    RImageView(
                        imageModel = RContent(
                            RContentType.LOCAL_ID,
                            R.drawable.progress_completed
                        ),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
        // Before step 3 the subhead is replaced by "", which statusTextItem treats as absent, so
        // the credited timestamp appears only once this row completes.
        statusTextItem(
            if (step == 3) completed else pending,
            if (step == 3) subhead else "",
            body
        )
    }
}

/**
 * Middle row. Step 1 shows the pulsing icon over a 0xFFBD5500 connector. Step 2 shows the
 * completed icon over the gradient because the credited row is now active. Step 3, or any other
 * value, shows the completed icon over the solid connector.
 */
@Composable
fun RefundInitiatedItem(
    step: Int,
    subhead: String?,
    body: String?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (step == 1) {
                blinkingImage()
            } else {
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    imageVector = ImageVector.vectorResource(id = R.drawable.progress_completed),
                    contentDescription = "",
                )
            }
            if (step == 1) {
                Spacer(
                    Modifier.height(60.dp).width(4.dp).background(Color(0xFFBD5500)).align(Alignment.CenterHorizontally)
                )
            } else if (step == 2) {
                Spacer(
                    Modifier
                        .height(60.dp)
                        .width(4.dp)
                        .background(brush = gradient)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                Spacer(
                    Modifier
                        .height(60.dp)
                        .width(4.dp)
                        .background(Color(0xFF008531))
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
        // The footnote and subhead switch together: step 1 gives Pending with the subhead hidden,
        // and step 2 or 3 gives Completed with the subhead. A step such as 0 or 4 draws a
        // completed icon but Pending text.
        statusTextItem(
            if (step == 2 || step == 3) completed else pending,
            if (step == 2 || step == 3) subhead else "",
            body
        )
    }
}

/**
 * The three name strings become the body text of each row, and the subheads become the secondary
 * line under them.
 */
@Composable
fun RefundStatusDeciderItem(
    step: Int,
    cancelledSubhead: String?,
    initiatedSubhead: String?,
    creditedSubhead: String?,
    cancelledComponentName: String,
    refundInitiatedComponentName: String,
    refundCreditedName: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Order matters: each row's connector runs down to the icon of the row after it.
        PassengerCancelledItem(step, cancelledSubhead, cancelledComponentName) // passenger Cancelled
        RefundInitiatedItem(step, initiatedSubhead, refundInitiatedComponentName) // Refund Initiated
        RefundCreditedItem(step, creditedSubhead, refundCreditedName) // Refund Credited
    }
}

@Preview
@Composable
fun RefundStatusDeciderItemPReview() {
    // Previews step 2: cancelled and initiated are complete and credited is pulsing. The empty
    // names still produce empty body texts, because statusTextItem skips only null.
    RefundStatusDeciderItem(
        2,
        "2:13 AM, 16 Jan 2023",
        "2:13 AM, 16 Jan 20232",
        "2:13 AM, 16 Jan 202322",
        "",
        "",
        ""
    )
}

/**
 * Pulsing marker for the active row: a translucent circle scales behind a static not-completed
 * icon.
 */
@Composable
fun blinkingImage() {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        val infiniteTransition = rememberInfiniteTransition()
        // Scale runs from 1 to 2 linearly over 1000 ms and then back in reverse, so one full pulse
        // takes 2 seconds.
        val scale by infiniteTransition.animateFloat(
            initialValue = 1F, targetValue = 2F, animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    delayMillis = 0,
                    easing = LinearEasing
                ), repeatMode = RepeatMode.Reverse
            )
        )
        // Scaling in graphicsLayer changes only the drawing, not the layout, so the pulse never
        // moves the neighbouring rows. The radius 36f is in pixels, so the circle's size relative
        // to the 24dp canvas depends on screen density.
        Canvas(modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }, onDraw = {
            drawCircle(Color(0x3DBD5500), 36f, center)
        })
        // Drawn after the canvas, so the icon sits on top of the circle and does not scale with
        // it.
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                R.drawable.progress_not_completed
            ), modifier = Modifier
        )
    }
}

/**
 * Text column to the right of the icon, showing body, subhead and footnote from top to bottom.
 */
@Composable
fun statusTextItem(
    footnote: String, subhead: String?, body: String?
) {
    Column(
        modifier = Modifier.padding(start = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only null skips the body; an empty string still produces an empty text element.
        if (body != null) {
            RText(
                text = body,
                style = MaterialTheme.localTypography.body_m
            )
        }
        // Both null and "" hide the subhead, which is how the rows hide timestamps for steps not
        // yet reached.
        if (!subhead.isNullOrEmpty()) {
            RText(
                text = subhead,
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // The footnote is always shown, 8dp below whatever precedes it.
        RText(
            text = footnote,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.localTypography.footnote_r,
            color = MaterialTheme.localColors.secondaryText,
        )
    }
}
