/*
 * Renders a boarding pass screen with Jetpack Compose: a full-size, transparent Scaffold whose top
 * app bar action calls onBackPressed, and whose content calls BoardingPassDetailContent with the
 * scaffold padding and a screen-level selected-tab index, then invokes what that call returns.
 * PassengersTabsLayout takes such an index as a MutableIntState. It highlights the matching
 * TabItem, scrolls it into view and reports clicks by index. GateAndTerminalNumber shows the gate,
 * trip and departure values as labelled columns, skipping any that are null or empty. RTicketCard
 * draws one passenger's name, seat and QR code image inside a ticket-shaped card.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import `in`.redbus.android.R
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.RTicketBaseCard
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.velrenia.BoardingPassDetails
import com.lorralin.core.entities.velrenia.BoardingPassPassengerDetails

/**
 * The opt-in is needed because LocalOverscrollConfiguration, used below to switch off overscroll,
 * is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoardingPassDetailComponent(
    details: BoardingPassDetails?,
    onBackPressed: () -> Unit
) {
    // The index starts at 0, the first passenger, and is remembered only across recompositions.
    // The same state object is passed down so that reading and writing it happen in one place.
    val selectedTabIndexState = remember { mutableIntStateOf(0) }

    // The scaffold, app bar background and title colours are transparent or always-white, so the
    // screen relies on whatever is drawn behind it for contrast.
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(RColor.TRANSPARENT.color),
        topBar = {
            RTopAppBar(dataProperties = RTopAppBarDataProperties(
                title = stringResource(R.string.boarding_pass_title)
            ),
                designProperties = RTopAppBarDesignProperties(isDividerEnabled = false),
                actions = {},
                colors = RTopAppBarDefaults.topAppBarColors(
                    backgroundColor = RColor.TRANSPARENT,
                    titleContentColor = RColor.ALWAYSWHITE,
                    navigationIconContentColor = RColor.ALWAYSWHITE),
                actionProvider = {
                    onBackPressed.invoke()
                }
            )
        },
        content = { padding ->
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // Providing null for the overscroll configuration removes the overscroll stretch
                // or glow effect from scrollables inside. The trailing () runs the composable that
                // BoardingPassDetailContent returns, after padding and state have been bound.
                BoardingPassDetailContent(
                    details = details,
                    values = padding,
                    state = selectedTabIndexState
                )()
            }
        }
    )
}

@Composable
fun GateAndTerminalNumber(
    details: BoardingPassDetails?
) {
    // SpaceBetween places the first emitted column at the start and the last at the end. Columns
    // that emit nothing take no slot, so with two values they sit at the two edges. Bottom
    // alignment lines the columns up by their lower edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // apply runs only when details and the field are both non-null. An empty string still gets
        // here, and GateAndTerminalNumberRowView then emits nothing for it.
        details?.gateNumber?.apply {
            GateAndTerminalNumberRowView(stringResource(R.string.boarding_pass_gate), this)
        }
        details?.tripNumber?.apply {
            GateAndTerminalNumberRowView(stringResource(R.string.boarding_pass_trip), this)
        }
        details?.departureTime?.apply {
            GateAndTerminalNumberRowView(stringResource(R.string.boarding_pass_departure), this)
        }
    }
}

@Composable
fun GateAndTerminalNumberRowView(title: String, value: String) {
    // A label is never shown without its value. An empty value produces no layout at all.
    if (value.isNotEmpty()) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            RText(
                text = title,
                color = RColor.ALWAYSGREY.color,
                style = MaterialTheme.localTypography.subhead_r,
                textAlign = TextAlign.Center
            )
            RText(
                text = value,
                color = RColor.ALWAYSWHITE.color,
                style = MaterialTheme.localTypography.title2_m,
                textAlign = TextAlign.Center
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PassengersTabsLayout(
    selectedItemPos: MutableIntState,
    passengerList: List<BoardingPassPassengerDetails>,
    onTabItemClicked: (Int) -> Unit
) {
    // The list state is remembered here, so the scroll position survives recomposition while the
    // selected index changes.
    val listState : LazyListState = rememberLazyListState()

    // Keep the selected tab scrolled into view
    LaunchedEffect(key1 = selectedItemPos.value){
        // The effect is keyed on the index, so it runs on first composition with 0 and again on
        // each change, cancelling any scroll still animating. For example, selecting index 3
        // scrolls until item 3 is the first visible tab, or as close as the list end allows.
        listState.animateScrollToItem(selectedItemPos.value)
    }

    // The divider is declared before the LazyRow, so the row draws over it. The selected tab's 3dp
    // indicator therefore covers the 1dp grey line at the bottom.
    Box( modifier = Modifier.background(RColor.FULLWHITE.color)){
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color)
                .align(Alignment.BottomCenter)
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = listState
        ) {
            // A click only reports its index. The highlight moves only if the caller writes that
            // index into selectedItemPos. A null passenger name gives an empty label.
            itemsIndexed(passengerList) { index, passenger ->
                TabItem(
                    label = passenger.passengerName ?: "",
                    selected = selectedItemPos.value == index,
                    onClick = { onTabItemClicked(index) }
                )
            }
        }
    }
}

@Composable
fun RTicketCard(passengerDetails: BoardingPassPassengerDetails) {

    // padding16 and the literal 16.dp below are the same value and are used interchangeably for
    // corner radii and padding.
    val padding16 = 16.dp
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The header uses the card background colour with top corners rounded to match the card's
        // 16dp radius, and the details slot is left empty.
        RTicketBaseCard(
            cornerRadius = 16.dp,
            ticketHeader = {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = padding16, topEnd = 16.dp))
                        .background(RColor.BACKGROUND2.color)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Column(
                        modifier = Modifier
                            .background(RColor.BACKGROUND2.color)
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = padding16, end = padding16, top = 24.dp, bottom = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        RText(
                            text = passengerDetails.passengerName?:"",
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.title2_b
                        )
                        RText(
                            text = stringResource(
                                R.string.boarding_pass_seat_number,
                                passengerDetails.seatNo.toString()
                            ),
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.body_r
                        )
                    }
                }
            },
            ticketDetails = {},
            ticketFooter = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = padding16))
                        .wrapContentHeight()
                        .background(RColor.COMPONENT.color)
                        .padding(top = padding16, bottom = 32.dp)
                        .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = padding16)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 12dp padding inside the 1dp rounded border leaves a margin around the QR
                    // image, so the box measures 184 + 24 dp plus the border.
                    Column(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = RColor.DIVIDER.color,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The image is fixed at 184 by 184 dp, and FillBounds stretches the loaded
                        // image to exactly that square whatever its aspect ratio.
                        RImageView(
                            imageModel = RContent(
                                RContentType.IMAGE_URL, passengerDetails.qrCodeUrl
                            ),
                            modifier = Modifier
                                .width(184.dp)
                                .height(184.dp),
                            scale = ContentScale.FillBounds
                        )
                    }
                }
            }
        )
    }
}

@Composable
internal fun TabDividerView(modifier: Modifier = Modifier) {
    // A 3dp bar with only the top corners rounded, so its flat bottom edge sits flush on the tab
    // strip's lower edge.
    Spacer(
        modifier = modifier
            .height(3.dp)
            .background(RColor.PRIMARY.color,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
    )
}

@Composable
internal fun TabItem(label: String, selected: Boolean, onClick: () -> Unit) {
    // A selected tab differs in both colour, primary instead of primary text, and weight, bold
    // instead of medium.
    val textColor = if (selected) RColor.PRIMARY.color else RColor.PRIMARYTEXT.color
    val typography = if (selected) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m

    // clickable comes before padding, so the padded area also responds to taps. IntrinsicSize.Max
    // sizes the box to the label's widest intrinsic width plus 32dp of horizontal padding. For
    // example, an 80dp label gives a 112dp tab.
    Box(
        modifier = Modifier
            .height(48.dp)
            .clickable { onClick() }
            .width(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
    ) {
        RText(
            text = label,
            style = typography,
            modifier = Modifier.align(Alignment.Center),
            color = textColor
        )

        if (selected) {
            // fillMaxWidth here fills the box's content area inside the padding, so the indicator
            // spans the label width rather than the whole tab.
            TabDividerView(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth())
        }
    }
}
