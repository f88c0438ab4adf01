/*
 * Renders a card of numbered payment steps, each shown as a round number badge with a dashed line
 * running down to the next step. PayAtBusHowToPayCard first builds the three step strings from the
 * optional state, then lays out each one as a row. Each row's height follows its own text, so
 * DashedLine can stretch to fill the space below the badge. DashedLine is 30.dp wide, the same as
 * the badge, so the line lines up under the badge's centre.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.HowToPayCardUIState

/**
 * Draws one vertical dashed stroke that takes the full height its parent gives it, so the line's
 * length is set by the row around it.
 */
@Composable
fun DashedLine() {
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .width(30.dp)
    ) {
        // Halving the width puts the stroke at the centre of the 30.dp canvas, which is directly
        // under the middle of the badge.
        val x = size.width / 2
        // The dash pattern and stroke width are in pixels, not dp: 10 pixels drawn, then 10 pixels
        // skipped, again and again down the canvas.
        drawLine(
            color = Color.LightGray,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = 4f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        )
    }
}

@Composable
fun PayAtBusHowToPayCard(
    state: HowToPayCardUIState?,
) {
    val context = LocalContext.current
    // If state is null, or totalFare is null, the fare falls back to 0.0 before it is formatted.
    // The order of this list sets the order of the steps and the number each one is given.
    val textList = listOf(
        context.getString(
            R.string.pab_stepOne,
            state?.operatorName,
            CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                fare = state?.totalFare ?: 0.0
            )
        ),
        context.getString(
            R.string.pab_stepTwo,
            state?.referenceID
        ),
        context.getString(R.string.pab_stepThree)
    )

    Column(
        modifier = Modifier
            .background(color = RColor.FULLWHITE.color)
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        RText(
            text = stringResource(R.string.how_to_pay),
            modifier = Modifier
                .padding(start = 0.dp, top = 14.dp, end = 16.dp, bottom = 38.dp),
            style = MaterialTheme.localTypography.title2_b,
        )
        // A list of three entries gives rows numbered 1, 2 and 3, and only rows 1 and 2 get a
        // connector.
        textList.forEachIndexed { index, text ->
            Column(verticalArrangement = Arrangement.Top) {
                // IntrinsicSize.Min makes the row as tall as its tallest child, here usually the
                // step text. That lets the fillMaxHeight column stretch the dashed line to the
                // text's full height. The 68.dp minimum keeps a visible connector even when the
                // text is a single line.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .heightIn(min = 68.dp)
                        .background(
                            color = RColor.FULLWHITE.color
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // The circle fills the 30.dp canvas, and the number is centred on top
                            // of it inside the same Box.
                            Canvas(modifier = Modifier.size(30.dp)) {
                                drawCircle(color = Color(0xFFFFDAD6))
                            }
                            // Adding 1 to the index makes the shown numbers start at 1 rather than
                            // 0.
                            RText(
                                "${index + 1}",
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center
                            )
                        }
                        // The last step has no step below it, so it gets no dashed line.
                        if (index != textList.size - 1) {
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(IntrinsicSize.Min)
                            ) {
                                DashedLine()
                            }
                        }
                    }
                    // The step text sits beside the badge, indented 14.dp.
                    Column(
                        modifier = Modifier.padding(start = 14.dp)
                    ) {
                        RText(text, style = MaterialTheme.localTypography.subhead_r)
                    }
                }
            }
        }
    }
}
