/*
 * Renders a modal bottom sheet that details a two-leg bus journey with one layover, plus a
 * separate banner that summarizes a layover. ConnectingRoutesBottomSheetContent picks the rating
 * badge color, opens the sheet when it is first composed and tells the caller whenever the sheet
 * is heading toward or away from hidden. The sheet shows operator, bus type and rating, then
 * ConnectingRoutesInfo, then a select-seats button. ConnectingRoutesInfo uses a ConstraintLayout
 * to stack two step markers with the layover dashes between them, and places each stop's time,
 * date and city beside them. Smaller helpers draw the circles, the dotted lines and the tinted
 * layover icon.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.lorralin.core.entities.common.ConnectingRoutesData
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.R

/**
 * Hosts the sheet and owns its state and coroutine scope, passing both down so the sheet content
 * can close itself; rating colors come from resources, so they are resolved during composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConnectingRoutesBottomSheetContent(
    connectingRoutesData: ConnectingRoutesData,
    onSelectSeatsClicked: () -> Unit,
    showOverLay: (Boolean) -> Unit
) {
    // Declared without an initializer so each branch below assigns it exactly once.
    val bgColor: Color
    val feedbackDisplayRatingGreenColorValue = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue
    val feedbackDisplayRatingOrangeColorValue = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue
    // Configured thresholds are used only when both are positive; if either is zero or negative,
    // the fixed cut-offs in the else branch apply instead.
    if (feedbackDisplayRatingGreenColorValue > 0 && feedbackDisplayRatingOrangeColorValue > 0) {
        bgColor = when {
            // With green 4 and orange 3, a rating of "4.2" is green and "3.5" is the middle color,
            // but "3.0" is red, because the orange test is strictly greater than.
            connectingRoutesData.ratingsCount.first.toFloat() >= feedbackDisplayRatingGreenColorValue.toFloat() -> colorResource(R.color.color_38B87C)
            connectingRoutesData.ratingsCount.first.toFloat() > feedbackDisplayRatingOrangeColorValue.toFloat() -> colorResource(R.color.tupil_tree)
            else -> colorResource(R.color.bright_red)
        }
    } else {
        bgColor = when {
            // Fixed cut-offs: "2.5" is red, "3.9" is the middle color and "4.0" is green, so here
            // the lower bound is inclusive, unlike the configured branch.
            connectingRoutesData.ratingsCount.first.toFloat() < 2.75f -> colorResource(R.color.bright_red)
            connectingRoutesData.ratingsCount.first.toFloat() < 4.0f -> colorResource(R.color.tupil_tree)
            else -> colorResource(R.color.color_38B87C)
        }
    }
    // Starts hidden so the first show() animates the sheet up; because half-expanded is skipped,
    // show() goes straight to fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Tied to this composable, so a hide launched from the button is cancelled if the host leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Runs once on first composition and suspends until the open animation ends.
    LaunchedEffect(Unit){
        bottomSheetState.show()
    }
    // Restarts on every change of target, so the caller first gets false (target still Hidden),
    // then true once show() sets the target. It gets false again as soon as a hide or swipe-down
    // begins, before the animation ends.
    LaunchedEffect(bottomSheetState.targetValue){
        showOverLay(bottomSheetState.targetValue != ModalBottomSheetValue.Hidden)
    }
    RedBusAppTheme {
        // The scrim color dims the body underneath while the sheet is up.
        ModalBottomSheetLayout(
            modifier = Modifier,
            sheetState = bottomSheetState,
            sheetContent = {
                ConnectingRoutesBottomSheetSheetContent(
                    bgColor,
                    bottomSheetState,
                    connectingRoutesData,
                    onSelectSeatsClicked,
                    scope
                )
            },
            sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp,
                bottomEnd = 0.dp, bottomStart = 0.dp),
            scrimColor = colorResource(id = R.color.black_trans_dark),
        ) {
            // The body is an empty full-width box, so only the sheet and scrim are visible.
            ConnectingRoutesBottomSheetBody()
        }
    }
}

@Preview
@Composable
fun ConnectingRoutesInfoPreview(){
    // Builds the data with positional constructor arguments, so the preview follows the
    // constructor's parameter order.
    ConnectingRoutesInfo(
        ConnectingRoutesData(
            "VRL",
            "2h",
            "dfdsfsd",
            "dfdefdsfs",
            "ffwrwerew",
            "efewfrwerewrw",
            "Del",
            "dfsfsd",
            "20:34",
            "Jan 12",
            "34:23",
            "20:15",
            "20:34",
            "12:34",
            Pair("23", "445"),
            "Jan 12",
            "Jan 12",
            "Jan 12",
            "Jan13",
            "",
            "",
            )
    )
}

/**
 * Lays out both legs as a timeline: a marker column on the left for each leg, with stop details
 * and leg duration beside it and the layover block between the two columns.
 */
