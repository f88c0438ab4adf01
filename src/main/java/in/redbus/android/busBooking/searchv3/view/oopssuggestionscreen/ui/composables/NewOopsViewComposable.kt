/*
 * Renders a screen of alternate journey dates for bus, rail and ferry, and starts a new search
 * when one is tapped. OopsSuggestionScreen takes the three lists out of the response and passes
 * them to OopsDateSuggestionList. That list picks a header, shows a Train/Bus tab bar only when
 * both bus and rail data exist, and draws a single grid. GridViewComponent works out which row
 * holds the current journey date and lays the items out three per row through the generic
 * GridView. A tap goes to redirectToFunnelSrp, which writes the chosen date into the
 * BookingDataStore singleton for buses, or passes it to the LoadSearchResult callback for rail and
 * ferry, and sends analytics tagged with routeDetails.
 */
package `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.LoadSearchResult
import `in`.redbus.android.busDetailV2.component.montserratFontFamily
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.DateUtils
import `in`.redbus.networkmodule.srp.data.AlternateDOJs
import `in`.redbus.networkmodule.srp.data.OopsDateSuggestionPoko

/**
 * Top-level property with a getter, so it is computed on every access and reflects the current
 * cities. It gives "source_destination" from the stored city names, or "NA" when there is no
 * source city.
 */
val routeDetails: String get() = BookingDataStore.getInstance()?.getSourceCity()?.run {
    "${name}_${BookingDataStore.getInstance().getDestCity().name}"
} ?: run {
    "NA"
}

/**
 * Draws an icon followed by a bold title and a smaller subtitle, all taken from resource ids. The
 * icon keeps its own colours because its tint is Unspecified. Padding is applied before
 * background, so the white fill covers only the area inside the padding.
 */
@Composable
fun GenericHeaderComponent(icon: Int, title: Int, subtitle: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 12.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 16.dp
            )
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified,
        )
        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(title),
                color = colorResource(id = R.color.charcoalGrey),
                fontSize = 16.sp,
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            Text(
                text = stringResource(subtitle),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Lays list out in rows of columns items. rows is the ceiling of size / columns; for example 7
 * items in 3 columns gives 2 + 1 = 3 rows. columns must be positive, and an empty list draws only
 * the padded Column. child gets each item, its flat index in list and a weight modifier.
 */
@Composable
fun <T> GridView(
    columns: Int = 1,
    list: ArrayList<T>,
    child: @Composable ((T, Int, Modifier) -> Unit)
) {
    // Integer ceiling: one extra row whenever there is a remainder.
    val rows = list.size / columns + if (list.size % columns > 0) 1 else 0
    val lastRow = list.size % columns
    // Width fraction for the last row, computed as lastRow / 3. With 7 items in 3 columns, lastRow
    // = 1 and weight ≈ 0.33, so the single item takes a third of the width instead of stretching
    // across it. A full last row gets 1.0.
    val weight = if (lastRow == 0) 1.0f else (lastRow * 1.0f) / 3

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        for (rowIndex in 0 until rows) {
            // The last row only takes the width its items need
            val mod = if (rowIndex == rows - 1) {
                // A narrower fillMaxWidth keeps a partial last row the same item width as full
                // rows, because the items inside share the row equally through their weights.
                Modifier.fillMaxWidth(weight)
            } else {
                Modifier.fillMaxWidth(1.0f)
            }
            Row(
                modifier = mod,
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                for (colIndex in 0 until columns) {
                    // Row-major flat index: row 1, column 2 in 3 columns is 1 * 3 + 2 = 5.
                    val index = rowIndex * columns + colIndex
                    // Skips the empty cells of a partial last row, so child is never called with
                    // an index past the end.
                    if (index < list.size) {
                        // Every item gets weight 1, so the items in a row split its width equally.
                        child(list[index], index, Modifier.weight(1.0f))
                    }
                }
            }
        }
    }
}

/**
 * Shows suggestionData in a three-column grid and marks the row holding the first suggestion that
 * falls on the stored journey date and has a non-zero cnt. That row index goes in shownDateRow,
 * which stays -1 if no item matches. A tap on any item is passed to redirectToFunnelSrp with this
 * list and businessUnit.
 */
@Composable
fun GridViewComponent(
    suggestionData: ArrayList<AlternateDOJs>,
    callback: LoadSearchResult?,
    businessUnit: BusinessUnit,
) {
    val columns = 3
    var row = 0
    var shownDateRow = -1
    // Moves row forward at each multiple of columns, matching GridView's layout. Example: a match
    // at index 4 in 3 columns gives row 1 (indices 3, 4 and 5).
    loop@ for (index in suggestionData.indices) {
        if (index != 0 && index % columns == 0) {
            row++
        }
        // Writes isSameDay onto the item itself by comparing its parsed doj with the stored
        // journey date. Only items up to the first match are updated, because the loop stops
        // there.
        suggestionData[index].isSameDay = DateUtils.isSameDay(
            BookingDataStore.getInstance().dateOfJourneyData.calendar,
            DateOfJourneyData.parseDate(suggestionData[index].doj).calendar)
        if (suggestionData[index].isSameDay && (suggestionData[index].cnt != 0)) {
            shownDateRow = row
            break@loop
        }
    }
    // Counts rows again inside the child lambda. This works because GridView calls child once per
    // item in increasing index order during a single composition.
    var row1 = 0
    GridView(
        columns,
        suggestionData as ArrayList<AlternateDOJs>
    ) { item, index, mod ->
        if (index != 0 && index % columns == 0) {
            row1++
        }
        // The fifth argument is true for every item in the row found above. The lambda gets a
        // position back from the item and sends it on with the full list.
        OopsDateSuggestionItem(
            mod,
            item,
            index,
            businessUnit,
            row1 == shownDateRow,
            { pos ->
                redirectToFunnelSrp(
                    pos,
                    businessUnit,
                    suggestionData,
                    callback
                )
            }
        )
    }
}

/**
 * Picks the header text in priority order. Both train and bus give the combined message; then bus
 * only; then train only. Ferry counts only when bus and train are both null or empty. If nothing
 * has data, the text is empty.
 */
@Composable
fun HeaderTitleComponent(bus: ArrayList<AlternateDOJs>?, train: ArrayList<AlternateDOJs>?, ferry: ArrayList<AlternateDOJs>?) {
    val title = when {
        !train.isNullOrEmpty() &&  !bus.isNullOrEmpty()-> stringResource(id = R.string.travel_options_msg)
        !bus.isNullOrEmpty() -> stringResource(id = R.string.buses_available_txt)
        !train.isNullOrEmpty() -> stringResource(id = R.string.trains_option_only_available)
        !ferry.isNullOrEmpty() -> stringResource(id = R.string.ferries_available_txt)
        else -> ""
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 5.dp,
                top = 20.dp,
                end = 5.dp,
                bottom = 10.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = Color.Unspecified,
            fontSize = 16.sp,
            fontFamily = montserratFontFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The rail icon follows the title only in the train-only case.
        if(!train.isNullOrEmpty() && bus.isNullOrEmpty()){
            Icon(
                painter = painterResource(id = R.drawable.ic_red_rails_icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 5.dp),
                tint = Color.Unspecified)
        }
    }
}

/**
 * Draws a centred image followed by a small rails message. OopsDateSuggestionList adds it below
 * the grid whenever the Train tab is selected.
 */
@Composable
fun OopsDateSuggestionFooterItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        Image(
            painter = painterResource(id = R.drawable.irctc_icon),
            contentDescription = "")
        Text(
            text = stringResource(id = R.string.rails_bottom_msg),
            color = colorResource(id = R.color.black_3e),
            fontSize = 12.sp,
            fontFamily = montserratFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Holds the selected tab and decides what to draw. The tab starts on Train whenever train has
 * data, otherwise on Bus. Because remember has no key, the tab chosen by the user survives
 * recomposition even if the lists passed in change.
 */
@Composable
fun OopsDateSuggestionList(bus: ArrayList<AlternateDOJs>?, train: ArrayList<AlternateDOJs>?, ferry: ArrayList<AlternateDOJs>?, callback: LoadSearchResult?) {
    val defaultTab = if(train.isNullOrEmpty()) Tab.Bus else Tab.Train
    var selectedTab by remember { mutableStateOf(defaultTab) }
    // Bold family for the selected tab label and regular for the other.
    val fontsFamily = FontFamily(
        Font(R.font.montserrat_bold_font)
    )
    val fontsFamily1 = FontFamily(
        Font(R.font.montserrat_regular_font)
    )
    Column(
        modifier = Modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
        HeaderTitleComponent(bus, train, ferry)
        // The tab bar is shown only when bus and train both have data. In every other case
        // selectedTab keeps its default.
        if(!bus.isNullOrEmpty() && !train.isNullOrEmpty()){
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 5.dp,
                    top = 5.dp,
                    end = 5.dp
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically){
                Column(
                    modifier = Modifier.weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .clickable {
                                // The check skips a repeat tap on the current tab, so neither the
                                // state change nor the analytics event fires again.
                                if (selectedTab != Tab.Train) {
                                    selectedTab = Tab.Train
                                    RBAnalyticsEventDispatcher.getInstance()
                                        .busScreenEvents.oopsAlternateDojsTabSwitchEvent(
                                            "Bus to Rail",
                                            routeDetails
                                        )
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){

                        Text(
                            text = stringResource(id = R.string.train),
                            color = if (selectedTab == Tab.Train) colorResource(id = R.color.brand_color) else colorResource(id = R.color.black_3e),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontFamily = if (selectedTab == Tab.Train) fontsFamily else fontsFamily1),
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_red_rails_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(
                                start = 4.dp
                            ),
                            tint = if (selectedTab == Tab.Train) colorResource(id = R.color.brand_color) else colorResource(id = R.color.black_3e)
                        )
                    }
                    if(selectedTab == Tab.Train) {
                        Divider(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .height(2.dp)
                                .width(88.dp)
                                .background(
                                    colorResource(id = R.color.brand_color),
                                    RoundedCornerShape(
                                        topStart = 8.dp,
                                        topEnd = 8.dp
                                    )
                                ),
                            color = colorResource(id = R.color.brand_color)
                        )
                    }
                }
                Column(
                    modifier = Modifier.weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .clickable {
                                // Same guard as the Train tab, with the opposite direction label
                                // for analytics.
                                if (selectedTab != Tab.Bus) {
                                    selectedTab = Tab.Bus
                                    RBAnalyticsEventDispatcher.getInstance()
                                        .busScreenEvents.oopsAlternateDojsTabSwitchEvent(
                                            "Rail to Bus",
                                            routeDetails
                                        )
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){
                        Text(
                            text = stringResource(id = R.string.gcard_buses),
                            color = if (selectedTab == Tab.Bus) colorResource(id = R.color.brand_color) else colorResource(id = R.color.black_3e),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontFamily = if (selectedTab == Tab.Bus) fontsFamily else fontsFamily1),
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_oops_redbus_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(
                                start = 4.dp,
                            ),
                            tint = if (selectedTab == Tab.Bus) colorResource(id = R.color.brand_color) else colorResource(
                                id = R.color.black_3e
                            )
                        )
                    }
                    if(selectedTab == Tab.Bus){
                        Divider(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .height(2.dp)
                                .width(88.dp)
                                .background(
                                    colorResource(id = R.color.brand_color),
                                    RoundedCornerShape(
                                        topStart = 8.dp,
                                        topEnd = 8.dp
                                    )
                                ),
                            color = colorResource(id = R.color.brand_color)
                        )
                    }
                }
            }
            // Thin grey line across the tab bar, drawn only when the tab bar itself is shown.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .padding(
                        start = 18.dp,
                        end = 18.dp
                    ),
                color = colorResource(id = R.color.color_E9E9E9),
            )
        }
        when {
            // Ferry data takes the grid over both tabs. Bus shows only when its tab is selected
            // and it has data. Otherwise train is drawn even if it is empty, in which case
            // GridView draws no items. When all three are null, no grid is drawn.
            !ferry.isNullOrEmpty() -> GridViewComponent(ferry, callback, BusinessUnit.FERRY)
            selectedTab == Tab.Bus && !bus.isNullOrEmpty() -> GridViewComponent(bus, callback, BusinessUnit.BUS)
            else -> if (train != null) {
                GridViewComponent(train, callback, BusinessUnit.RAILS)
            }
        }
        // Depends only on selectedTab, so it also appears in the train-only case, where the Train
        // tab is the default.
        if(selectedTab == Tab.Train) {
            OopsDateSuggestionFooterItem()
        }
    }
}

/**
 * Shows the suggestion list full screen inside a LazyColumn holding one item, and sends a
 * displayed analytics event. A null bus, rails or ferry wrapper gives a null list, which the
 * composables below handle the same way as an empty one.
 */
@Composable
fun OopsSuggestionScreen(
    responseData: OopsDateSuggestionPoko,
    callback: LoadSearchResult?,
    businessUnit: BusinessUnit,
    isSrpInvalidInventory: Boolean
) {
    val bus = responseData.bus?.alternateDOJsList
    val rails = responseData.rails?.alternateDOJsList
    val ferry = responseData.ferry?.alternateDOJsList
    Surface(modifier = Modifier.fillMaxSize(), color = colorResource(id = R.color.white)) {
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    OopsDateSuggestionList(bus, rails, ferry, callback)
                }
            }
        )
    }

    // This runs in a LaunchedEffect, so it is sent once per response shown, not on every
    // recomposition. Ferry-only or empty data sends no displayed event.
    LaunchedEffect(responseData) {
    // Cases are checked in order: bus and rail, then bus only, then rail only.
    if (!bus.isNullOrEmpty() && !rails.isNullOrEmpty()) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
            .oopsAlternateDojsDisplayedEvent("Bus_Rail", routeDetails)
    } else if (!bus.isNullOrEmpty() && rails.isNullOrEmpty()) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
            .oopsAlternateDojsDisplayedEvent("Bus", routeDetails)
    } else if (bus.isNullOrEmpty() && !rails.isNullOrEmpty()) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
            .oopsAlternateDojsDisplayedEvent("Rail", routeDetails)
    }
    }
}

@Composable
private fun OopsSuggestionScreenPreview() {
}

/**
 * Acts on a tapped suggestion at pos according to businessUnit. pos must be a valid index into
 * suggestionsData, or the list lookup throws. Business units other than the three shown do
 * nothing.
 */
fun redirectToFunnelSrp(
    pos: Int,
    businessUnit: BusinessUnit,
    suggestionsData: ArrayList<AlternateDOJs>?,
    callback: LoadSearchResult?
) {
    when (businessUnit) {
        BusinessUnit.BUS -> {
            suggestionsData?.let {
                // For buses the chosen date goes into the shared BookingDataStore before the
                // callback runs, and the callback gets only the unit name. A null callback still
                // leaves the stored date changed.
                BookingDataStore.getInstance().dateOfJourneyData =
                    DateOfJourneyData.parseDate(it[pos].doj)
                callback?.refreshSRPForOopsCase("BUS")
            }
            // Sent whenever the bus branch runs, even when suggestionsData or callback is null and
            // no search is started.
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .oopsAlternateDojClickedEvent("Bus", routeDetails)
        }
        BusinessUnit.RAILS -> {
            // Rail dates are passed straight to the callback with every hyphen removed;
            // BookingDataStore is not changed.
            suggestionsData?.get(pos)?.doj?.let { doj ->
                callback?.refreshSRPForOopsCase("RAILS", doj.replace("-", ""))
            }
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .oopsAlternateDojClickedEvent("Rails", routeDetails)
        }
        BusinessUnit.FERRY -> {
            // Ferry dates are passed unchanged, and this branch sends no click event.
            suggestionsData?.get(pos)?.doj?.let { doj ->
                callback?.refreshSRPForOopsCase("FERRY", doj)
            }
        }
        else -> {}
    }
}
