/*
 * Draws a refund status card whose layout depends on the payment type. The public composable reads
 * the Refund, builds every display string, and passes plain values to one of two private
 * composables that only lay things out. UPI refunds get a taller card with an image, a
 * success-coloured message, a dashed divider, an optional credited-to line and a date line. Every
 * other payment type gets a shorter card with an image and an alert-coloured message. Both cards
 * use the same grey 16dp rounded border and build their image model through
 * ImageUtils.getImageType.
 */
package com.lorralin.feature.ondcAuto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.ticketcard.components.dashedLine
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.core.utils.DateUtils
import com.lorralin.feature.ondcAuto.core.utils.ImageUtils
import com.lorralin.feature.ondcAuto.entities.data.Refund
import com.lorralin.ondcAuto.R

@Composable
fun RefundStatusComponent(
    refundData: Refund,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 16.dp
) {
    // Only horizontal padding is applied outside the card. Vertical padding is applied inside the
    // border by each card. The wallet card also pads horizontally inside its border, so that card
    // is inset twice.
    Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
        // The match is exact and case-sensitive, so a value such as "upi" falls through to the
        // wallet card.
        if (refundData.paymentType == "UPI") {
            val refundTime = DateUtils.formatDateTime(refundData.refundCreationTime)
            val upiMessage = refundData.offerInformation.message
            // When there is no UPI id this stays null, and the UPI card then leaves out the
            // credited-to line instead of showing an empty one.
            val upiId = refundData.offerInformation.upiId?.let {
                stringResource(
                    R.string.credited_to_text,
                    refundData.offerInformation.upiId
                )
            }
            // Only the status "INITIATED" gets the processed label. Every other status gets the
            // completed label.
            val dateTime = if (refundData.refundStatus == "INITIATED") {
                // The label is followed by the first six characters of the formatted date, a comma
                // and the time. A formatted date shorter than six characters makes substring
                // throw.
                stringResource(R.string.processed_on_text) + " ${
                    refundTime.date.substring(
                        0,
                        6
                    )
                }, ${refundTime.time}"
            } else {
                stringResource(R.string.completed_on_txt) + " ${
                    refundTime.date.substring(
                        0,
                        6
                    )
                }, ${refundTime.time}"
            }
            RefundStatusUPIComponent(
                message = upiMessage,
                upiId = upiId,
                dateText = dateTime,
                imageType = refundData.imageType,
                imageUrl = refundData.imageUrl,
                verticalPadding = verticalPadding

            )
        } else {
            RefundStatusWalletComponent(
                message = refundData.offerInformation.message,
                imageType = refundData.imageType,
                imageUrl = refundData.imageUrl,
                horizontalPadding = horizontalPadding,
                verticalPadding = verticalPadding
            )
        }
    }
}

/**
 * Takes only ready-made strings. A null upiId is the one optional part of this layout.
 */
@Composable
private fun RefundStatusUPIComponent(
    message: String,
    upiId: String?,
    dateText: String,
    imageType: String,
    imageUrl: String,
    verticalPadding: Dp
) {
    // The 1.7 aspect ratio fixes height from width; a card 340dp wide is 200dp tall. Vertical
    // padding is inside the border, so content sits clear of its top and bottom edges.
    Box(
        modifier = Modifier
            .aspectRatio(1.7f)
            .border(
                width = 1.dp,
                color = RColor.ALWAYSGREY.getColor(),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(vertical = verticalPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is 80dp high and 128dp wide (80 × 1.6). Crop fills that box and trims any
            // overflow.
            RImageView(
                imageModel = RContent(
                    ImageUtils.getImageType(imageType),
                    imageUrl
                ),
                modifier = Modifier
                    .height(80.dp)
                    .aspectRatio(1.6f),
                scale = ContentScale.Crop
            )

            RText(
                text = message,
                color = RColor.SUCCESS.getColor(),
                style = MaterialTheme.localTypography.body_b
            )

            // Acts as the dashed divider between the message and the credited-to and date details.
            Spacer(
                modifier = Modifier
                    .background(RColor.ALWAYSWHITE.getColor())
                    .dashedLine()
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rendered only for a non-null id, so the date line moves up when there is no id.
                upiId?.let {
                    RText(
                        text = upiId,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                }
                RText(
                    text = dateText,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    }
}


/**
 * Shows only the image and message, with no date or UPI line.
 */
@Composable
private fun RefundStatusWalletComponent(
    message: String,
    imageType: String,
    imageUrl: String,
    horizontalPadding: Dp,
    verticalPadding: Dp
) {
    // The 2.65 aspect ratio makes this card flatter than the UPI card; 318dp wide gives 120dp
    // tall.
    Box(
        modifier = Modifier
            .aspectRatio(2.65f)
            .border(
                width = 1.dp,
                color = RColor.ALWAYSGREY.getColor(),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is 45dp high and 72dp wide. Fit shows the whole image inside that box
            // without cropping.
            RImageView(
                imageModel = RContent(
                    ImageUtils.getImageType(imageType),
                    imageUrl
                ),
                modifier = Modifier
                    .height(45.dp)
                    .aspectRatio(1.6f),
                scale = ContentScale.Fit
            )

            // The message is centred and capped at two lines. The extra 16dp inset keeps it
            // narrower than the image row.
            RText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = message,
                color = RColor.ALERT.getColor(),
                style = MaterialTheme.localTypography.subhead_m,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }

    }
}