@Composable
fun ConnectingRoutesInfo(connectingRoutesData: ConnectingRoutesData) {
    // Emitted outside the ConstraintLayout, so it adds 24dp of space in whichever Column calls
    // this, above the timeline.
    Spacer(modifier = Modifier.height(24.dp))

    ConstraintLayout (
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()){
        // All ten references are created up front; each child below claims one with constrainAs.
        val (firstCityIconRef, layoverIconViewRef, firstCityInfoRef,
            secondCityInfoRef, ticketDuration1Ref, secondBusCityInfo,
            thirdCityInfo, secondCityIconRef, ticketDuration2Ref, bottomSpace) = createRefs()

        // The empty constraint block leaves this marker at the layout's top start, and the other
        // elements hang off it.
        ConnectingStepsView(
            Modifier
                .constrainAs(firstCityIconRef) {

                }
                .padding(start = 18.dp),)
        // Departure stop, top-aligned with the upper circle of the first marker.
        TripInfoComponent(
            connectingRoutesData.sourceCityName,
            connectingRoutesData.boardingDate,
            connectingRoutesData.boardingTime,
            Modifier
                .constrainAs(firstCityInfoRef) {
                    start.linkTo(firstCityIconRef.end)
                    top.linkTo(firstCityIconRef.top)
                }
                .padding(start = 16.dp)
        )
        // Centering on the marker puts the first leg's duration halfway down the line between its
        // two circles.
        Text(
            modifier = Modifier.constrainAs(ticketDuration1Ref){
                start.linkTo(firstCityIconRef.end)
                centerVerticallyTo(firstCityIconRef)
            }.padding(start = 24.dp),
            text = connectingRoutesData.firstLegJourneyDuration, color = colorResource(id = R.color.color_747474),
            style = MaterialTheme.typography.labelMedium
        )

        // Arrival of the first leg in the layover city; the 20dp offset moves it down visually
        // without moving what is linked to it.
        TripInfoComponent(
            connectingRoutesData.layoverCityName,
            connectingRoutesData.layoverDroppingDate,
            connectingRoutesData.firstLegDroppingTime,
            Modifier
                .constrainAs(secondCityInfoRef) {
                    start.linkTo(firstCityIconRef.end)
                    top.linkTo(firstCityInfoRef.bottom)
                }
                .padding(top = 16.dp, start = 16.dp)
                .offset(y=20.dp)
        )
        // Layover block below the first arrival, aligned to the first marker's start so its dashes
        // continue the same vertical line.
        LayOverCityInfoView(
            Modifier
                .constrainAs(layoverIconViewRef) {
                    top.linkTo(secondCityInfoRef.bottom)
                    start.linkTo(firstCityIconRef.start)
                }
                .padding(start = 18.dp),
            connectingRoutesData
        )
        // Only the top is constrained, so the second marker falls back to the layout's start edge,
        // like the first.
        ConnectingStepsView(
            Modifier
                .constrainAs(secondCityIconRef) {
                    top.linkTo(layoverIconViewRef.bottom)
                }
                .padding(start = 18.dp),
        )
        // Second leg departs from the same layover city, top-aligned with the second marker.
        TripInfoComponent(
            connectingRoutesData.layoverCityName,
            connectingRoutesData.layoverBoardingDate,
            connectingRoutesData.secondLegBoardingTime,
            Modifier
                .constrainAs(secondBusCityInfo) {
                    start.linkTo(secondCityIconRef.end)
                    top.linkTo(secondCityIconRef.top)
                }
                .padding(start = 16.dp)
        )
        // Start is linked to the first marker's end; both markers share the start edge and
        // padding, so the two durations line up in one column.
        Text(
            modifier = Modifier.constrainAs(ticketDuration2Ref){
                start.linkTo(firstCityIconRef.end)
                centerVerticallyTo(secondCityIconRef)
            }.padding(start = 24.dp),
            text = connectingRoutesData.secondLegJourneyDuration, color = colorResource(id = R.color.color_747474),
            style = MaterialTheme.typography.labelMedium
        )
        // Bottom-aligned to the second marker and then pushed 20dp down, so the final stop sits
        // about level with its lower circle.
        TripInfoComponent(
            connectingRoutesData.destinationCityName,
            connectingRoutesData.droppingDate,
            connectingRoutesData.droppingTime,
            Modifier
                .constrainAs(thirdCityInfo) {
                    start.linkTo(secondBusCityInfo.start)
                    bottom.linkTo(secondCityIconRef.bottom)
                }
                .padding(start = 16.dp)
                .offset(y=20.dp)
        )
        // Reserves 100dp under the last stop, so the offset text and the button below keep clear
        // of each other.
        Spacer(Modifier.height(100.dp).constrainAs(bottomSpace){
            top.linkTo(thirdCityInfo.bottom)
        })
    }
}

