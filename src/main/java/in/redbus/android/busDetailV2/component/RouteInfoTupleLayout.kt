/*
 * Draws one stop of a vertical route timeline inside a caller's ConstraintLayout scope: a grey 8dp
 * dot, a 16dp gap and the stop's text, linked to other rows by dashed vertical lines. The row's
 * position picks the connectors, so the first row has no line above the dot and the last row has
 * no line below it and no bottom spacer. The helper hash read before reset is compared at the end,
 * and the owner is told through the callback when it changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import `in`.redbus.android.R

/**
 * index is the row's zero-based position and count the number of rows; together they decide which
 * connectors are drawn.
 */
class RouteInfoTupleLayout(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val text: String,
    private val changedFlags: Int,
    private val index: Int,
    private val count: Int
) {
    @Composable
    operator fun invoke() {
        with(constraintLayoutScope) {
            // Read before reset so the final check can tell whether composing this row changed the
            // helpers.
            val constraintLayoutHash = helpersHashCode
            reset()
            val (star, spacer, text, dash, dashCheck, spacer1) = createRefs()
            /*START IMAGE*/
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.color_D1D1D1), CircleShape)
                    .constrainAs(star) {
                        // Linking both top and bottom to the text centres the dot vertically on
                        // the text, however many lines the text takes.
                        top.linkTo(text.top)
                        bottom.linkTo(text.bottom)
                        start.linkTo(parent.start)
                    }
                    .height(8.dp)
                    .width(8.dp)
            )
            /*START IMAGE*/

            /*SPACER*/
            Spacer(modifier = Modifier
                .width(16.dp)
                .height(0.dp)
                .constrainAs(spacer) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(star.end)
                    end.linkTo(text.start)
                    // With a declared height of zero, fillToConstraints stretches the gap from the
                    // parent's top to its bottom, so it spans the whole row.
                    height = Dimension.fillToConstraints
                }
            )
            /*SPACER*/

            /*TEXT*/
            Text(modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(spacer1.top)
                    start.linkTo(spacer.end)
                },
                text = this@RouteInfoTupleLayout.text,
                color = colorResource(id = R.color.color_1D1D1D),
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
            )
            /*TEXT*/
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(2f, 2f, 2f, 2f), 0f
            )
            // Resolved here because colorResource can only be called during composition, not
            // inside the onDraw lambdas below.
            val lineColor = colorResource(R.color.color_D1D1D1)
            // Only rows after the first get a dashed line above the dot; with count 3, index 0
            // skips it while 1 and 2 draw it.
            if (index != 0) {

                /*DASHBOX*/
                Canvas(modifier = Modifier
                    .wrapContentWidth()
                    .height(0.dp)
                    .constrainAs(dash) {
                        // Pinning start and end to the dot's edges centres this canvas on the dot,
                        // and the line runs from the row's top down to the dot's top.
                        top.linkTo(parent.top)
                        start.linkTo(star.start)
                        end.linkTo(star.end)
                        bottom.linkTo(star.top)
                        height = Dimension.fillToConstraints
                    },
                    onDraw = {
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = 1f,
                            pathEffect = pathEffect
                        )
                    }
                )
                /*DASHBOX*/
            }

            // Every row but the last draws the line below the dot and adds the 8dp spacer; with
            // count 3, only index 2 skips both.
            if (index < count - 1) {
                /*DASHLINE*/
                Canvas(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(0.dp)
                        .constrainAs(dashCheck) {
                            // Runs from the dot's bottom to the row's bottom with the same 2 px
                            // on, 2 px off dash pattern.
                            top.linkTo(star.bottom)
                            start.linkTo(star.start)
                            end.linkTo(star.end)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        },
                    onDraw = {
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = 1f,
                            pathEffect = pathEffect
                        )
                    }
                )
                /*DASHLINE*/

                /*SPACER*/
                Spacer(modifier = Modifier
                    .height(8.dp)
                    .constrainAs(spacer1) {
                        // Because the text's bottom links to this spacer's top, the 8dp gap
                        // lengthens the row and so the line below the dot.
                        top.linkTo(text.bottom)
                        start.linkTo(text.start)

                    }
                )
                /*SPACER*/
            }
            // Calls the callback only when composing this row left a different helper hash from
            // the one read at the start.
            if (helpersHashCode != constraintLayoutHash) {
                onHelpersChanged()
            }
        }
    }
}
