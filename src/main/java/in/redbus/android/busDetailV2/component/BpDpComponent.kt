/*
 * Renders a white panel that lists stops as a vertical timeline: a bold title, the city name, then
 * one card per BoardingPointData in list order. Each card is a ConstraintLayout that puts a small
 * grey dot beside the stop time, the stop name and address to its right, and a Map button when
 * coordinates exist. It also draws dashed connector segments above and below the dot. The parent
 * passes each card its index and the list size, and the card uses them to choose which segments to
 * draw. The first card has no top segment, and the last card has no bottom segment or trailing
 * gap, so the cards join into one line. Tapping Map sends the stop's name and parsed coordinates
 * to onMapClicked.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lorralin.core.entities.common.BoardingPointData
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bpdpSelection.BpDpValidator

@Composable
@ExperimentalComposeUiApi
fun BpDpComponent(
    cityName: String,
    locationPoints: List<BoardingPointData>,
    title: String,
    onMapClicked: (String, Double, Double) -> Unit
) {
    Surface(
        modifier = Modifier
            .background(color = colorResource(id = R.color.white), shape = RectangleShape)
            .padding(start = 20.dp, end = 20.dp, top = 28.dp, bottom = 28.dp)
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.white), shape = RectangleShape)
        ) {

            Text(
                text = title,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(2.dp))
            Text(
                text = cityName,
                color = colorResource(id = R.color.steel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
            // The position and the total count let each card decide its own connector segments. A
            // single-item list therefore draws no lines, and an empty list shows only the header.
            locationPoints.forEachIndexed { index, bpDpReport ->
                BpDpCardComponent(index, bpDpReport, locationPoints.size, onMapClicked)

            }

        }
    }
}

@Composable
fun BpDpCardComponent(
    index: Int,
    locationPoint: BoardingPointData,
    totalPoints: Int,
    onMapClicked: (String, Double, Double) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.white))
            .wrapContentHeight()
    ) {
        // spacer is constrained only when the card is not the last, so on the last card that
        // reference stays unused.
        val (dot, topLine, bottomLine, spacer, time, mapButton, details) = createRefs()

        Box(
            modifier = Modifier
                .background(color = colorResource(id = R.color.color_D1D1D1), shape = CircleShape)
                .height(8.dp)
                .width(8.dp)
                .constrainAs(dot) {
                    // Linking both the top and the bottom to the time text centres the dot
                    // vertically on it, including when the time wraps onto two lines.
                    top.linkTo(time.top)
                    bottom.linkTo(time.bottom)
                    start.linkTo(parent.start)
                }
        )

        // Times like "10:30 (13 Apr)" are shown on two lines
        val timeInString = locationPoint.timeInString
        // Example: "10:30 (13 Apr)" splits on "(" into "10:30 " and "13 Apr)", giving "10:30 \n13
        // Apr" with the first line's trailing space kept. A string containing more than one "("
        // yields more than two parts and is shown unchanged. A null or empty time shows "--:--".
        val locationTime = if (!timeInString.isNullOrEmpty()) {
            try {
                if (timeInString.contains("(") && timeInString.contains(")")) {
                    val timeParts = timeInString.split("(")
                    if (!timeParts.isNullOrEmpty() && timeParts.size == 2) {
                        timeParts[0] + "\n" + timeParts[1].replace(")", "")
                    } else {
                        timeInString
                    }
                } else {
                    timeInString
                }
            } catch (e: Exception) {
                timeInString
            }
        } else {
            "--:--"
        }

        Text(
            text = locationTime,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .constrainAs(time) {
                    top.linkTo(parent.top)
                    start.linkTo(dot.end)
                },
            color = colorResource(id = R.color.color_1D1D1D),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserratFontFamily,
            textAlign = TextAlign.Start
        )

        if (!locationPoint.lat.isNullOrEmpty() && !locationPoint.lon.isNullOrEmpty()) {
            Surface(
                modifier = Modifier
                    .clickable {
                        onMapClicked(
                            locationPoint.name,
                            locationPoint.lat.toDouble(),
                            locationPoint.lon.toDouble()
                        )
                    }
                    .background(
                        color = colorResource(id = R.color.color_F7F7F7),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .constrainAs(mapButton) {
                        // Aligning the button's bottom with the details column keeps it level with
                        // the last address line, whether that is one line or two.
                        bottom.linkTo(details.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            ) {
                Text(
                    text = "Map",
                    fontSize = 12.sp,
                    fontFamily = montserratFontFamily
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .constrainAs(details) {
                    top.linkTo(parent.top)
                    // The time text wraps its content, so the details column starts wherever the
                    // time text ends, and a wider time pushes the name and address right.
                    start.linkTo(time.end)
                    // With fillToConstraints, the name and address take the width left between the
                    // time and the map button (or the card's end when there is no button), so a
                    // long address is ellipsized instead of pushing the button off.
                    end.linkTo(
                        if (!locationPoint.lat.isNullOrEmpty() && !locationPoint.lon.isNullOrEmpty()) mapButton.start else parent.end
                    )
                    width = Dimension.fillToConstraints
                }
        ) {
            Text(
                text = BpDpValidator.getBpDpName(locationPoint),
                color = colorResource(id = R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily,
                textAlign = TextAlign.Start
            )
            Text(
                text = BpDpValidator.getBpDpAddress(locationPoint),
                color = colorResource(id = R.color.steel),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The intervals give 2px dashes with 2px gaps starting at phase 0. The line is drawn 1px
        // wide, in pixels, not dp.
        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 2f, 2f, 2f), 0f)
        val lineColor = colorResource(id = R.color.color_D1D1D1)

        // Dashed line from the top of the card down to the dot
        if (index in 1 until totalPoints) {
            // A height of 0.dp together with fillToConstraints makes the canvas exactly as tall as
            // the span from the card's top to the dot's top. It is centred on the dot by its start
            // and end links, so the line at x = 0 runs through the dot's centre column.
            Canvas(
                modifier = Modifier
                    .height(0.dp)
                    .wrapContentWidth()
                    .constrainAs(topLine) {
                        start.linkTo(dot.start)
                        end.linkTo(dot.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(dot.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = 1f,
                    pathEffect = dashEffect
                )
            }
        }

        // Dashed line from the dot down to the bottom of the card, plus spacing to the next card
        if (index < totalPoints - 1) {
            // This segment runs from the dot's bottom to the card's bottom. The 20dp spacer below
            // the details extends the card, so the dashes continue through the gap and meet the
            // next card's top segment. For a list of three, only indices 0 and 1 reach here.
            Canvas(
                modifier = Modifier
                    .height(0.dp)
                    .wrapContentWidth()
                    .background(color = colorResource(id = R.color.black))
                    .constrainAs(bottomLine) {
                        start.linkTo(dot.start)
                        end.linkTo(dot.end)
                        top.linkTo(dot.bottom)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
            ) {
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = 1f,
                    pathEffect = dashEffect
                )
            }
            // This gap separates consecutive cards. Because it sits inside this branch, the last
            // card ends flush at its details with no trailing space.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .constrainAs(spacer) {
                        start.linkTo(time.start)
                        top.linkTo(details.bottom)
                    }
            )
        }
    }
}