@Composable
fun ConnectingStepsView(modifier: Modifier) {
    Column(modifier= modifier
        .wrapContentWidth()
        .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        ImageView(
            R.drawable.ic_circle_black_border, modifier = Modifier.size(18.dp),
        )
        Divider(color = colorResource(id = R.color.color_1D1D1D),
            modifier = Modifier
                .height(136.dp)
                .width(1.dp)
                .padding(vertical = 4.dp))
        ImageView(
            R.drawable.ic_circle_black_border, modifier = Modifier.size(18.dp),
        )

    }

}


/**
 * Decorative image: the null content description makes accessibility services skip it.
 */
@Composable
fun ImageView(@DrawableRes drawable: Int, modifier: Modifier) {
    Image(painterResource(id = drawable), contentDescription = null, modifier =  modifier)
}

/**
 * Color and drawable are resource ids, resolved here; tint recolors the drawable whatever its own
 * colors are.
 */
@Composable
fun ImageViewWithCircularBackground(
    modifier: Modifier,
    color: Int,
    drawable: Int,
    tint: Color
) {
    // Caller padding comes before background in the chain, so the circle is drawn inside that
    // padding, not under it.
    Box(modifier = modifier
        .background(colorResource(id = color), CircleShape)
        .size(20.dp)){
        // 4dp of padding in a 20dp box leaves the icon 12dp across, centered in the circle.
        Image(painterResource(drawable), null,
            modifier = Modifier
                .size(20.dp)
                .padding(4.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}


@Preview
@Composable
fun LayoverImagePreview(){
    ImageViewWithCircularBackground(Modifier, R.color.black, R.drawable.ic_layover_white, Color.White)
}

/**
 * One stop: a row of bold time, a small dot and the date, with the city name underneath.
 */
@Composable
fun TripInfoComponent(cityName: String, doj: String, time: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Center) {
            Text(text = time,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.labelLarge.copy(colorResource(id = R.color.color_1D1D1D),
                    fontWeight = FontWeight.Bold)
            )
            // Read here because colorResource is composable and cannot be called inside the Canvas
            // draw lambda.
            val dotColor = colorResource(R.color.color_B0B0B0)
            // A radius of half the 4dp canvas fills it exactly with one round dot.
            Canvas(modifier = Modifier
                .size(4.dp)
                .align(Alignment.CenterVertically)) {
                //circle radius
                drawCircle(
                    color = dotColor,
                    radius = 4.dp.toPx() / 2,
                    center = center
                )
            }

            Text(text = doj,
                modifier = Modifier.padding(start = 8.dp, top = 0.dp, bottom = 0.dp),
                style = MaterialTheme.typography.labelMedium.copy(color = colorResource(R.color.color_747474)))
        }
        Text(text = cityName,
            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
            color = colorResource(R.color.color_1D1D1D),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )

    }
}

/**
 * Layover icon framed by text dashes on both sides, all centered vertically in one row.
 */
@Composable
fun LayOverCityIconWithTextView() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = " --", color = colorResource(id = R.color.dark_greyish), fontSize = 16.sp)
        ImageViewWithCircularBackground(
            Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 1.dp),
            R.color.black,
            R.drawable.ic_layover_white,
            Color.White
        )
        Text(text = "-- ", color = colorResource(id = R.color.dark_greyish), fontSize = 16.sp)

    }
}

/**
 * Vertical stack of dashed line, orange layover icon and dashed line, with the layover text to the
 * right of the icon.
 */
