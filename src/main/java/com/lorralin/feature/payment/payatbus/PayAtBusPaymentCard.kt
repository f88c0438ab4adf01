/*
 * Renders a pay-at-bus payment summary as a Compose card: an outer padded column holds a white
 * rounded panel of labelled rows filled from PaymentDetailsCardUIState, optionally followed by an
 * informational snippet. The isReserved flag switches between two layouts. When it is false, the
 * panel also lists seat count and mobile number. When it is true, those rows are dropped and the
 * snippet appears under the panel instead. The state may be null: the status and amount rows still
 * render with fallback values, and the remaining rows either hide or receive null descriptions.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.PaymentDetailsCardUIState

/**
 * Stateless composable: every value shown comes from the two parameters, so a new state or flag
 * value from the caller is the only thing that changes the output; isReserved alone decides which
 * rows and whether the snippet appear.
 */
@Composable
fun PaymentDetailsCard(isReserved: Boolean, state: PaymentDetailsCardUIState?) {
    // The context is read once from the composition and used for the row titles through getString,
    // while the panel title and status labels go through stringResource; both resolve the same
    // string resources.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping comes before background so the white fill is cut to the 16dp rounded corners;
        // fillMaxWidth makes the panel span the width left inside the outer padding.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(RColor.FULLWHITE.color)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = stringResource(R.string.payment_details),
                ),
            )
            // Status is chosen by an exact string match: only "CANCELLED" shows the cancelled
            // label, and any other value, a different casing, or a null state shows the unpaid
            // label. This row colours its value with PRIMARY rather than PRIMARYTEXT.
            RListItem(
                properties = RowContentProperties(
                    isDividerEnable = true,
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.caption_m,
                        textColor = RColor.SECONDARYTEXT,
                    ),
                    descTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_b,
                        textColor = RColor.PRIMARY,
                    ),
                ),
                dataProperties = ListItemDataProperties(
                    title = context.getString(R.string.status),
                    description = if(state?.status == "CANCELLED")
                        stringResource(R.string.pab_status_cancelled) else stringResource(R.string.pab_status_unpaid),
                ),
            )
            // The amount falls back to 0.0 when the state or amountToBePaid is null, so the row
            // always shows a formatted fare; for example, an amount of 250 reaches the formatter
            // as 250.0.
            RListItem(
                properties = RowContentProperties(
                    isDividerEnable = true,
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.caption_m,
                        textColor = RColor.SECONDARYTEXT,
                    ),
                    descTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_b,
                        textColor = RColor.PRIMARYTEXT,
                    ),
                ),
                dataProperties = ListItemDataProperties(
                    title = context.getString(R.string.amount_to_be_paid),
                    description = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(state?.amountToBePaid?.toDouble() ?: 0.0),
                ),
                rowType = RowType.SINGLE_INFO,
            )
            // The row appears only when modeOfPayment is non-null and non-empty; a null state
            // makes the check see null, so the row is hidden. Its divider is turned off when
            // reserved because this is then the last row in the panel, while in the unreserved
            // layout the seat and mobile rows follow it.
            if (!state?.modeOfPayment.isNullOrEmpty()) {
                RListItem(
                    properties = RowContentProperties(
                        isDividerEnable = !isReserved,
                        titleTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.caption_m,
                            textColor = RColor.SECONDARYTEXT,
                        ),
                        descTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.body_b,
                            textColor = RColor.PRIMARYTEXT
                        ),
                    ),
                    dataProperties = ListItemDataProperties(
                        title = context.getString(R.string.mode_of_payment),
                        description = state?.modeOfPayment,
                    ),
                    rowType = RowType.SINGLE_INFO,
                )
            }
            // Seat count and mobile number belong only to the unreserved layout; with a null state
            // both rows still render, with null descriptions.
            if (isReserved.not()) {
                RListItem(
                    properties = RowContentProperties(
                        isDividerEnable = true,
                        titleTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.caption_m,
                            textColor = RColor.SECONDARYTEXT
                        ),
                        descTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.body_b,
                            textColor = RColor.PRIMARYTEXT
                        ),
                    ),
                    dataProperties = ListItemDataProperties(
                        title = context.getString(R.string.number_of_seats_pab),
                        description = state?.numberOfSeats,
                    ),
                    rowType = RowType.SINGLE_INFO,
                )
                // This row closes the panel in the unreserved layout, directly after the seat
                // count row.
                RListItem(
                    properties = RowContentProperties(
                        isDividerEnable = true,
                        titleTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.caption_m,
                            textColor = RColor.SECONDARYTEXT
                        ),
                        descTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.body_b,
                            textColor = RColor.PRIMARYTEXT
                        ),
                    ),
                    dataProperties = ListItemDataProperties(
                        title = context.getString(R.string.mobile_number),
                        description = state?.mobileNumber,
                    ),
                    rowType = RowType.SINGLE_INFO,
                )
            }
        }
        // The snippet sits in the outer column below the rounded panel rather than inside it, with
        // its own 16dp padding to separate it; its onClick is an empty lambda, so tapping it does
        // nothing.
        if (isReserved) {
            RSnippet(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                data = SnippetData(
                    title = context.getString(R.string.pab_snippet_text),
                    leadingIcon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.pay_at_bus_snippet_image,
                    )
                ),
                design = SnippetDesign(background = RColor.SUCCESSSURFACE),
                onClick = { },
            )
        }
    }
}
