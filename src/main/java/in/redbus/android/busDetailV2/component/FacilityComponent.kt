/*
 * Renders a bus's facilities section: a bold title, then the facility entries laid out two per
 * row, with any entries beyond initialDisplayCount kept in an animated, collapsible area behind a
 * view all / view less toggle. FacilityComponent splits the key indices of facilityList into an
 * always-visible range and a hidden range and passes each range to addFacilityTuple.
 * addFacilityTuple groups the keys into pairs and emits one FacilityTupleComponent row per pair,
 * and each row places up to two FacilityContentComponent cells on either side of a centre
 * guideline. Icon URLs are facilityBaseUrl plus the key plus ".png", and an empty base URL gives
 * text-only cells.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import kotlin.collections.ArrayList

@Composable
fun FacilityComponent(facilityData: BusDetailViewModel.UiState.Facility) {
    // Held with remember, not rememberSaveable, so the section starts collapsed again whenever it
    // re-enters composition or the activity is recreated.
    var isExpanded by remember { mutableStateOf(false) }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white), RectangleShape)
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 18.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RectangleShape)
        ) {
            Text(
                text = stringResource(id = R.string.text_facility),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 22.sp,
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(20.dp))
            val limit = facilityData.facilityList.keys.size
            val keys = facilityData.facilityList.keys
            // The visible range ends at the smaller of the key count and initialDisplayCount; with
            // 7 keys and initialDisplayCount 4, indices 0 to 3 show here and 4 to 6 go to the
            // hidden section.
            addFacilityTuple(0, if(limit> facilityData.initialDisplayCount) facilityData.initialDisplayCount else limit, keys, facilityData)
            // When the key count is equal to or below initialDisplayCount, neither the hidden
            // section nor the toggle is composed.
            if(limit > facilityData.initialDisplayCount) {
                AnimatedVisibility(isExpanded) {
                    Column(
                        modifier = Modifier
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(20.dp).fillMaxWidth()
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(colorResource(R.color.grouped_bg_color))
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(20.dp)
                        )
                        // Pairing in addFacilityTuple follows absolute index parity, so an odd
                        // initialDisplayCount, say 3, shows index 2 alone on the last visible row
                        // and index 3 alone on the first hidden row.
                        addFacilityTuple(
                            facilityData.initialDisplayCount,
                            limit,
                            keys,
                            facilityData
                        )
                    }
                }
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
                // The collapsed label is formatted with limit, the total number of facilities, not
                // just the number that are hidden.
                Text(
                    text = if(isExpanded)stringResource(id = R.string.text_view_less) else stringResource(id = R.string.text_view_all_count, limit),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clickable(
                            onClick = {
                                isExpanded = !isExpanded
                                if (isExpanded) {
                                    // isExpanded has already been flipped above, so "more" is sent
                                    // on expanding and "less" on collapsing.
                                    RBAnalyticsEventDispatcher
                                        .getInstance()
                                        .busDetailGaEvents
                                        .sendViewAllAmenitiesClicked("more")
                                } else {
                                    RBAnalyticsEventDispatcher
                                        .getInstance()
                                        .busDetailGaEvents
                                        .sendViewAllAmenitiesClicked("less")
                                }
                            }
                        )
                        .padding(top = 10.dp, bottom = 10.dp),
                    color = colorResource(R.color.color_1D1D1D),
                    fontSize = 14.sp,
                    fontFamily = montserratFontFamily,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}

/**
 * Draws one row from one or two (key, label) pairs: the first in the left half, the optional
 * second in the right half. The list must hold at least one pair, or listFacility[0] throws.
 */
@Composable
fun FacilityTupleComponent(listFacility: List<Pair<String, String>>, url: String) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (firstText, secondText) = createRefs()
        // Guideline at 50% of the row's width; each cell keeps 16dp from it, leaving a 32dp gap
        // between the two halves.
        val centerDivider = createGuidelineFromStart(0.5f)

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .constrainAs(firstText) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // fillToConstraints stretches the cell from the parent's start to the
                    // guideline margin, so a long label wraps inside its half instead of spilling
                    // over.
                    width = Dimension.fillToConstraints
                    end.linkTo(centerDivider, 16.dp)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            FacilityContentComponent(
                text = listFacility[0].second,
                imageUrl = if (url.isNotEmpty())
                    StringBuilder().append(url).append(listFacility[0].first).append(".png")
                        .toString()
                else
                    ""
            )
        }
        // With a single pair the right half stays empty and secondText is never constrained.
        if (listFacility.size > 1) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 5.dp, bottom = 5.dp)
                    .constrainAs(secondText) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(centerDivider, 16.dp)
                        width = Dimension.fillToConstraints
                        end.linkTo(parent.end)
                    }
            ) {

                FacilityContentComponent(
                    text = listFacility[1].second,
                    imageUrl = if (url.isNotEmpty())
                        StringBuilder().append(url).append(listFacility[1].first).append(".png")
                            .toString()
                    else
                        ""
                )
            }
        }
    }
}

/**
 * Emits an optional 24dp icon and a 12dp spacer, then the label, directly into the caller's Row so
 * they line up horizontally. Coil loads the icon asynchronously and shows ic_bus both while
 * loading and on failure.
 */
@Composable
private fun FacilityContentComponent(text: String, imageUrl: String) {
    if (imageUrl.isNotEmpty()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .width(24.dp),
            placeholder = painterResource(id = R.drawable.ic_bus),
            error = painterResource(id = R.drawable.ic_bus),
            contentScale = ContentScale.Crop
        )
        Spacer(
            modifier = Modifier
                .width(12.dp)
                .fillMaxHeight()
        )
    }
    Text(
        text = text,
        color = colorResource(R.color.color_1D1D1D),
        fontSize = 14.sp,
        fontFamily = montserratFontFamily,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Emits rows for key indices start (inclusive) to finish (exclusive), in the set's iteration
 * order. A row is emitted whenever i is odd, or at the last index if a single key is left over;
 * start 0 and finish 5 give rows (0,1), (2,3) and (4). elementAt walks the set, so each lookup
 * costs time in proportion to the index.
 */
@Composable
private fun addFacilityTuple(
    start: Int,
    finish: Int,
    keys: Set<String>,
    data: BusDetailViewModel.UiState.Facility
) {
    val tempList: ArrayList<Pair<String, String>> = arrayListOf()
    for (i in start until finish) {
        val key = keys.elementAt(i)
        // A key that maps to null is shown with "-" as its label.
        val value = data.facilityList[key] ?: "-"
        tempList.add(Pair(key, value))
        if ((i + 1) % 2 == 0) {
            FacilityTupleComponent(tempList, data.facilityBaseUrl)
            // Emptied so the next row begins a fresh pair.
            tempList.clear()
        } else {
            // Only reached for an even index, which is the last one when the range holds an odd
            // number of keys, so that key is not dropped.
            if (i == finish - 1) {
                FacilityTupleComponent(tempList, data.facilityBaseUrl)
                tempList.clear()
            }
        }
    }
}
