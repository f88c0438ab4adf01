/*
 * Renders a white panel listing a trip's rest stops: a pluralized heading chosen by the stop
 * count, then one ConstraintLayout row per stop. Each row places an icon at the top start, an
 * optional directions chip at the top end, and a text column between them with the stop name and
 * optional arrival and duration details. The composable holds no state of its own; the only output
 * is the onClick callback, which receives the tapped stop's name, latitude and longitude in that
 * order.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.lorralin.core.entities.srp.searchV3.RestStop
import `in`.redbus.android.R

/**
 * Composable entry point; it must be called from composition, and it reads every value straight
 * from restStops on each recomposition, so changing the list redraws the whole panel.
 */
@ExperimentalComposeUiApi
@Composable
fun RestStopComponent(
    restStops: List<RestStop>,
    onClick: (String, Double, Double) -> Unit
) {
    // The outer Row only supplies the full-width white background; the Column inside supplies the
    // 20dp side and 28dp vertical padding, so content never touches the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.white))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp, 28.dp, 20.dp, 28.dp)
                .background(color = colorResource(id = R.color.white)),

            verticalArrangement = Arrangement.Top,
        ) {
            // The list size is passed only as the plural quantity, with no format arguments, so it
            // picks the plural form; an empty list still shows this heading with quantity 0 and
            // nothing below it.
            Text(
                text =
                pluralStringResource(
                    R.plurals.text_reststop_found,
                    restStops.size
                ),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily
            )
            // Each stop is preceded by a 20dp spacer, which also separates the first stop from the
            // heading.
            restStops.forEach { stop ->

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                )
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // A fresh set of three references is created inside each stop's
                    // ConstraintLayout, so constraints never cross between stops.
                    val (stopIcon, stopName, getDirections) = createRefs()
                    Image(
                        painter = painterResource(id = R.drawable.ic_rest_stop),
                        contentDescription = "ic_rest_stop",
                        modifier = Modifier
                            .constrainAs(stopIcon) {
                                // The icon is pinned to the top start corner and acts as the start
                                // anchor for the name column.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        alignment = Alignment.TopStart
                    )
                    // Directions action is only offered when the stop has coordinates
                    if (stop.latitude != 0.0 && stop.longitude != 0.0) {
                        // Both coordinates must be non-zero, so a stop with latitude 0.0 and any
                        // longitude gets no chip at all.
                        Surface(
                            content = {
                                Text(
                                    text = "GET DIRECTIONS",
                                    fontSize = 10.sp,
                                    color = colorResource(id = R.color.color_D84D57),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = montserratFontFamily
                                )
                            },
                            modifier = withRoundedBackground(
                                8f,
                                Modifier.clickable {
                                    // The callback gets the stop's name, latitude and longitude in
                                    // that order, matching the (String, Double, Double) parameter
                                    // type.
                                    onClick(
                                        stop.locationname,
                                        stop.latitude,
                                        stop.longitude
                                    )
                                },
                                colorResource(id = R.color.color_F7F7F7)
                            )
                                .constrainAs(getDirections) {
                                    // The chip sits at the top end corner; its start edge bounds
                                    // the name column's end.
                                    top.linkTo(parent.top)
                                    end.linkTo(parent.end)
                                }
                                .padding(8.dp, 6.dp, 8.dp, 6.dp)
                        )

                    }
                    // The name column fills the space between the icon and the chip, with 16dp
                    // horizontal padding inside that space.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                            .constrainAs(stopName) {
                                start.linkTo(stopIcon.end)
                                top.linkTo(parent.top)
                                end.linkTo(getDirections.start)
                                // fillToConstraints sizes the column to exactly the gap between
                                // the icon's end and the chip's start, so a long stop name wraps
                                // inside that gap instead of running under the chip.
                                width = Dimension.fillToConstraints
                            },
                        verticalArrangement = Arrangement.Top
                    ) {
                        // includeFontPadding = false drops Android's extra font padding so the
                        // name's first line starts level with the top of the icon.
                        Text(
                            text = stop.locationname,
                            color = colorResource(id = R.color.color_1D1D1D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserratFontFamily,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        // The detail row and its 4dp spacer are drawn only when at least one
                        // detail exists; with an empty arrival time and duration 0 the column
                        // shows just the name.
                        if (!stop.arrivalTime.isNullOrEmpty() || stop.duration > 0) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The arrival text is the text_arrives string, a space, then the
                                // raw arrivalTime value; the 8dp spacer, 4dp grey dot and second
                                // 8dp spacer belong to this branch, so they follow the arrival
                                // time even when no duration is shown.
                                if (!stop.arrivalTime.isNullOrEmpty()) {
                                    Text(
                                        text = stringResource(R.string.text_arrives) + " " + stop.arrivalTime,
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = colorResource(id = R.color.color_1D1D1D),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = montserratFontFamily
                                    )
                                    Spacer(

                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .width(8.dp)
                                            .align(Alignment.CenterVertically)
                                    )
                                    // The background is drawn with CircleShape on a 4dp by 4dp
                                    // box, which draws the grey dot between the two details.
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                color = colorResource(id = R.color.color_D1D1D1),
                                                shape = CircleShape
                                            )
                                            .height(4.dp)
                                            .width(4.dp)

                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .width(8.dp)
                                            .align(Alignment.CenterVertically)
                                    )
                                }

                                // Duration is shown only when positive and is prefixed to the
                                // text_mins_stop string, for example a duration of 15 gives "15 "
                                // followed by that string; zero or negative values are hidden.
                                if (stop.duration > 0) {
                                    Text(
                                        text = "${stop.duration} " + stringResource(R.string.text_mins_stop),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = colorResource(id = R.color.color_1D1D1D),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = montserratFontFamily
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }


    }
}
