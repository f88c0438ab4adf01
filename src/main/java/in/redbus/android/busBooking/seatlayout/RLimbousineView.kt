/*
 * Renders a limousine seat-group picker with Compose inside a ComposeView. setLimousineContent
 * builds one card per fare entry. Each card draws a three-zone seat icon that highlights its
 * group's zone, shows the price and a seats-left count, and adds a counter. Counter values go up
 * to the caller through onSeatCountChanged, while increments and decrements move a totalCount
 * shared by every card. getMaxCount limits each counter by the group's available seats and by the
 * overall limit localCount, using state remembered inside setContent.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes
import com.lorralin.core.entities.seat.Farelist
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.SeatLayoutEvents
import `in`.redbus.android.busBooking.seatlayout.limousine.LimousineColors
import `in`.redbus.android.busBooking.seatlayout.limousine.LimousineUIData
import `in`.redbus.android.kotlinExtensionFunctions.isGreyView

/**
 * Draws a 44dp-wide seat icon. The top row is 16dp tall and holds the steering image and a front
 * block, then comes a 26dp middle block with 4dp above and below, then a 16dp back block. Each
 * block is coloured from the matching field of limousineColors.
 */
@Composable
fun RLimousineSeatView(limousineColors: LimousineColors) {
    Column(
        modifier = Modifier
            .width(44.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.height(16.dp), horizontalArrangement = Arrangement.Start
        ) {
            RImageView(
                RContent(RContentType.LOCAL_ID, R.drawable.limbousine_steering),
                modifier = Modifier
                    .padding(end = 4.dp),
            )
            // Takes the width left in the row after the steering image, and its height from the
            // row's 16dp height.
            Box(
                modifier = Modifier
                    .background(
                        color = limousineColors.frontColor.getColor(), shape = MaterialTheme.getLocalShapes().shape_4dp
                    )
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
            )

        }

        Box(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp)
                .background(
                    color = limousineColors.middleColor.getColor(), shape = MaterialTheme.getLocalShapes().shape_4dp
                )
                .height(26.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
        Box(
            modifier = Modifier
                .background(
                    color = limousineColors.backColor.getColor(), shape = MaterialTheme.getLocalShapes().shape_4dp
                )
                .height(16.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )

    }
}

/**
 * Builds one group card with a header (name and seats-left text), a divider, and a row holding the
 * icon, price, subtext and counter. selectedCounts[index] is this card's own selection, and
 * totalCount is shared with every other card.
 */
@Composable
fun RLimousineView(
    data: LimousineUIData,
    onCounterChanged: (Int) -> Unit,
    totalCount: MutableState<Int>,
    localCount: Int,
    selectedCounts: List<MutableState<Int>>,
    index: Int
) {
    Column(
        modifier = Modifier
            .background(
                color = RColor.COMPONENT.getColor(), shape = MaterialTheme.getLocalShapes().shape_20dp
            )
            .fillMaxWidth()
            .isGreyView(data.isDisabled),
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp
                ), verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                RText(
                    text = data.text, color = RColor.PRIMARYTEXT.getColor(), style = MaterialTheme.getLocalTypography().body_b
                )
                RText(
                    text = data.subText,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.getLocalTypography().subhead_r,
                )
            }
        }
        RBaseDivider()

        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RLimousineSeatView(
                    limousineColors = when (data.seatID) {
                        1 -> LimousineColors(
                            frontColor = RColor.SUCCESS
                        )

                        2 -> LimousineColors(
                            middleColor = RColor.SUCCESS
                        )

                        3 -> LimousineColors(
                            backColor = RColor.SUCCESS
                        )

                        else -> LimousineColors()
                    }
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.Top
                ) {
                    RText(
                        text = data.price,
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = MaterialTheme.getLocalTypography().subhead_b,
                    )
                    RText(
                        text = data.seatSubtext,
                        color = RColor.SECONDARYTEXT.getColor(),
                        style = MaterialTheme.getLocalTypography().footnote_r,
                    )
                }
            }

            // A disabled card has no counter, so it can never change totalCount or its own
            // selection. It is still greyed through isGreyView on the outer column.
            if (!data.isDisabled) {
                val counterText = data.counterText
                val selectedCount = selectedCounts[index]
                // The order in onCounterChanged is: notify the caller, send the tap event with the
                // group name, then store the value in selectedCount. The stored value is what
                // getMaxCount reads on the next recomposition. onIncrement and onDecrement adjust
                // only the shared totalCount.
                RCounter(text = counterText, onCounterChanged = {
                    onCounterChanged(it)
                    SeatLayoutEvents.sendLimousineTapEvent(data.text)
                    selectedCount.value = it
                }, onIncrement = {
                    totalCount.value++
                }, onDecrement = {
                    totalCount.value--
                }, maxCount = getMaxCount(data.maxSeatCount, selectedCount.value, totalCount, localCount))
            }
        }
    }
}

