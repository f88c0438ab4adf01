/*
 * Shows a boarding pass card as a list item by hosting Compose content inside a plain CardView.
 * create builds the CardView with a single ComposeView child, init sets that view's disposal
 * strategy once, and bind sets its content from the current item state. The content dispatches a
 * card-displayed analytics action when a status is present, then picks one of four card layouts
 * from the status string: pending, success, failed or unavailable. Only the success card passes on
 * taps, which go out as a boarding pass click action carrying the item state.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.R
import `in`.redbus.android.base.theme.montserratFontFamily
import `in`.redbus.android.busBooking.velrenia.ui.bpassdetail.BPStackCard

/**
 * All rendering happens in bind; the view holds no fields of its own and reads everything from the
 * bound state.
 */
class VelreNiaBoardingPassDetailsItemModel private constructor(view: View)
    : BaseItemModel<VelreNiaItemState
    .VelreNiaBoardingPassDetailsItemState>(view) {

    init {
        // The cast relies on the first child being the ComposeView that create adds; any other
        // first child throws ClassCastException.
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        // Disposing only when the view tree's lifecycle is destroyed keeps the composition alive
        // while a RecyclerView detaches and reattaches the row, instead of rebuilding it on each
        // attach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind() {
        // Same lookup as init; setContent replaces whatever an earlier bind composed, so each bind
        // renders from the state current at that call.
        val composeView = getRootViewGroup().getChildAt(0) as ComposeView
        composeView.setContent {
            // Runs when this content enters composition and again when the bound state changes,
            // not on each recomposition. It dispatches only when a status is present.
            LaunchedEffect(state) {
                state
                    .boardingPassDetailsStatus?.let {
                        // The action carries the raw status string, the same value that picks the
                        // card below, so the event matches the card shown.
                        VelreNiaAction.VelreNiaBoardingPassAction
                            .VelreNiaBoardingPassCardDisplayedAnalyticsAction(
                                status = it
                            ).also { action ->
                            dispatchAction(
                                action
                            )
                        }
                    }
            }
            // Both color arguments are FULLWHITE and both flags false; the failed, pending and
            // unavailable cards set their text and surface colors from RColor themselves.
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                // These locals go to parameters with other names: the status goes in as title, the
                // terminal ticket number as subtitle, the email id as format and the passenger
                // count as selected.
                val boardingPass = state.boardingPassDetailsResponse
                val boardingPassStatus = state.boardingPassDetailsStatus
                val phoneNumber = state.terminalTicketNumber
                val emailAddress = state.emailId
                // A null passengerDetails gives the string "null", not "0"; 3 passengers give "3".
                // BoardingPassSuccess treats any text that is not a number as a stacked card.
                val numberOfPassengers = state.passengerDetails?.size.toString()
                VelreNiaBoardingPassDetailsCard(
                    boardingPassDetails = boardingPass,
                    title = boardingPassStatus,
                    subtitle = phoneNumber,
                    format = emailAddress,
                    selected = numberOfPassengers,
                    // The card hands back the item state on a tap; it goes out as the boarding pass click.
                    onAction = { dispatchAction(VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassClickAction(it)) },
                    itemState = state
                )
            }
        }
    }


    // Nothing to release here; the composition is disposed by the strategy set in init.
    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaBoardingPassDetailsItemModel {
            // RecyclerView.LayoutParams matches what a RecyclerView parent expects; WRAP_CONTENT
            // both ways lets the Compose content size the row.
            val layoutParamsModified = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val cardView = CardView(parent.context)
            cardView.layoutParams = layoutParamsModified
            // generateViewId returns an id that does not clash with resource-generated ids.
            cardView.id = View.generateViewId()
            // Zero elevation and radius leave the CardView a flat container; the failed, pending
            // and unavailable cards draw their own 20dp rounded border.
            cardView.cardElevation = 0f
            cardView.radius = 0f
            // The ComposeView must stay child 0, because init and bind both find it by that index.
            cardView.addView(ComposeView(parent.context))
            return VelreNiaBoardingPassDetailsItemModel(view = cardView)
        }
    }
}