@Composable
fun LayOverCityInfoView(modifier: Modifier, connectingRoutesData: ConnectingRoutesData){
    ConstraintLayout (modifier = modifier
        .wrapContentWidth()
        .wrapContentHeight()) {
        // Four references: the two dashed lines, the icon and the text.
        val (divider1, divider2, layoverCityIconRef, layoverHoursRef) = createRefs()
        // Dashes of 8px with 16px gaps; the array repeats the same pair, so the pattern stays
        // even.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 16f, 8f, 16f), 0f)
        val color = colorResource(id = R.color.color_B0B0B0)
        // Unconstrained, so it sits at this layout's top start. The line runs the full padded
        // height, 72dp minus 20dp of vertical padding, so 52dp.
        Canvas(modifier = Modifier
            .width(1.dp)
            .height(72.dp)
            .padding(10.dp)
            .constrainAs(divider1) {}) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                pathEffect = pathEffect,
                strokeWidth = 5f
            )
        }
        // Centered horizontally under the first dashed line, so icon and lines share one axis.
        Image(
            painterResource(R.drawable.ic_layover_white), null,
            modifier = Modifier
                .size(18.dp)
                .constrainAs(layoverCityIconRef) {
                    top.linkTo(divider1.bottom)
                    start.linkTo(divider1.start)
                    end.linkTo(divider1.end)
                },
            colorFilter = ColorFilter.tint(colorResource(id = R.color.color_FF9F1C))
        )

        // Vertically centered on the icon and padded 24dp to its right.
        Text(
            modifier = Modifier
                .constrainAs(layoverHoursRef) {
                    start.linkTo(layoverCityIconRef.end)
                    centerVerticallyTo(layoverCityIconRef)
                }
                .padding(start = 24.dp, end = 16.dp),
            text = stringResource(
                id = R.string.layover_city_info,
                connectingRoutesData.layoverHours,
                connectingRoutesData.layoverTerminalName,
                connectingRoutesData.layoverCityName
            ),
            style = MaterialTheme.typography.labelLarge.copy(
                color = colorResource(id = R.color.color_FF9F1C),
                fontWeight = FontWeight.SemiBold
            ),
        )
        // The second dashed line hangs from the icon's bottom with the same centering, continuing
        // the axis down to the second marker.
        Canvas(modifier = Modifier
            .width(1.dp)
            .height(72.dp)
            .padding(10.dp)
            .constrainAs(divider2) {
                top.linkTo(layoverCityIconRef.bottom)
                start.linkTo(layoverCityIconRef.start)
                end.linkTo(layoverCityIconRef.end)
            }) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                pathEffect = pathEffect,
                strokeWidth = 5f
            )
        }

    }
}

@Composable
@Preview
fun BPDPLayOverInfoComponentPreview(){
    BPDPLayOverInfoComponent("1hr", "Lime")
}

/**
 * Full-width 36dp banner that states the layover duration and city, with the same icon on a black
 * circle.
 */
@Composable
fun BPDPLayOverInfoComponent(layoverHours: String, layoverCityName: String) {
    // Padding comes before background and border, so both are drawn inside the 16dp margin.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp, 16.dp)
        .height(36.dp)
        .background(colorResource(R.color.voucher_background_color))
        .border(1.dp, colorResource(R.color.color_FF9F1C), RoundedCornerShape(8.dp))) {
        Row (modifier= Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically){
            Spacer(modifier = Modifier.width(8.dp))
            ImageViewWithCircularBackground(
                Modifier.padding(4.dp, 8.dp),
                R.color.black,
                R.drawable.ic_layover_white,
                Color.White
            )
            // Hours and city fill the layover_city placeholders in that order.
            Text(
                text = stringResource(id = R.string.layover_city, layoverHours, layoverCityName),
                style = MaterialTheme.typography.labelLarge.copy(color= colorResource(id = R.color.color_1D1D1D)),
                modifier = Modifier.padding(4.dp, 8.dp))
        }
    }

}

/**
 * Sheet of the connecting route: operator, bus type and rating (on bgColor), the legs, and a
 * button that closes the sheet and selects the bus. (Layout written for this version.)
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConnectingRoutesBottomSheetSheetContent(
    bgColor: Color,
    bottomSheetState: ModalBottomSheetState,
    connectingRoutesData: ConnectingRoutesData,
    onSelectSeatsClicked: () -> Unit,
    scope: CoroutineScope
) {
    // Header row on top, then the timeline, then the full-width button.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets operator and bus type take all space the rating badge leaves.
            Column(Modifier.weight(1f)) {
                Text(text = connectingRoutesData.travelsName, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(text = connectingRoutesData.busType, color = colorResource(id = R.color.color_747474), fontSize = 12.sp)
            }
            // Shows the first element of ratingsCount, the same value used to choose bgColor.
            Text(
                text = connectingRoutesData.ratingsCount.first,
                color = Color.White,
                modifier = Modifier
                    .background(bgColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        // Its leading spacer lands in this Column, between the header row and the timeline.
        ConnectingRoutesInfo(connectingRoutesData)
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                scope.launch { bottomSheetState.hide() }
                onSelectSeatsClicked()
            }
        ) {
            Text(text = stringResource(id = R.string.text_select_seat))
        }
    }
}

/** The sheet opens over the dialog's own content, which shows nothing. */
@Composable
fun ConnectingRoutesBottomSheetBody() {
    Box(Modifier.fillMaxWidth())
}
