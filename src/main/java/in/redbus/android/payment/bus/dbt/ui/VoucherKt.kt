package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.PriceFormatter

/**
 * Kept at top level so the font family is built once, not on every recomposition.
 */
private val montserratBold = FontFamily(
    Font(R.font.montserrat_bold_font)
)

@Composable
fun VirtualBankTransferDetails(
    paymentMethodName: String,
    orderDetails: OrderDetails,
    voucherId: String?
) {
    val icon = PaymentUtils.getIconBasedOnPaymentMethod(paymentMethodName)

    // Modifier order matters: the first padding is an outer margin, so the background and border
    // are drawn inside it, and the last padding adds space inside the border below the final row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)

            .withRoundedBackground(
                cornerRadius = 16f,
                backgroundColor = colorResource(id = R.color.color_FCFCFC)
            )
            .border(
                width = 1.dp,
                brush = SolidColor(RColor.DIVIDER.color),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Limited to one line, so longer translations are cut off rather than wrapped.
        Text(
            text = stringResource(id = R.string.voucher_payment_transfer_details),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            maxLines = 1,
            style = TextStyle(fontSize = 16.sp, fontFamily = montserratBold)
        )


        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = paymentMethodName, color = RColor.PRIMARYTEXT.color,
                maxLines = 1,
                style = TextStyle(fontSize = 14.sp, fontFamily = montserratBold)
            )

            // Width follows the image at a fixed 24dp height, and FillBounds stretches the image
            // to fill that box without keeping its aspect ratio.
            RImageView(
                content = RContent(RContentType.IMAGE_URL, icon),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        // A null voucherId is shown as the text "null", because Kotlin's toString() on a nullable
        // value returns that string.
        bankDetailSection(
            DetailType.VIRTUAL_ACCOUNT_PAYMENT_CODE.toString(),
            stringResource(id = R.string.virtual_account_payment_code),
            voucherId.toString()
        )

        val priceToShow =
            PriceFormatter.getInstance()
                .getFormattedFare(
                    orderDetails.paymentsession.amountreceivable.amount,
                    false
                )
        val priceTimesQty: String
        priceTimesQty =
            if (AppUtils.getAppCurrencyName().contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)) {
                App.getAppCurrencyUnicode() + " " + priceToShow
            } else {
                orderDetails.paymentsession.amountreceivable.currencytype + " " + priceToShow
            }

        bankDetailSection(
            DetailType.VIRTUAL_ACCOUNT_PAYMENT_CODE.toString(),
            stringResource(id = R.string.voucher_amount_to_transfer),
            priceTimesQty
        )
    }
}