/**
 * Failed card: a header row with icon, title and a not-generated notice, then an alert band
 * pointing to the counter. Both nullable inputs only add lines: a fare adds a refund line, and a
 * message adds the terminal ticket label and value.
 */
@Composable
fun BoardingPassFailed(boardingPassDetails: BoardingPassDetailsResponse?, boardingPassFailedMessage: String?) {
    // Modifier order matters: padding first acts as an outer margin, clip before background keeps
    // the fill inside the 20dp corners, and the border uses the same shape to trace that edge.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(20.dp))
            .background(RColor.COMPONENT.getColor())
            .border(1.dp, RColor.DIVIDER.getColor(), shape = RoundedCornerShape(20.dp))
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bb_boarding_pass
                    )
                )
                Column(
                    modifier = Modifier
                            .wrapContentHeight()
                            .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.boarding_pass_title),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily
                    )
                    Text(
                        text = stringResource(R.string.boarding_pass_not_generated),
                        color = RColor.DESTRUCTIVE.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserratFontFamily
                    )
                    // The refund argument is the currency symbol, a space and the fare's string
                    // form; a fare of 450 gives the symbol followed by " 450", formatted into the
                    // refund string.
                    boardingPassDetails?.fare?.let {
                        Text(
                            text = stringResource(
                                R.string.boarding_pass_terminal_refund,
                                "${CurrencyUtils.getCurrencySymbol()} $it"
                            ),
                            color = RColor.SECONDARYTEXT.getColor(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = montserratFontFamily
                        )
                    }
                }
            }
            // Background comes before padding, so the alert color fills the band edge to edge,
            // including its 16dp inset.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(RColor.ALERTSURFACE.getColor())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.boarding_pass_counter),
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratFontFamily
                )
                Text(
                    text = stringResource(R.string.boarding_pass_show_terminal_tkt),
                    color = RColor.SECONDARYTEXT.getColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = montserratFontFamily,
                    lineHeight = 16.sp
                )
                // This spacer sits outside the null check, so the band keeps a 16dp gap at its end
                // even with no message; the unavailable card adds its spacer only with a message.
                Spacer(modifier = Modifier.height(16.dp))
                // The message here is the terminal ticket number passed in as subtitle; its label
                // and value appear together or not at all.
                boardingPassFailedMessage?.let {
                    Text(
                        text = stringResource(R.string.boarding_pass_terminal_tkt),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montserratFontFamily
                    )
                    Text(
                        text = it,
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily
                    )
                }
            }
        }
    }
}

@Composable
internal fun VelreNiaBoardingPassDetailsCard(
    boardingPassDetails: BoardingPassDetailsResponse?,
    title: String?,
    subtitle: String?,
    format: String?,
    selected: String?,
    onAction: (VelreNiaItemState.VelreNiaBoardingPassDetailsItemState) -> Unit,
    itemState: VelreNiaItemState.VelreNiaBoardingPassDetailsItemState
) {
    // The boarding pass status picks the card; unknown or missing status shows the unavailable card
    when (title) {
        "PENDING" -> {
            // Pending shows format, which bind fills with the email id.
            BoardingPassPending(format)
        }
        "SUCCESS" -> {
            // itemState is captured so the success card's no-argument click becomes
            // onAction(itemState).
            BoardingPassSuccess(boardingPassDetails, selected) { onAction(itemState) }
        }
        "FAILED" -> {
            // The matches are exact and case-sensitive, so "failed" in lower case falls through to
            // the unavailable card; this card shows subtitle, the terminal ticket number, as its
            // message.
            BoardingPassFailed(boardingPassDetails = boardingPassDetails, boardingPassFailedMessage = subtitle)
        }
        else -> {
            // Unavailable also receives subtitle, so a ticket number still shows for unknown or
            // missing statuses.
            BoardingPassUnavailable(subtitle)
        }
    }
}

