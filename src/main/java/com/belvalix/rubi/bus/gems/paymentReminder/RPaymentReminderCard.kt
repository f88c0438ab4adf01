/*
 * Renders a payment-reminder card by passing a content lambda to RPaymentReminderBaseCard, along
 * with the caller's modifier, data, design and provider. The content stacks optional trip info, a
 * divider, an optional header and an optional list of detail rows. The header and the detail rows
 * both take their text colors from the same PaymentReminderSectionDesign. A detail row can show a
 * button whose click sends that row's value text to the ActionProvider as
 * PaymentReminderAction.ActionButtonClicked.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripInfoContent
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RPaymentReminderCard(
    modifier: Modifier = Modifier,
    businessUnit: BusinessUnit,
    data: PaymentReminderData,
    design: PaymentReminderDesign = PaymentReminderDesign(),
    provider: ActionProvider? = null
) {
    RPaymentReminderBaseCard(
        modifier = modifier,
        data = data,
        design = design,
        provider = provider,
        content = {
            Column(
                modifier = Modifier
                    .background(design.backgroundColor.getColor())
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Trip info is composed only when tripInfo is non-null; otherwise the card starts
                // directly with the divider.
                data.tripInfo?.let {
                    TripInfoContent(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        tripData = it,
                    )
                }
                // The divider is drawn whichever sections are present, so a card with no trip info
                // still begins with a divider under the 16dp top padding.
                Divider(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                    thickness = 1.dp,
                    color = RColor.DIVIDER.getColor()
                )
                // The header and its 12dp spacer come and go together, so without a header the
                // details start right under the divider's 16dp bottom padding.
                data.paymentReminderHeader?.let {
                    PaymentReminderHeader(
                        data = it,
                        design = design.paymentReminderSectionDesign
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The details list is passed positionally and shares the header's section design
                // and the card's provider.
                data.paymentReminderSectionDetails?.let {
                    PaymentReminderDetails(
                        it,
                        design = design.paymentReminderSectionDesign,
                        provider = provider
                    )
                }
            }
        },
    )
}

@Composable
fun PaymentReminderHeader(
    data: PaymentReminderHeader,
    design: PaymentReminderSectionDesign,
) {

    // SpaceBetween pushes the text column to the start and the icon group to the end of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The title is held to one line and ends in an ellipsis when it is too long.
            RText(
                text = data.title,
                modifier = Modifier.padding(end = 4.dp),
                color = design.titleTextColor.getColor(),
                style = MaterialTheme.getLocalTypography().subhead_m,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
            )
            RText(
                text = data.paymentMethodName,
                color = design.descriptionTextColor.getColor(),
                style = MaterialTheme.getLocalTypography().body_b,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                textAlign = TextAlign.Start,
            )
        }
        // The 16dp spacer stays even when paymentIcon is null, keeping the right gap that the
        // outer Column's padding omits.
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            data.paymentIcon?.let {
                RImageView(
                    imageModel = it,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(36.dp)
                )
            }
            Spacer(
                modifier = Modifier.width(16.dp)
            )
        }
    }
}

/**
 * Emits one full-width row per list element, in list order, with no spacing between rows.
 */
@Composable
fun PaymentReminderDetails(
    paymentDetails: List<PaymentReminderSectionDetails>,
    design: PaymentReminderSectionDesign,
    provider: ActionProvider? = null,
) {
    paymentDetails.forEach {
        if(it != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the button, so a long
                // title ellipsizes instead of pushing the button out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    RText(
                        text = it.titleText,
                        modifier = Modifier.padding(end = 4.dp),
                        color = design.titleTextColor.getColor(),
                        style = MaterialTheme.getLocalTypography().subhead_m,
                        maxLines = TextLinePolicy.SINGLE_LINE.value,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                    )
                    RText(
                        text = it.valueText,
                        color = design.descriptionTextColor.getColor(),
                        style = MaterialTheme.getLocalTypography().subhead_b,
                        maxLines = TextLinePolicy.SINGLE_LINE.value,
                        textAlign = TextAlign.Start,
                    )
                }
                // The button appears only when buttonText is non-null and buttonEnabled is true; a
                // disabled button is left out, not shown greyed.
                it.buttonText?.let { buttonTitle ->
                    if(it.buttonEnabled) {
                        // The click reports this row's valueText, for example the shown value text
                        // itself. With a null provider the click does nothing, because of the safe
                        // call.
                        RTextButton(
                            modifier = Modifier.wrapContentWidth(),
                            buttonText = buttonTitle,
                            style = MaterialTheme.getLocalTypography().subhead_b,
                            leadingIcon = it.imageVector,
                            color = design.copyColor,
                            onClick = {
                                provider?.performedAction(
                                    action = PaymentReminderAction.ActionButtonClicked(
                                        value = it.valueText
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