// Once the overall selection reaches the limit, the counter is capped at the current selection.
fun getMaxCount(counterCount: Int, selectedCount: Int, totalCount: MutableState<Int>, localCount: Int): Int {
    // This keeps the cap from ever falling below the current selection. For example, with
    // counterCount 3 and selectedCount 4, it returns 4. Once the overall total reaches localCount,
    // it also returns selectedCount. With counterCount 3, selectedCount 1, totalCount 2 and
    // localCount 4, the result is 3. If totalCount rises to 4, the result becomes 1, so that card
    // can't grow but keeps its seat.
    if (counterCount < selectedCount) return selectedCount
    if (totalCount.value >= localCount) return selectedCount
    return counterCount
}

/**
 * Fills the ComposeView with the picker. localCount is the overall seat limit applied across all
 * groups. onSeatCountChanged receives the group name, group ID, new count and amount. When
 * endSeatInfo is null, no cards are drawn and only the footer text appears.
 */
fun setLimousineContent(
    view: ComposeView, endSeatInfo: List<Farelist>? = null, localCount: Int, onSeatCountChanged: (String, Int?, Int?, Float?) -> Unit
) {
    view.setContent {
        RubiconTheme(darkTheme = false) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                Column(
                    modifier = Modifier
                        .background(RColor.BACKGROUND.getColor())
                        .padding(12.dp), verticalArrangement = Arrangement.Top
                ) {
                    // Running total of seats across every group, changed only by counter
                    // increments and decrements.
                    val totalCount = remember { mutableIntStateOf(0) }
                    // One selection state per fare entry, in the same order that forEachIndexed
                    // walks. This lets index point each card at its own slot.
                    val lastSeats = endSeatInfo?.map { remember { mutableIntStateOf(0) } }
                    endSeatInfo?.forEachIndexed { index, it ->
                        val seatCount = remember { mutableIntStateOf(0) }

                        val text = it.seatGroup
                        // Seats left is the available count minus this group's selection. For
                        // example, with seatAvCount 5 and seatCount 2, the text is "3 " followed
                        // by the seats-left string.
                        val subText = it.seatAvCount.minus(seatCount.intValue).toString() + " " + stringResource(id = R.string.seats_left)
                        // Formats the amount as a fare and combines it with the app's currency
                        // symbol. The result is used as the price text.
                        val subText2 = CurrencyUtils.getCountryFareFormat(
                            CurrencyUtils.getFormattedFare(
                                it.amount.toDouble(), false
                            ), App.getAppCurrencyUnicode()
                        )
                        // Passed on as the counter's counterCount in getMaxCount, so no group can
                        // pick more seats than it has available.
                        val maxCount = it.seatAvCount
                        val counterText = stringResource(id = R.string.limousine_per_seat)
                        val addText = stringResource(id = R.string.add)
                        // A group with zero available seats is shown greyed with no counter.
                        val isDisabled = it.seatAvCount == 0
                        val seatID = it.seatGroupId
                        // Packs the header text, seats-left text, price, cap, seat ID, counter and
                        // add labels, and disabled flag into one value for RLimousineView.
                        val data = LimousineUIData(text, subText, subText2, maxCount, seatID, counterText, addText, isDisabled)

                        // Inside this loop endSeatInfo is non-null, so lastSeats is also non-null
                        // and the card is always drawn. The callback keeps seatCount in step for
                        // the seats-left text and then reports the change to the caller.
                        if (lastSeats != null) RLimousineView(data = data, onCounterChanged = { count ->
                            seatCount.intValue = count
                            onSeatCountChanged(it.seatGroup, it.seatGroupId, count, it.amount)
                            if (count == it.seatAvCount) {
                                // Shown when the selection reaches every available seat in the
                                // group, with the group name inserted into the message.
                                Toast.makeText(App.getContext(), App.getContext().getString(R.string.limousine_toast, it.seatGroup), Toast.LENGTH_SHORT).show()
                            }
                        }, totalCount = totalCount, selectedCounts = lastSeats, index = index, localCount = localCount)
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // Centred footnote below all the cards, whose string comes from
                    // getDescriptionString(false).
                    RText(
                        text = stringResource(
                            id = getDescriptionString(false)
                        ), modifier = Modifier.padding(top = 16.dp), style = MaterialTheme.getLocalTypography().footnote_r, textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
