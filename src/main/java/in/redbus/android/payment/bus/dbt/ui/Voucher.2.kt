package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.foundation.background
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.PriceFormatter

/**
 * Font families are built once per file and shared by both composables, not recreated on every
 * recomposition.
 */
private val montserratBold = FontFamily(Font(R.font.montserrat_bold_font))

private val montserrat = FontFamily(Font(R.font.montserrat_regular_font))

// Bank account details for a manual transfer; the reference number row is shown only when a dbtId is present.
@Composable
fun ManualBankDetails(
    paymentMethodName: String,
    orderDetails: OrderDetails,
    dbtId: String?
) {
    val imageUrl = PaymentUtils.getIconBasedOnPaymentMethod(paymentMethodName)
    // Modifier order matters. The first padding sits outside the card as a margin, while
    // background and border share the same 16dp rounded shape. The last bottom padding falls
    // inside the card, below the final row.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
        .background(colorResource(id = R.color.color_FCFCFC), RoundedCornerShape(16.dp))
        .border(1.dp, SolidColor(RColor.DIVIDER.getColor()), RoundedCornerShape(16.dp))
        .padding(bottom = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.voucher_bank_transfer_details),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = montserratBold
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = paymentMethodName,
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = montserratBold
                )
            )
            // FillBounds stretches the icon to the 24dp height and its wrapped width, so the
            // aspect ratio is not kept.
            RImageView(
                data = RContent(RContentType.IMAGE_URL, imageUrl),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        // Only null hides the reference row; an empty dbtId still shows it with a blank value.
        if (dbtId != null) {
            bankDetailSection(
                DetailType.REFERENCE_NUMBER.toString(),
                stringResource(R.string.voucher_reference_number),
                dbtId
            )
        }
        bankDetailSection(
            DetailType.ACCOUNT_NUMBER.toString(),
            stringResource(R.string.voucher_account_number),
            orderDetails.orderdetails.bankAccountNumber
        )
        bankDetailSection(
            DetailType.ACCOUNT_HOLDER_NAME.toString(),
            stringResource(R.string.voucher_account_holder_name),
            orderDetails.orderdetails.accountHolderName
        )
        val formattedFare = PriceFormatter.getInstance().getFormattedFare(
            orderDetails.paymentsession.amountreceivable.amount, false
        )
        // The symbol is used only when the receivable currency matches the app currency. Otherwise
        // the prefix is the first trip's fare currency code, so this branch needs at least one
        // trip.
        val formattedText = if (AppUtils.getAppCurrencyName()
                .contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)
        ) {
            // The app currency symbol and the formatted fare are joined by one space, the same as
            // in the code-based branch.
            App.getAppCurrencyUnicode() + " " + formattedFare
        } else {
            orderDetails.trips[0].fare.currencytype + " " + formattedFare
        }
        bankDetailSection(
            DetailType.AMOUNT_TO_TRANSFER.toString(),
            stringResource(R.string.voucher_amount_to_transfer),
            formattedText
        )
    }
}

/**
 * Takes no parameters, so the preview can render it directly.
 */
@Composable
@Preview
fun NoteInfo() {
    Row(
        Modifier
            .padding(start = 22.dp, end = 22.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the warning share the alert colour and size; only the weight differs.
        Text(
            text = stringResource(R.string.note),
            color = RColor.ALERT.getColor(),
            style = TextStyle(
                fontSize = 11.sp,
                fontFamily = montserratBold
            )
        )
        Text(
            text = stringResource(R.string.voucher_warning_note),
            color = RColor.ALERT.getColor(),
            style = TextStyle(
                fontSize = 11.sp,
                fontFamily = montserrat
            )
        )
    }

}
