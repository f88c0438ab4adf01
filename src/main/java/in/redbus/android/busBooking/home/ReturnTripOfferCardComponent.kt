/*
 * Renders a home-screen return-trip offer: a headed section around a bordered, clickable card that
 * shows the discount, route, operator, a live countdown to an end time and the valid date range.
 * ReturnTripOfferComponent adds two heading texts and passes its offer arguments on to
 * ReturnTripOfferCardComponent. The card keeps a remembered string state that a CountDownTimer
 * from startTimer rewrites with the days, hours and minutes left, and the card's text reads that
 * state, so it recomposes on each tick. The timer is cancelled when the card leaves composition,
 * and route names are shortened by truncateStringWithEllipsis before display.
 */
package `in`.redbus.android.busBooking.home

import android.os.CountDownTimer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.App
import `in`.redbus.android.R

/**
 * The modifier applies only to the outer Column, which adds 24dp top and 16dp side padding.
 * endTimeMillis is an epoch time in milliseconds compared with System.currentTimeMillis in the
 * card, so the default 0 lies in the past and leaves no time to count down.
 */
@Composable
fun ReturnTripOfferComponent(
    modifier: Modifier = Modifier,
    source: String,
    destination: String,
    operatorName: String,
    discount: String,
    startDate: String,
    endDate: String,
    onClick: () -> Unit = {},
    endTimeMillis:Long=0L
) {
    Column(
        modifier = modifier
            .padding(top = 24.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title and subtitle come only from string resources, and none of the offer arguments
        // change them.
        Text(
            text = stringResource(R.string.return_offer),
            style = MaterialTheme.typography.labelMedium.copy(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Bold
            ),
        )
        Text(
            text = stringResource(R.string.unlocked_rtr_text),
            style = MaterialTheme.typography.labelMedium.copy(
                color = RColor.SECONDARYTEXT.getColor(),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // Every offer argument is forwarded unchanged, but modifier is not, so callers can style
        // the section and not the card itself.
        ReturnTripOfferCardComponent(
            source = source,
            destination = destination,
            operatorName = operatorName,
            discount = discount,
            startDate = startDate,
            endDate = endDate,
            onClick = onClick,
            endTimeMillis = endTimeMillis
        )
    }
}

/**
 * The whole card surface handles onClick, and that includes the "book" label, which has no click
 * handler of its own.
 */
@Composable
fun ReturnTripOfferCardComponent(
    source: String,
    destination: String,
    operatorName: String,
    discount: String,
    startDate: String,
    endDate: String,
    onClick: () -> Unit = {},
    endTimeMillis: Long=0
) {
    // Resolved here because colorResource is composable and cannot be called inside the Canvas
    // draw lambda below.
    val dividerColor = colorResource(R.color.color_D1D1D1)
    // Holds the formatted countdown text. It starts empty, so the "book within" line shows only
    // its prefix until the first tick, and remember keeps it across recompositions.
    val state = remember { mutableStateOf("") }
    // Set by the LaunchedEffect and read by the DisposableEffect, so that disposal can cancel the
    // timer that is running.
    var timer: CountDownTimer? = null
    // Keyed on Unit, so it runs once when the card enters composition. The remaining time is
    // worked out once here: an end time 90,061,000 ms after now gives a timer of that length, and
    // a past end time gives zero or a negative duration.
    LaunchedEffect(Unit) {
        val millisUntilFinished = endTimeMillis - System.currentTimeMillis()
        timer = startTimer(state, millisUntilFinished)
    }
    // Also keyed on Unit. onDispose cancels the timer so that it stops writing to state after the
    // card leaves composition.
    DisposableEffect(Unit) {
        timer?.start()
        onDispose {
            timer?.cancel()
        }
    }
    // The order of modifiers matters. Both shadows are drawn first, then the border and the white
    // background share the 12dp rounded shape, and clickable comes before padding, so the touch
    // area and ripple also cover the 16dp inset.
    Column(
        modifier = Modifier
            .shadow(
                5.dp,
                ambientColor = colorResource(R.color.black_bg_transparent),
                spotColor = colorResource(R.color.black_bg_transparent)
            )
            .shadow(
                1.5.dp,
                ambientColor = colorResource(R.color.color_0A000000),
                spotColor = colorResource(R.color.color_0A000000)
            )
            .border(1.dp, colorResource(R.color.color_D1D1D1), RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(
                onClick = onClick,
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Top Section - Discount Offer
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(color = RColor.SUCCESSSURFACE.getColor())
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_return_trip_reddeal),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
            )
            // Builds the offer sentence from separate string resources and bolds the discount
            // (formatted into discount_off_text), the return-trip phrase and the operator. Spacing
            // between the pieces comes from the resources, except for the space added before
            // operatorName.
            val minimumBodyText = buildAnnotatedString {
                append(stringResource(R.string.minimum_text))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.discount_off_text, discount))
                }
                append(stringResource(R.string.on_text))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.return_trip_text))
                }
                append(stringResource(R.string.with_text))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(" $operatorName")
                }
            }
            Text(
                text = minimumBodyText,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        // Main Content Section
        Text(
            text = truncateStringWithEllipsis(source, 15) + " → " + truncateStringWithEllipsis(destination, 15),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.labelMedium.copy(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            ),
        )

        // The operator is shown in full, unlike the source and destination above, which are each
        // cut to 15 characters.
        Text(
            text = operatorName,
            style = MaterialTheme.typography.labelMedium.copy(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            ),
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)
        )

        // A 1dp-tall canvas that holds a hairline divider drawn across its full width along its
        // top edge.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        ) {
            drawLine(
                color = dividerColor,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
            )
        }

        // SpaceBetween pushes the countdown to the left edge and the "book" label to the right
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            val timerBodyText = buildAnnotatedString {
                append(stringResource(R.string.book_within_text))
                withStyle(
                    style = SpanStyle(
                        color = colorResource(
                            R.color.color_BD5500
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // Reading state.value here subscribes this text to the timer, so each write
                    // from onTick or onFinish recomposes it.
                    append(state.value)
                }
            }
            Text(
                text = timerBodyText,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = stringResource(R.string.book_text),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = RColor.LINK.getColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Date Section
        val dateBodyText = buildAnnotatedString {
            append(stringResource(R.string.applicable_for_text))
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                // startDate and endDate are put into the resource exactly as given, and nothing
                // here parses or reformats them.
                append(stringResource(R.string.start_to_end_text, startDate, endDate))
            }
        }
        Text(
            text = dateBodyText,
            style = MaterialTheme.typography.labelMedium.copy(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

// Creates and starts a timer that writes the remaining days, hours and minutes into the state every minute
private fun startTimer(state: MutableState<String>, millis: Long): CountDownTimer {
    // The interval is 60,000 ms, so the shown value changes at most once a minute, and any
    // remainder under a minute shows as 0 minutes.
    val countDownTimer = object : CountDownTimer(millis, 1 * 60 * 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into whole units by subtracting each larger unit in turn.
            // For example, 90,061,000 ms gives 1 day (86,400,000 ms), the 3,661,000 ms left give 1
            // hour, and the 61,000 ms left give 1 minute, with the last second dropped.
            val days =
                (millisUntilFinished / (1000 * 60 * 60 * 24))
            // days is a Long, so these products are worked out in Long arithmetic and cannot
            // overflow Int.
            val hours =
                ((millisUntilFinished - days * 1000 * 60 * 60 * 24) / (1000 * 60 * 60))
            val minutes =
                ((millisUntilFinished - (days * 1000 * 60 * 60 * 24 + hours * 1000 * 60 * 60)) / (1000 * 60))
            // Uses App.getContext() rather than stringResource because onTick runs outside
            // composition. The resource is formatted with three Int arguments in the order days,
            // hours, minutes.
            state.value =App.getContext().getString(R.string.text_timer_value_d_h_m,days.toInt(),hours.toInt(),minutes.toInt())
        }

        // Clearing the state leaves only the "book within" prefix once time runs out.
        override fun onFinish() {
            state.value = ""
        }
    }
    // The timer is started here before it is returned, so the caller gets a timer that is already
    // running.
    countDownTimer.start()
    return countDownTimer
}

/**
 * Keeps the result at most maxLength characters long. "Bangalore Central" (17 characters) with a
 * limit of 15 becomes "Bangalore Ce..." (15 characters). Text of maxLength or fewer characters
 * comes back unchanged.
 */
fun truncateStringWithEllipsis(text: String, maxLength: Int): String {
    // When text is longer than maxLength and maxLength is below 3, take receives a negative count
    // and throws IllegalArgumentException.
    return if (text.length > maxLength) {
        "${text.take(maxLength - 3)}..." // Take (maxLength - 3) to include space for "..."
    } else {
        text
    }
}
