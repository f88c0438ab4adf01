package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import `in`.redbus.android.R


/**
 * Font families are built once at file level, not inside the composable, so recomposition reuses
 * them.
 */
private val montserrat = FontFamily(Font(R.font.montserrat_regular_font))
private val montserratBold = FontFamily(Font(R.font.montserrat_bold_font))

@Composable
fun PassengerInformation(paxList: OrderDetails.Paxlist){
    // SpaceBetween pushes the name-and-age group to the start and the seat to the end. Every text
    // is capped at one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RIcon(
                modifier = Modifier
                    .width(16.dp)
                    .height(20.dp)
                    ,
                drawable = painterResource(id = R.drawable.ic_male_icon),
                contentDescription = "",
                imageTheme = RColor.ALWAYSBLACK
            )
            // The trailing comma belongs to the name text, so together with the age text after it
            // the row reads "name, 30 years" with only a 2dp gap.
            Text(
                text = "${paxList.name},",
                modifier = Modifier.padding(start = 9.dp),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
            )
            // The age comes from the order data while its unit is a string resource, so only the
            // unit follows the app's locale.
            Text(
                text = "${paxList.age} ${stringResource(id = R.string.voucher_years)}",
                modifier = Modifier.padding(start = 2.dp),
                color = RColor.OUTLINE.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserrat),
            )
        }
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = "Seat : ${paxList.seatno}",
                modifier = Modifier,
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
            )
        }
    }

}