/**
 * Joins a 12sp normal-weight header, a space and a 14sp title in the given weight; "Seat" and "12"
 * give "Seat 12" with only "12" in the larger font. The space is appended inside the first span,
 * so it takes the header's style.
 */
@Composable
internal fun buildAnnotateString(
    passHeader: String,
    ticketTitle: String,
    font: FontWeight = FontWeight.Medium
): AnnotatedString {
    return buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(passHeader)
                append(" ")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = font
                )
            ) {
                append(ticketTitle)
            }
        }
}

/**
 * Pending card: a header with the QR-code timing notice, then an alert band that holds one line
 * only when subtitle is non-null; with null the band is an empty 16dp-padded strip.
 */
@Composable
fun BoardingPassPending(subtitle: String?) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(20.dp))
            .background(RColor.COMPONENT.getColor())
            .border(1.dp, RColor.DIVIDER.getColor(), shape = RoundedCornerShape(20.dp))
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bb_boarding_pass
                    )
                )
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.boarding_pass_title),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily
                    )
                    Text(
                        text = stringResource(R.string.boarding_pass_twohrs_qr_code),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserratFontFamily,
                        lineHeight = 16.sp
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(RColor.ALERTSURFACE.getColor())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                subtitle?.let {
                    // The subtitle, the email id when called from VelreNiaBoardingPassDetailsCard,
                    // is the format argument of the once-generated string.
                    Text(
                        text = stringResource(R.string.boarding_pass_once_generated, it),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserratFontFamily,
                        lineHeight = 16.sp
                    )
                }

            }
        }
    }
}

/**
 * Wraps the pass strip in BPStackCard. showStack is false only when selectedPassenger parses to
 * exactly 1: "3" or "0" give true, and "null" or any other non-number fails toIntOrNull and falls
 * back to true.
 */
@Composable
fun BoardingPassSuccess(boardingPassDetails: BoardingPassDetailsResponse?, selectedPassenger: String?, onClick: () -> Unit) {
    BPStackCard(modifier = Modifier
        .wrapContentSize()
        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
        showStack = selectedPassenger?.toIntOrNull()?.let {
            it != 1
        } ?: true) {
        // The stack card's content is the pass strip (BoardingPassSuccessLambda); BoardingPassSuccessContent redraws this function.
        BoardingPassSuccessLambda(selectedPassenger, onClick, boardingPassDetails)()
    }
}

/**
 * Same layout as the failed card but with the unavailable notice and no fare line; the counter
 * guidance always shows, and the terminal ticket block only with a message.
 */
@Composable
fun BoardingPassUnavailable(boardingPassUnavailableMessage: String?) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(20.dp))
            .background(RColor.COMPONENT.getColor())
            .border(1.dp, RColor.DIVIDER.getColor(), shape = RoundedCornerShape(20.dp))
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.bb_boarding_pass
                    )
                )
                Column(
                    modifier = Modifier
                            .wrapContentHeight()
                            .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.boarding_pass_title),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily
                    )
                    Text(
                        text = stringResource(R.string.boarding_pass_unavailable),
                        color = RColor.SECONDARYTEXT.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserratFontFamily,
                        lineHeight = 16.sp
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(RColor.ALERTSURFACE.getColor())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.boarding_pass_counter),
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratFontFamily
                )
                Text(
                    text = stringResource(R.string.boarding_pass_show_terminal_tkt),
                    color = RColor.SECONDARYTEXT.getColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = montserratFontFamily,
                    lineHeight = 16.sp
                )
                boardingPassUnavailableMessage?.let {
                    // This spacer sits inside the check, so with no message the band ends right
                    // after the guidance text.
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.boarding_pass_terminal_tkt),
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montserratFontFamily
                    )
                    Text(
                        text = it,
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily
                    )
                }
            }
        }
    }
}
