/*
 * Draws a boarding pass card: a header row with a pass icon, a title and an optional passenger
 * count, above a shaded row with gate and trip numbers, a QR image and a right arrow. The class
 * captures the count, the click handler and the response, and its composable invoke reads them
 * each time it runs, so an instance can be called like a content lambda. Only the arrow icon calls
 * onClick. A null count, response or response field drops only the line that would show it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import `in`.redbus.android.R
import `in`.redbus.android.base.theme.montserratFontFamily

/**
 * The three references are fixed at construction, so showing a different count or response needs a
 * new instance.
 */
internal class BoardingPassSuccessLambda(
    private val passengerCount: String?,
    private val onClick: () -> Unit,
    private val response: BoardingPassDetailsResponse?,
) {
    /**
     * Must be called from a composable context; each call emits the whole card from the captured
     * values.
     */
    @Composable
    operator fun invoke() {
        // The transparent background lets the parent's surface show through, and
        // animateContentSize animates changes in the content's measured size.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .background(RColor.TRANSPARENT.getColor())
                .animateContentSize(),
            contentAlignment = Alignment.TopStart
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
                        ),
                    )

                    // The 12.dp start padding separates this text column from the pass icon.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(start = 12.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.boarding_pass_title),
                            color = RColor.PRIMARYTEXT.getColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserratFontFamily
                        )

                        // Skipped when passengerCount is null; otherwise the string must parse as
                        // a decimal integer, because toInt throws on anything else.
                        passengerCount?.let {
                            // The parsed count is passed twice, as the quantity that picks the
                            // plural form and as the format argument, so "3" selects the form for
                            // 3 and fills in 3.
                            Text(
                                text = pluralStringResource(
                                    R.plurals.boarding_pass_noOfPax_plural,
                                    passengerCount.toInt(),
                                    passengerCount.toInt()
                                ),
                                color = RColor.SECONDARYTEXT.getColor(),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = montserratFontFamily,
                                lineHeight = 16.sp
                            )
                        }
                    }
                }

                // Fills the width so the weighted spacer below can push the QR image and the arrow
                // to the right edge; the padding comes after the background, so it sits inside the
                // shaded area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(RColor.INFOSURFACE.getColor())
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Drawn only when both response and gateNumber are non-null; the label
                        // comes from a string resource and the value from the response.
                        response?.gateNumber?.let {
                            // Unlike the trip line, this line passes FontWeight.Bold into
                            // buildAnnotateString and also uses a bold text weight.
                            Text(
                                text = buildAnnotateString(
                                    passHeader = stringResource(id = R.string.boarding_pass_gate_number),
                                    ticketTitle = it,
                                    font = FontWeight.Bold
                                ),
                                color = RColor.PRIMARYTEXT.getColor(),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = montserratFontFamily
                            )
                        }
                        // Independent of the gate line, so either, both or neither may show; with
                        // neither, the column is empty and only the image and the arrow remain.
                        response?.vendorTripId?.let {
                            Text(
                                text = buildAnnotateString(
                                    passHeader = stringResource(id = R.string.boarding_pass_trip_number),
                                    ticketTitle = it
                                ),
                                color = RColor.PRIMARYTEXT.getColor(),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = montserratFontFamily
                            )
                        }
                    }

                    // Takes all the width left after the column, image, gap and icon are measured,
                    // which places those last three at the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.bb_qr_code
                        ),
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // This icon is the card's only tap target; the QR image and the text do not
                    // react to clicks.
                    RIcon(
                        painter = painterResource(id = R.drawable.rubi_ic_arrow_right),
                        contentDescription = "",
                        modifier = Modifier.clickable(onClick = { onClick() })
                    )
                }
            }
        }
    }
}
