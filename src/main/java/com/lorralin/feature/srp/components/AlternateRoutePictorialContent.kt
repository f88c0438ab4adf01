/*
 * Draws a horizontal route diagram inside a caller's ConstraintLayout: donut markers joined by 2dp
 * line segments, caption labels above the markers, smaller labels under the segments, and bus
 * icons below. The variant decides which segment is dotted or solid and where the second marker
 * sits. Variant 3 also adds a fourth marker, a third segment, two more labels and a second bus
 * icon. A single invoke pass snapshots the scope's helper hash, resets the scope, creates
 * references and guidelines, composes every element, and then reports any change in the helpers
 * through onHelpersChanged.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R

// Content of the route diagram drawn inside a ConstraintLayout.
internal class AlternateRoutePictorialContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val variant: Int,
    private val changedFlags: Int,
    private val startLabel: String,
    private val endLabel: String,
    private val trailingLabel: String,
    private val extraLabel: String?,
    private val secondaryLabel: String,
    private val tertiaryLabel: String?,
) {
    /**
     * Builds the diagram from scratch on each invocation. Everything composed here is positioned
     * only through constrainAs on the shared constraintScope, so it must run inside that scope's
     * ConstraintLayout content.
     */
    @Composable
    operator fun invoke() {
        // This must be read before reset() so that the check at the end compares this pass's
        // guidelines against the previous pass. One case is a variant change that moves
        // startFraction from 0.3 to 0.7.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clears the scope's earlier references and helpers so that the createRefs and guideline
        // calls below start fresh on every recomposition.
        constraintScope.reset()
        with(constraintScope) {
            // All references are created in every variant. Those that only variant 3 constrains
            // (circle4, line3, txtExtraLabel, txtTertiaryLabel, end_bus_icon) stay unattached to
            // any composable in the other variants.
            val (txtLabel, txtTertiaryLabel) = createRefs()
            val (start_bus_icon, end_bus_icon) = createRefs()
            val (circle1, circle2, circle3, circle4) = createRefs()
            val (line1, line2, line3) = createRefs()
            val (txtStart, txtEnd, txtTrailing, txtExtraLabel) = createRefs()
            // Used only for the third segment, which only variant 3 draws.
            val shape = DottedShape()
            // These five vals are declared without values because each branch of the when below
            // assigns all of them, and the else branch throws instead.
            val startFraction: Float
            val line1Color: Color
            val line1Shape: Shape
            val line2Color: Color
            val line2Shape: Shape
            // Variants 1 and 3 are identical here: a dotted first segment in altCardColor, a solid
            // second segment and the second marker at 30%. Any variant other than 1, 2 or 3 throws
            // UnsupportedOperationException.
            when (variant) {
                1 -> {
                    line1Shape = DottedShape()
                    line1Color = altCardColor
                    line2Shape = LineShape
                    line2Color = RColor.PRIMARYTEXT.getColor()
                    startFraction = 0.3f
                }

                // Variant 2 mirrors the others: a solid first segment, a dotted second segment,
                // and the second marker pushed to 70%.
                2 -> {
                    line1Shape = LineShape
                    line1Color = RColor.PRIMARYTEXT.getColor()
                    line2Shape = DottedShape()
                    line2Color = altCardColor
                    startFraction = 0.7f
                }

                3 -> {
                    line1Shape = DottedShape()
                    line1Color = altCardColor
                    line2Shape = LineShape
                    line2Color = RColor.PRIMARYTEXT.getColor()
                    startFraction = 0.3f
                }

                else -> throw UnsupportedOperationException()
            }
            // A vertical guideline at startFraction of the layout width. On a 300px-wide layout it
            // sits 90px from the start for variants 1 and 3, and 210px for variant 2.
            val startThird = createGuidelineFromStart(startFraction)
            // Fixed at 70%. Only variant 3 uses it, to place the third marker, the trailing label
            // and the second bus icon.
            val endThird = createGuidelineFromStart(0.7f)
            // Linking both the top and the bottom of a marker to this one horizontal guideline
            // centres the marker vertically on the layout's midline.
            val middle = createGuidelineFromTop(0.5f)

            Donut(
                Modifier
                    .constrainAs(circle1) {
                        start.linkTo(parent.start)
                        top.linkTo(middle)
                        bottom.linkTo(middle)
                    }
            )
            Donut(
                Modifier
                    .constrainAs(circle2) {
                        // The guideline aligns the donut's start edge, not its centre.
                        start.linkTo(startThird)
                        top.linkTo(middle)
                        bottom.linkTo(middle)
                    }
            )
            Donut(
                Modifier
                    .constrainAs(circle3) {
                        // In variant 3 the third marker moves to endThird so that the fourth
                        // marker can take the right edge. Otherwise the third marker is the
                        // right-most one.
                        if (variant == 3) {
                            start.linkTo(endThird)
                        } else {
                            end.linkTo(parent.end)
                        }
                        top.linkTo(middle)
                        bottom.linkTo(middle)
                    }
            )
            if (variant == 3) {
                Donut(
                    Modifier
                        .constrainAs(circle4) {
                            end.linkTo(parent.end)
                            top.linkTo(middle)
                            bottom.linkTo(middle)
                        }
                )
            }

            Box(
                Modifier
                    .constrainAs(line1) {
                        // fillToConstraints stretches the segment across the whole gap between the
                        // first two markers. Its shape and colour come from the variant branch
                        // above.
                        start.linkTo(circle1.end)
                        end.linkTo(circle2.start)
                        centerVerticallyTo(circle1)
                        width = Dimension.fillToConstraints
                    }
                    .height(2.dp)
                    .background(line1Color, line1Shape)
            )
            Box(
                Modifier
                    .constrainAs(line2) {
                        // This segment spans the second to the third marker, so its length depends
                        // on both startFraction and the variant.
                        start.linkTo(circle2.end)
                        end.linkTo(circle3.start)
                        centerVerticallyTo(circle2)
                        width = Dimension.fillToConstraints
                    }
                    .height(2.dp)
                    .background(line2Color, line2Shape)
            )
            if (variant == 3) {
                // The third segment is always dotted in altCardColor, from the third marker to the
                // fourth.
                Box(
                    Modifier
                        .constrainAs(line3) {
                            start.linkTo(circle3.end)
                            end.linkTo(circle4.start)
                            centerVerticallyTo(circle3)
                            width = Dimension.fillToConstraints
                        }
                        .height(2.dp)
                        .background(altCardColor, shape)
                )
            }

            Text(
                text = startLabel,
                modifier = Modifier
                    .constrainAs(txtStart) {
                        // The width runs from the first marker to the start of endLabel, so a long
                        // startLabel ellipsises on one line instead of running under endLabel.
                        width = Dimension.fillToConstraints
                        start.linkTo(circle1.start)
                        end.linkTo(txtEnd.start)
                        bottom.linkTo(circle1.top)
                    },
                color = RColor.PRIMARYTEXT.getColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.getLocalTypography().caption_m
            )
            Text(
                text = endLabel,
                modifier = Modifier
                    .constrainAs(txtEnd) {
                        // Linking both sides to the same guideline centres the label over
                        // startThird. widthIn caps it at 70dp, so longer text is cut with an
                        // ellipsis.
                        start.linkTo(startThird)
                        end.linkTo(startThird)
                        bottom.linkTo(circle2.top)
                    }
                    .widthIn(max = 70.dp),
                color = RColor.PRIMARYTEXT.getColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.getLocalTypography().caption_m
            )
            Text(
                text = trailingLabel,
                modifier = Modifier
                    .constrainAs(txtTrailing) {
                        // In variant 3 the label is centred on endThird at a fifth of the
                        // available width and centre-aligned. Otherwise it fills the space from
                        // endLabel's end to the parent end and is right-aligned.
                        if (variant == 3) {
                            start.linkTo(endThird)
                            end.linkTo(endThird)
                        } else {
                            start.linkTo(txtEnd.end)
                            end.linkTo(parent.end)
                        }
                        bottom.linkTo(circle3.top)
                    }
                    .fillMaxWidth(
                        fraction = if (variant == 3) {
                            .2f
                        } else {
                            1f
                        }
                    ),
                color = RColor.PRIMARYTEXT.getColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = if (variant == 3) {
                    TextAlign.Center
                } else {
                    TextAlign.End
                },
                style = MaterialTheme.getLocalTypography().caption_m
            )
            // In variant 3 extraLabel must be non-null, or the !! throws.
            if (variant == 3) {
                Text(
                    text = extraLabel!!,
                    modifier = Modifier.constrainAs(txtExtraLabel) {
                        // Takes the space between the trailing label and the right edge,
                        // right-aligned above the last markers.
                        start.linkTo(txtTrailing.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(circle3.top)
                    },
                    color = RColor.PRIMARYTEXT.getColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.getLocalTypography().caption_m
                )
            }

            Text(
                text = secondaryLabel,
                modifier = Modifier
                    .constrainAs(txtLabel) {
                        // In every variant this places secondaryLabel under the dotted segment:
                        // line2 in variant 2, and line1 in variants 1 and 3. It has no width limit
                        // or maxLines.
                        if (variant == 2) {
                            centerHorizontallyTo(line2)
                            top.linkTo(line2.bottom)
                        } else {
                            centerHorizontallyTo(line1)
                            top.linkTo(line1.bottom)
                        }
                    },
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().caption_m
            )

            // In variant 3 tertiaryLabel must be non-null, or the !! throws. It is centred under
            // the third segment.
            if (variant == 3) {
                Text(
                    text = tertiaryLabel!!,
                    modifier = Modifier.constrainAs(txtTertiaryLabel) {
                        centerHorizontallyTo(line3)
                        top.linkTo(line3.bottom)
                    },
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.getLocalTypography().caption_m
                )
            }

            Icon(
                painter = painterResource(R.drawable.rubi_ic_bus_icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(start_bus_icon) {
                        // The icon's end meets startThird, where the second marker begins, so the
                        // icon sits just before that marker and below the markers' row.
                        end.linkTo(startThird)
                        top.linkTo(circle2.bottom)
                    }
                    .size(24.dp),
                tint = RColor.PRIMARYTEXT.getColor()
            )
            if (variant == 3) {
                Icon(
                    painter = painterResource(R.drawable.rubi_ic_bus_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(end_bus_icon) {
                            // Ends at endThird, where the third marker begins in variant 3.
                            // Because every marker is centred on the same midline, using circle2's
                            // bottom keeps both icons on one row.
                            end.linkTo(endThird)
                            top.linkTo(circle2.bottom)
                        }
                        .size(24.dp),
                    tint = RColor.PRIMARYTEXT.getColor()
                )
            }
        }
        // Guidelines changed since the last pass, so the layout must be measured again.
        if (constraintScope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
