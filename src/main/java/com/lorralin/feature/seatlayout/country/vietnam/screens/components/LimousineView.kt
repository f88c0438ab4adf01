/*
 * Renders a limousine seat picker: one card per seat type, drawn from a map. Each card shows the
 * type's name, how many seats are left, a small coloured seat diagram, the price per seat and an
 * add counter. A discounts row and a centred refund note follow the cards. Counter events from
 * RCounter in RLimousineView go up through its callbacks to LimousineView, which keeps a running
 * total of selected seats across all cards and turns each change into dispatched actions. In each
 * card, the increment or decrement callback runs before the change callback, so every addition
 * action carries a total that is already updated.
 */
package com.lorralin.feature.seatlayout.country.vietnam.screens.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.srp.types.isGreyView
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineColors
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineSeatLayoutData
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineViewItem
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions

/**
 * Emits nothing at all when hashmapData is null or empty, so the discounts row and refund note
 * appear only alongside at least one card.
 */
@Composable
fun LimousineView(data: LimousineSeatLayoutData, dispatch: (Action) -> Unit) {
    data.hashmapData?.let {
        if (it.isNotEmpty()) {
            // The context is captured here because the snackbar text is built inside plain
            // callback lambdas, where stringResource cannot be called.
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .background(RColor.BACKGROUND.getColor())
                    .padding(12.dp), verticalArrangement = Arrangement.Top
            ) {
                // Remembered without a key, so the total is seeded from data.totalSelectedCount
                // only once. A later data object with a different count does not reset it while
                // this Column stays in composition.
                var totalSelectedSeats by remember {
                    mutableIntStateOf(data.totalSelectedCount)
                }
                // Cards appear in the map's iteration order. Each card takes its counter value and
                // maximum from its own entry, while all cards share the one running total.
                it.forEach { entry ->
                    RLimousineView(
                        data = entry.value,
                        onCounterChanged = { newValue, seatAmount, seatId, seatName ->
                            dispatch(
                                SeatLayoutViewActions.LimousineSeatAdditionAction(
                                    amount = seatAmount,
                                    seatName = seatName,
                                    seatCount = newValue,
                                    seatID = seatId,
                                    maxSeatCount = entry.value.maxSeatCount,
                                    totalCount = totalSelectedSeats
                                )
                            )
                            dispatch(SeatLayoutAnalyticsActions.LimousineSeatSelection(seatName))
                            if (newValue == entry.value.maxSeatCount) {
                                // Runs after the addition and analytics actions. For example, with
                                // a maximum of 3, a step from 2 to 3 dispatches the addition
                                // action, then the analytics event, then this snackbar naming the
                                // seat type.
                                dispatch(
                                    SeatLayoutActions.ShowSnackBarAction(
                                        context.getString(
                                            R.string.limousine_toast,
                                            entry.value.seatName
                                        )
                                    )
                                )
                            }
                        },
                        counterValue = entry.value.counterValue,
                        maxSeatCount = entry.value.maxSeatCount,
                        onCounterIncrement = { totalSelectedSeats++ },
                        onCounterDecremented = { totalSelectedSeats-- },
                        onMaxSeatsReached = {
                            dispatch(
                                SeatLayoutActions.ShowSnackBarAction(
                                    context.getString(R.string.limousine_toast, entry.value.seatName)
                                )
                            )
                        }
                    )
                    // The spacer follows every card, including the last, so the discounts row is
                    // always 12dp below the cards.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Shows the offer icon and the discounts text side by side. Each has 8dp of end
                // padding.
                AnimatedVisibility(
                    visible = true,
                    enter = slideInHorizontally(),
                    exit = slideOutHorizontally() + fadeOut()
                ) {
                    Row {
                        RImageView(
                            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_offer_tag),
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        RText(
                            text = stringResource(R.string.limousine_discounts),
                            modifier = Modifier.padding(end = 8.dp),
                            style = MaterialTheme.localTypography.footnote_m,
                        )
                    }
                }
                // The refund note is centred and inset 16dp on both sides, below the discounts
                // row.
                RText(
                    text = stringResource(R.string.seat_offered_refund_text),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.localTypography.footnote_r,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws a 44dp-wide seat diagram from three stacked bars coloured front, middle and back. The
 * total height is 16 + 4 + 26 + 4 + 16 = 66dp.
 */
@Composable
fun RLimousineSeatView(limousineColors: LimousineColors) {
    Column(modifier = Modifier.width(44.dp), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.height(16.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.limbousine_steering),
                modifier = Modifier.padding(end = 4.dp)
            )
            // Fills the 16dp row's height and whatever width is left after the steering icon and
            // its 4dp end padding.
            Box(
                modifier = Modifier
                    .background(
                        limousineColors.frontColor.getColor(),
                        MaterialTheme.localShapes.shape_4dp
                    )
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
            )
        }
        // Padding is applied before background, so the 4dp gaps above and below the 26dp bar stay
        // uncoloured and separate the three bars.
        Box(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp)
                .background(
                    limousineColors.middleColor.getColor(),
                    MaterialTheme.localShapes.shape_4dp
                )
                .height(26.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
        Box(
            modifier = Modifier
                .background(
                    limousineColors.backColor.getColor(),
                    MaterialTheme.localShapes.shape_4dp
                )
                .height(16.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Draws one card for one seat type. It reports counter steps through the increment or decrement
 * callback first and then through onCounterChanged, with this item's amount, ID and name. Reaching
 * the counter's maximum is reported only through onMaxSeatsReached.
 */
@Composable
fun RLimousineView(
    data: LimousineViewItem,
    onCounterChanged: (newValue: Int, seatAmount: Float, seatID: Int, seatName: String) -> Unit,
    counterValue: Int,
    maxSeatCount: Int,
    onCounterIncrement: (newValue: Int) -> Unit,
    onCounterDecremented: (newValue: Int) -> Unit,
    onMaxSeatsReached: () -> Unit
) {

    // When no seats of this type are available, the whole card is drawn grey and the counter below
    // is omitted.
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.getColor(), MaterialTheme.localShapes.shape_20dp)
            .fillMaxWidth()
            .isGreyView(data.seatAvailableCount == 0),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ), verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RText(
                    text = data.seatName,
                    style = MaterialTheme.localTypography.body_b,
                    color = RColor.PRIMARYTEXT.getColor()
                )

                // The remaining count subtracts data.counterValue, not the counterValue parameter.
                // For example, 5 available with 2 chosen shows "3" followed by the seats-left
                // text.
                RText(
                    (data.seatAvailableCount - data.counterValue).toString() + " " + stringResource(R.string.seats_left),
                    style = MaterialTheme.localTypography.subhead_r,
                    color = RColor.PRIMARYTEXT.getColor()
                )
            }
        }

        RBaseDivider()

        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RLimousineSeatView(data.limousineColors)

                Column(
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    RText(
                        text = data.price,
                        style = MaterialTheme.localTypography.subhead_b,
                        color = RColor.PRIMARYTEXT.getColor()
                    )

                    RText(
                        stringResource(R.string.limousine_per_seat),
                        style = MaterialTheme.localTypography.footnote_r,
                        color = RColor.SECONDARYTEXT.getColor()
                    )
                }
            }

            // The counter is only offered while seats of this type are still available
            if (data.seatAvailableCount > 0) {
                // The label is resolved here, in composable scope, because the counter callback
                // below cannot call stringResource.
                val addLabel = stringResource(R.string.add)
                // Keyed on every callback and on data, so the handler is rebuilt whenever any of
                // them changes and never calls an outdated callback or sends an outdated seat's
                // amount, ID or name.
                val onAction: (RCounterActions) -> Unit =
                    remember(onCounterDecremented, onCounterChanged, data, onCounterIncrement, onMaxSeatsReached) {
                        {
                            // The increment and decrement branches both pass the counter's new
                            // value first to their own callback and then to onCounterChanged. The
                            // caller's own callbacks ignore that value and just step the shared
                            // total by one.
                            when (it) {
                                is RCounterActions.OnCounterDecremented -> {
                                    onCounterDecremented(it.counter)
                                    onCounterChanged(it.counter, data.seatAmount, data.seatID, data.seatName)
                                }

                                is RCounterActions.OnCounterIncremented -> {
                                    onCounterIncrement(it.counter)
                                    onCounterChanged(it.counter, data.seatAmount, data.seatID, data.seatName)
                                }

                                is RCounterActions.OnMaxCountReached -> {
                                    // No change is reported for this event, so no addition action
                                    // is dispatched. Only the max-seats callback runs.
                                    onMaxSeatsReached()
                                }
                                else -> {}
                            }
                        }
                    }
                // The counter starts at the passed counterValue and stays between 1 and
                // maxSeatCount.
                RCounter(
                    text = addLabel,
                    maxCount = maxSeatCount,
                    minCount = 1,
                    startCount = counterValue,
                    onCountChanged = onAction
                )
            }
        }
    }
}
