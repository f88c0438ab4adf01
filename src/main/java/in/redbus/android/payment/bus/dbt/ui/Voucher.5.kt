package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils

/**
 * Built once per file rather than per recomposition, and shared by every Text here.
 */
private val montserratBold = FontFamily(Font(R.font.montserrat_bold_font))
private val montserrat = FontFamily(Font(R.font.montserrat_regular_font))

@Composable
fun Voucher(orderDetails: OrderDetails) {

    // Assumes at least one trip and shows only the first; an empty trips list throws
    // IndexOutOfBoundsException.
    val busDetails = orderDetails.trips[0]
    // Starts collapsed. remember keeps the flag across recompositions, but it resets to false when
    // this composable leaves the composition.
    var visibleState = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(RColor.FULLWHITE.color)
                .padding(vertical = 16.dp)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Each Text has weight 1f, so the route and the date split the row width equally,
                // and maxLines = 1 cuts off overflow.
                Text(
                    text = busDetails.sourcecity + "-" + busDetails.destinationcity,
                    modifier = Modifier
                        .weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserratBold
                    )
                )
                // Reformats dateofjourney from the SDF_YYYY_MM_DD_T_HH_MM layout into
                // SDF_DD_MMM_YYYY_FORMAT.
                Text(
                    text = DateUtils.formatDate(
                        busDetails.dateofjourney,
                        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        DateUtils.SDF_DD_MMM_YYYY_FORMAT
                    ),
                    modifier = Modifier
                        .weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 12.dp, end = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When bustype is null or empty, only travelsname is shown, so there is no
                // trailing ", ".
                val text = if(busDetails.bustype.isNullOrEmpty()) {
                    busDetails.travelsname
                } else {
                    busDetails.travelsname + ", " + busDetails.bustype
                }
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    )
                )
                // Both branches toggle the same flag and differ only in label, so one tap shows
                // details and the next hides them.
                if (isVisible(visibleState)) {
                    Text(
                        text = stringResource(id = R.string.hide_details), modifier = Modifier.clickable {
                            setVisible(visibleState, !isVisible(visibleState))

                        }, color = RColor.LINK.color,
                        textAlign = TextAlign.End,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = montserratBold
                        )
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.view_details), modifier = Modifier.clickable {
                            setVisible(visibleState, !isVisible(visibleState))

                        }, color = RColor.LINK.color,
                        textAlign = TextAlign.End,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = montserratBold
                        )
                    )
                }
            }
        }
        // This runs during composition, so the analytics event fires on every recomposition while
        // expanded, not once per tap.
        if (isVisible(visibleState)) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherViewDetailsEvent()
            viewDetails(orderDetails)
        }
    }


}



/**
 * Reading the value during composition subscribes the caller, so changing the flag recomposes
 * Voucher and swaps the label and the details block.
 */
private fun isVisible(mutableState: MutableState<Boolean>) = mutableState.value
