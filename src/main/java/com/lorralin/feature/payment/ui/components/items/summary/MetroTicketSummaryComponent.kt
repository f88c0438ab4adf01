/*
 * Renders a white review card for a metro ticket order, reading every value from a
 * CreateOrderInitResponse and holding no state of its own. A title shows the heading and a
 * pluralised passenger count, then a padded column lists the station route, the formatted current
 * date and, only when a validity is present, a validity line in alert colour.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.payment.reqres.CreateOrderInitResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.payment.R

@Composable
fun MetroTicketSummaryComponent(createOrderInitResponse: CreateOrderInitResponse) {
    // The outer white background matches the title's FULLWHITE background, so the card reads as
    // one surface.
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ticketQuantity is converted to Int twice: once as count, which picks the plural form,
        // and once as the format argument. A quantity of 1 therefore selects the singular text and
        // prints 1.
        RTitle(
            modifier = Modifier,
            dataProperties = RTitleDataProperties(
                heading = stringResource(R.string.review_booking),
                subHeading = pluralStringResource(
                    id = com.lorralin.core.resource.R.plurals.text_passenger_text,
                    count = createOrderInitResponse.ticketQuantity.toInt(),
                    createOrderInitResponse.ticketQuantity.toInt()
                )
            ),
            properties = TitleContentProperties(
                backgroundColor = RColor.FULLWHITE,
                heightByContent = true,
                showDivider = false
            )
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Round-trip tickets show a two-way arrow between the stations
            if (createOrderInitResponse.ticketCode.equals("RJT")) {
                RText(
                    text = createOrderInitResponse.sourceStation + " ↔ " + createOrderInitResponse.destinationStation,
                    style = MaterialTheme.localTypography.subhead_r
                )
            } else {
                // Any ticket code other than exactly "RJT" gets a one-way arrow, because the check
                // is case-sensitive.
                RText(
                    text = createOrderInitResponse.sourceStation + " → " + createOrderInitResponse.destinationStation,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
            // Only this call passes true as the second argument; the validity call below omits it
            // and uses whatever the method gives by default.
            val dateText =
                DateUtils.getPaymentDateStringInFormattedFormOndc(
                    createOrderInitResponse.currentDate,
                    true
                )
            RText(
                text = dateText,
                style = MaterialTheme.localTypography.subhead_b
            )
            // An empty or whitespace-only validity skips the whole line, so no label appears
            // without a date.
            if (createOrderInitResponse.validity.isNotBlank()) {
                // A fixed English label is prepended to the formatted validity date.
                val validityText = "Valid till " +
                        DateUtils.getPaymentDateStringInFormattedFormOndc(
                            createOrderInitResponse.validity
                        )
                RText(
                    text = validityText,
                    color = RColor.ALERT.color,
                    style = MaterialTheme.localTypography.subhead_m
                )
            }
            // The 16 dp spacer adds bottom space under the last text line inside the padded
            // column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
