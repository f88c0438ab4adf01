/*
 * Renders one alternate journey date as a small card. The outer Column can be tapped and is fully
 * opaque only when the date has results. It holds an optional same-day marker and a bordered white
 * box showing the formatted date and a result count. A tap sends the item's index back through
 * onClick, so the caller works out which date was chosen. The business unit only picks the noun
 * used with the count.
 */
package `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R
import `in`.redbus.networkmodule.srp.data.AlternateDOJs

/**
 * index is not used for layout; it is only passed to onClick so the caller can map a tap back to
 * its own list of dates.
 */
@Composable
fun OopsDateSuggestionItem(
    modifier: Modifier,
    item: AlternateDOJs,
    index: Int,
    businessUnit: BusinessUnit,
    showSameDayIcon: Boolean,
    onClick: (Int) -> Unit
) {
    val fontRegular: FontFamily = FontFamily(Font(R.font.montserrat_regular_font))
    val fontBold: FontFamily = FontFamily(Font(R.font.montserrat_bold_font))
    // In both branches the caller's modifier is chained after alpha (and after clickable when
    // tappable), and padding(5.dp) comes last, so the padding lies inside the tap area and is
    // dimmed with the card.
    Column(
        // Dates without any results are dimmed and not clickable
        modifier = (if (item.cnt != 0) Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    color = colorResource(id = R.color.brand_color)
                ),
                onClick = { onClick(index) }
            )
            .alpha(1f)
            .then(modifier) else Modifier
            .alpha(0.4f)
            .then(modifier))
            .padding(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When showSameDayIcon is true, every item fills the top slot: same-day dates show the
        // icon and the rest an 18 dp spacer, so items without the icon still take up space there.
        // When false, nothing is drawn above the box.
        if (showSameDayIcon) {
            if (item.isSameDay) {
                Icon(
                    painter = painterResource(id = R.drawable.same_day_icon),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            } else {
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().border(
                border = BorderStroke(0.8.dp, colorResource(id = R.color.grey_D1D1D1)),
                shape = RoundedCornerShape(5.dp)
            )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(5.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // item.doj is parsed by DateOfJourneyData, and the result of getDateOfJourney is the
            // text shown in the card.
            val suggestedDate = DateOfJourneyData.parseDate(item.doj)
                .getDateOfJourney(31)
            Text(
                modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                text = suggestedDate,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.black_3e),
                style = TextStyle(fontFamily = fontBold)
            )
            // Any business unit other than BUS or RAILS falls through to the ferry wording. Each
            // word starts with a space so it can follow the count directly.
            val itemStr = when (businessUnit) {
                BusinessUnit.BUS -> {
                    (if (item.cnt == 1) " Bus" else " Buses")
                }

                BusinessUnit.RAILS  -> {
                    (if (item.cnt == 1) " Train" else " Trains")
                }

                else -> {
                    (if (item.cnt == 1) " Ferry" else " Ferries")
                }
            }
            // Worked cases: cnt 1 on BUS gives "1 Bus", cnt 3 on RAILS gives "3 Trains", and cnt 0
            // on BUS gives "No Buses", because zero is not 1 and so takes the plural word.
            Text(
                modifier = Modifier.padding(top = 0.dp, bottom = 10.dp),
                text = "${if (item.cnt != 0) item.cnt.toString() else "No"}$itemStr",
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.black_3e),
                style = TextStyle(fontFamily = fontRegular),
            )
        }
    }
}

/**
 * Preview with an empty click handler and the same-day row turned off.
 */
@Preview
@Composable
fun OopsDateSuggestionItemPreview() {
    OopsDateSuggestionItem(
        modifier = Modifier,
        item = AlternateDOJs(
            doj = "1996-05-06",
            cnt = 2
        ),
        index = 0,
        businessUnit = BusinessUnit.BUS,
        showSameDayIcon = false
    ) {

    }
}
