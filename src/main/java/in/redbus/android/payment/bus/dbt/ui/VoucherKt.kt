/*
 * Renders a voucher-style payment screen in Compose and copies voucher values to the clipboard.
 * VirtualBankTransferDetails draws a rounded, bordered card with the payment method name and icon,
 * then two detail rows: the virtual account payment code and the amount to transfer. viewDetails
 * lists the boarding point, passengers, total fare and order ID, separated by dividers; the
 * boarding point, passenger and order ID sections appear only when their data is present. Both
 * composables format the same receivable amount and prefix it the same way: the app's currency
 * symbol when the currency code matches the app currency name, otherwise the code itself.
 * copyContentToClipboard sends an analytics event and then copies a value.
 */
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
import androidx.compose.material3.Divider
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.Utils

/**
 * Card for a bank-transfer payment: a title row, a method row, then the payment code and the
 * amount, both drawn through bankDetailSection.
 */
@Composable
fun VirtualBankTransferDetails(
    paymentMethodName: String,
    orderDetails: OrderDetails,
    voucherId: String?
) {
    // The result is wrapped below as IMAGE_URL content, so it is loaded as an image address, not
    // as a drawable resource.
    val icon = PaymentUtils.getIconBasedOnPaymentMethod(paymentMethodName)

    // Modifiers apply in order: the first padding is an outer margin, so the background and border
    // are drawn inside it. The final bottom padding sits inside the border and keeps the last row
    // off the card's edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)

            .withRoundedBackground(
                cornerRadius = 16f,
                color = colorResource(id = R.color.color_FCFCFC)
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

        // Limited to one line, so a long translation is cut off rather than wrapping.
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


        // SpaceBetween puts the method name at the start and the icon at the far end.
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

            // Height is fixed at 24dp and width wraps the content; FillBounds stretches the image
            // to those bounds without keeping its aspect ratio.
            RImageView(
                imageModel = RContent(RContentType.IMAGE_URL, icon),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                scale = ContentScale.FillBounds
            )
        }

        // A null voucherId is shown as an empty string.
        bankDetailSection(
            DetailType.VIRTUAL_ACCOUNT_PAYMENT_CODE.toString(),
            stringResource(id = R.string.virtual_account_payment_code),
            voucherId.orEmpty()
        )

        // Only the number is formatted here; the currency prefix is chosen next.
        val priceToShow =
            PriceFormatter.getInstance()
                .getFormattedFare(
                    orderDetails.paymentsession.amountreceivable.amount,
                    false
                )
        val priceTimesQty: String
        // contentEquals compares the characters of the two strings. For example, if the app
        // currency name and currencytype are both "IDR", the text is the app's currency symbol, a
        // space and the formatted amount. If currencytype is "USD", it is "USD 10.00".
        priceTimesQty =
            if (AppUtils.getAppCurrencyName().contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)) {
                App.getAppCurrencyUnicode() + " " + priceToShow
            } else {
                orderDetails.paymentsession.amountreceivable.currencytype + " " + priceToShow
            }

        // Same row builder as the payment code, with the amount label and the prefixed amount as
        // its value.
        bankDetailSection(
            DetailType.VIRTUAL_ACCOUNT_PAYMENT_CODE.toString(),
            stringResource(id = R.string.voucher_amount_to_transfer),
            priceTimesQty
        )
    }
}


/**
 * Trip summary below the card. Each block opens with a divider, so the boarding point block gets
 * only bottom padding, which avoids extra space at the top of the column.
 */
@Composable
fun viewDetails(orderDetails: OrderDetails) {
    // Needs trips to have at least one element, and the first one must be an OrderDetails.Trips.
    // An empty list or another type throws here.
    val trip = orderDetails.trips[0] as OrderDetails.Trips
    Column(
        modifier = Modifier.padding(start = 22.dp, end = 22.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The whole boarding point block, divider included, is skipped when bpdetails is null. A
        // null address shows as empty text.
        trip.bpdetails?.let {
            Divider(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = RColor.DIVIDER.getColor()
            )

            Text(
                text = stringResource(id = R.string.voucher_boarding_point_address),
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1
            )

            Text(
                text = trip.bpdetails.address.orEmpty(),
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(fontSize = 11.sp, fontFamily = montserrat),
                color = RColor.OUTLINE.getColor()
            )
        }
        // Skipped for both a null and an empty list, so the passenger header never appears without
        // rows under it.
        if (trip.paxlist != null && trip.paxlist.isNotEmpty()) {
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = RColor.DIVIDER.getColor()
            )

            Text(
                text = stringResource(id = R.string.cust_info_passenger),
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1
            )
            // One PassengerInformation per passenger, in list order.
            for (passenger in trip.paxlist) {
                PassengerInformation(paxList = passenger)
            }
        }

        // The amount comes from paymentsession, but the prefix below is chosen from
        // trip.fare.currencytype. The two values come from different fields.
        val price: String = PriceFormatter.getInstance().getFormattedFare(
            orderDetails.paymentsession.amountreceivable.amount,
            false
        )

        // Same prefix rule as in VirtualBankTransferDetails: the app symbol when the currency
        // matches, otherwise the currency code followed by a space.
        var formattedFare =
            if (AppUtils.getAppCurrencyName()
                    .contentEquals(trip.fare.currencytype)
            ) App.getAppCurrencyUnicode() + " " + price
            else trip.fare.currencytype + " " + price

        // Unlike the sections above, the fare block is always drawn.
        Divider(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = RColor.DIVIDER.getColor()
        )

        Text(
            text = stringResource(R.string.fare_txt),
            style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
            color = RColor.PRIMARYTEXT.getColor(),
            maxLines = 1
        )

        // Label at the start and amount at the end of one row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.total_fare_text),
                style = TextStyle(fontSize = 12.sp, fontFamily = montserrat),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1
            )

            Text(
                text = formattedFare, style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1
            )
        }

        // The safe call gives null when orderdetails is missing. In that case the order ID section
        // is left out.
        val orderId = orderDetails.orderdetails?.orderid

        if (orderId != null) {
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = RColor.DIVIDER.getColor()
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.voucher_order_id),
                    style = TextStyle(fontSize = 12.sp, fontFamily = montserrat),
                    color = RColor.PRIMARYTEXT.getColor(),
                    maxLines = 1
                )

                Text(
                    text = orderId,
                    style = TextStyle(fontSize = 12.sp, fontFamily = montserrat),
                    color = RColor.SECONDARYTEXT.getColor(),
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Sends the analytics event with detailTitle before copying. The context comes from App, so
 * callers pass only strings. detailValue is the text copied; detailTitle and copyText are passed
 * alongside it.
 */
fun copyContentToClipboard(detailTitle: String, detailValue: String, copy_text: String) {
    RBAnalyticsEventDispatcher.getInstance().busScreenEvents
        .sendRevampedVoucherCopiedClipboardEvent(detailTitle)

    // The title and copy_text joined by a space: "Payment code" and "copied" give "Payment code
    // copied".
    var copyText = "$detailTitle $copy_text"
    Utils.copyToClipboard(
        App.getContext(),
        detailValue,
        detailTitle,
        copyText,
        true
    )
}
