/*
 * Draws a boarding-pass detail screen. A full-width background image is chosen from the departure
 * time, and a column over it shows gate and terminal details, passenger tabs when there are
 * several passengers, one ticket card and a closing message. The selected passenger index lives in
 * the caller's MutableIntState. The tab row writes it and the ticket card reads it, so a tab click
 * recomposes the card for that passenger.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.velrenia.BoardingPassDetails
import com.lorralin.core.entities.velrenia.BoardingPassPassengerDetails
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3

/**
 * Used as a composable lambda; values pads the foreground column below the status bar, and state
 * must hold an index within the passenger list.
 */
class BoardingPassDetailContent(
    private val details: BoardingPassDetails?,
    private val values: PaddingValues,
    private val state: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            Modifier
                .fillMaxWidth()
                .background(color = RColor.BACKGROUND2.getColor())
        ) {
            // background Image
            RImageView(
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = VelreNiaUtilsV3.getDrawableForTime(details?.departureTime),
                    placeHolderDrawable = R.drawable.generic_boarding_pass_image,
                    errorDrawable = R.drawable.generic_boarding_pass_image
                ),
                modifier = Modifier.fillMaxWidth(),
                scale = ContentScale.FillBounds
            )

            //foreground content
            Column(
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(values),
                verticalArrangement = Arrangement.Top
            ) {

                // Gate, Terminal and Number details
                GateAndTerminalNumber(details)
                // A null details, a null passenger list or an empty one leaves the Column block
                // here, so only the gate and terminal section is shown, with no card and no
                // closing text.
                val passengerDetails: List<BoardingPassPassengerDetails> =
                    details?.passengerList?.takeIf { it.isNotEmpty() } ?: return@Column
                // With one passenger no tabs are drawn, and state is expected to stay at 0 so the
                // card below shows that passenger.
                if (passengerDetails.size > 1) {
                    // Writing the clicked index into state triggers recomposition, which redraws
                    // both the tabs and the card.
                    PassengersTabsLayout(state, passengerDetails) {
                        state.intValue = it
                    }

                }
                // Indexes the list directly with state, so for example a stored 2 with only two
                // passengers would throw.
                RTicketCard(
                    passengerDetails[state.intValue]
                )
                // Takes any leftover column height so the message sits at the bottom of the
                // available space.
                Spacer(Modifier.weight(1f))
                RText(
                    text = stringResource(R.string.boarding_pass_enjoy_your_travel),
                    modifier = Modifier.fillMaxWidth(),
                    color = RColor.TERTIARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.body_b,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
            }

        }
    }

}
