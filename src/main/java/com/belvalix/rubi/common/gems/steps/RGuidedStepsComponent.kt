/*
 * Renders a vertical sequence of steps, each drawn as a filled circle on the left with a connector
 * line running down to the next step and any composable content beside it. RGuidedStepsComponent
 * walks the data properties' composable list and hands each entry, with the shared circle and line
 * design, to StepsComponent, which lays out one step. StepsComponent uses intrinsic height so the
 * connector stretches to the full height of that step's content. DashedLine paints the connector
 * and falls back to defaults when no line design is given.
 */
package com.belvalix.rubi.common.gems.steps

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListMetaContentType
import com.belvalix.rubi.crystals.list.items.RowMetaContentItem
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * A null composable list renders an empty column. The same circle and line design objects go to
 * every step, so all circles and connectors look alike.
 */
@Composable
fun RGuidedStepsComponent(
    modifier: Modifier = Modifier,  stepsDataProperties: RGuidedStepsDataProperties,
    stepsDesignProperties: RGuidedStepsDesignProperties
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ){
        stepsDataProperties.listOfComposable?.forEachIndexed { index, item ->
            val last = stepsDataProperties.listOfComposable.size - 1
            val circleParameters = stepsDesignProperties.circleParameters
            val lineParameters = stepsDesignProperties.lineParameters

            // Every step except the last is passed FIRST. The step number shown in the circle, when
            // isStepCountEnabled, is 1-based, so index 0 shows "1".
            StepsComponent(position = if (index != last) RGuidedStepsPosition.FIRST else RGuidedStepsPosition.LAST,
                circleParameters = circleParameters,
                lineParameters = lineParameters,
                content = {
                    item()
                }, stepCount = index+1, isStepCountEnabled = stepsDataProperties.isStepCountEnabled)

        }
    }

}


/**
 * Preview with four steps and numbering on. It shows three dotted 1dp connectors and none after
 * the fourth circle.
 */
@Composable
@Preview(showBackground = true)
fun RStepsComponentPreview() {
    RGuidedStepsComponent(
        modifier = Modifier.background(RColor.COMPONENT.getColor()),
        stepsDataProperties = RGuidedStepsDataProperties(
            isStepCountEnabled = true,
            listOfComposable = listOf({ Message1() }, { Message1() }, { Message2() }, {
                Message2()
            })
        ),
        stepsDesignProperties = RGuidedStepsDesignProperties(
            circleParameters = CircleDesignProperties(
                backgroundColor = RColor.PRIMARYCONTAINER,
                radius = 24.dp
            ),
            lineParameters = LineDesignProperties(
                lineColor = RColor.OUTLINE,
                isDottedLine = true,
                strokeWidth = 1.dp
            )
        )
    )

}

/**
 * The circle-and-connector column and the content box are overlaid in the same Box. The content's
 * start padding moves it clear of the circle.
 */
@Composable
fun StepsComponent(
    position: RGuidedStepsPosition? = null,
    circleParameters: CircleDesignProperties,
    lineParameters: LineDesignProperties? = null,
    contentStartOffset: Dp = 14.dp,
    spacer: Dp = 16.dp,
    content: @Composable () -> Unit,
    stepCount : Int,
    isStepCountEnabled: Boolean = true

) {
    // Min intrinsic height makes the Box as tall as its tallest child. This lets the connector's
    // fillMaxHeight resolve to the content height plus its bottom spacer, instead of growing
    // without bound.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .height(IntrinsicSize.Min),
    ) {

        Column {
            // The radius value is used as both width and height, so radius 24.dp gives a circle
            // 24dp across. The step number is centred in it only when isStepCountEnabled.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(circleParameters.radius)
                    .background(circleParameters.backgroundColor.getColor(), CircleShape),
            ) {
                if (isStepCountEnabled) {
                    RText(
                        modifier = Modifier.align(Alignment.Center), text = "$stepCount",
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.footnote_r,
                        textAlign = TextAlign.Center
                    )
                }

            }
            // Connector line down to the next step, omitted for the last one
            if ( position != RGuidedStepsPosition.LAST) {
                // A 2dp-wide slot centred under the circle holds a 1dp canvas. The line is drawn
                // at x 0 of that canvas, which is the slot's left edge.
                Box(modifier = Modifier.fillMaxHeight().width(2.dp).align(Alignment.CenterHorizontally)){
                    DashedLine(modifier = Modifier.fillMaxHeight().width(1.dp), properties = lineParameters)
                }
            }

        }

        // Start padding is radius plus contentStartOffset, so 24dp plus the default 14dp places
        // content 38dp from the left. The bottom spacer is the gap before the next step, and the
        // stretched connector runs through it.
        Box(
            modifier = Modifier.padding(
                start = circleParameters.radius + contentStartOffset,
                top = 0.dp, end = 0.dp, bottom = spacer
            ),

            ) {
            content()
        }
    }
}


@Composable
fun DashedLine(modifier: Modifier, properties: LineDesignProperties?) {
    // With no properties, the line falls back to the outline colour and a 1dp stroke.
    val color = properties?.lineColor?.getColor() ?: RColor.OUTLINE.getColor()
    val strokeWidth = properties?.strokeWidth ?: 1.dp

    Canvas(modifier) {

        val start = Offset(x = 0f, y = 0f)
        // The line spans the full canvas height, so under the intrinsic-height parent it ends at
        // the bottom of this step's spacer.
        val end = Offset(x = 0f, y = size.height)
        // The line is dashed unless isDottedLine is explicitly false, so a null properties object
        // still gives dashes. Intervals are 8px on and 8px off, in pixels rather than dp, and
        // phase 4 makes the first dash 4px long.
        val pathEffect = if (properties?.isDottedLine != false) {
            PathEffect.dashPathEffect(floatArrayOf(8f, 8f), phase = 4f)
        } else {
            null
        }
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }

}


/**
 * Sample step content with two text lines stacked and filling the available width.
 */
@Composable
fun Message1(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        RText(text = "Visit the nearest Indomaret or Ceriamart store")
        RText(text = "Inform  the cashier thaasjc abhs cbhas dhgc adsghv ghad hvst you would like to make the payment for ‘travelco’ transaction")

    }

}

/**
 * Sample step content with one text line above a row of meta content.
 */
@Composable
fun Message2(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        RText(text = "Visit the nearest Indomaret or Ceriamart store")

        // Passes three drawables referenced by local resource id, each from a different resource
        // package, followed by a final argument of 5.
        RowMetaContentItem(Modifier, ListMetaContentType.META_TYPE_1, listOf(
            RContent(RContentType.LOCAL_ID, com.belvalix.rubi.gems.common.R.drawable.bg_cross_sell_offer_tag),
            RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.ic_favorite_heart),
            RContent(RContentType.LOCAL_ID, com.belvalix.rubi.ions.R.drawable.ic_outline_person),
        ), 5)


    }

}
