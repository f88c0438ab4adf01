/*
 * Renders a bordered, rounded card that shows one refund bank account. The header row shows the
 * bank name next to its logo, which is loaded from a URL. A 1dp divider line follows, then two
 * list rows for the account holder name and the account number. RefundAccountView reads every
 * value from a single AccountDetails and passes each label and value pair to BankListItem, which
 * fixes the styling so both rows match. RefundPrev supplies fixed sample data for the design-time
 * preview.
 */
package com.lorralin.profile.bankNeft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.bankNeft.entities.states.AccountDetails

@Composable
fun RefundAccountView(accountDetails: AccountDetails) {

    // The card border and the header separator both use this color, so they always match.
    val dividerColor = RColor.DIVIDER

    // The card has 16dp rounded corners with a 1dp border, drawn over the component background
    // color.
    Column(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor())
            .borderAndClip(
                width = 1.dp,
                color = dividerColor.getColor(),
                shape = RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the end side is padded, so the title starts flush at the card's leading edge.
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all width left over after the fixed 56dp logo, so a long
            // bank name cannot push the logo out of the row.
            RTitle(
                Modifier.weight(1f),
                TitleContentProperties(
                    title = TextDesignProperties(titleType = TitleStyle.LARGE)
                ),
                RTitleDataProperties(accountDetails.bankName)
            )

            // ContentScale.Fit keeps the logo's aspect ratio inside the 56dp square.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = accountDetails.logo, scaleType = ContentScale.Fit
                ),
                modifier = Modifier.size(56.dp)
            )
        }

        // This full-width 1dp line separates the header from the detail rows.
        Spacer(
            Modifier.fillMaxWidth()
                .height(1.dp)
                .background(color = dividerColor.getColor())
        )

        // Passing true turns on the list item divider for this row only, so a line separates it
        // from the account number row.
        BankListItem(
            title = AppUtils.getStringResource(R.string.acc_holder_name),
            desc = accountDetails.accountHolderName,
            isFirstItem = true
        )
        BankListItem(
            title = AppUtils.getStringResource(R.string.acc_num),
            desc = accountDetails.accountNumber,
            isFirstItem = false
        )
    }

}

/**
 * Shows a non-interactive two-line row: the title in body_m primary text and the description in
 * caption_m secondary text, each limited to one line. isFirstItem maps directly to the divider
 * flag.
 */
@Composable
fun BankListItem(title: String, desc: String, isFirstItem: Boolean) {
    RListItem(
        properties = RowContentProperties(
            actionType = ActionType.NONE,
            contentAlignment = ContentAlignment.CENTER,
            isDividerEnable = isFirstItem,
            isEnabled = true,
            descTextStyle = RTextDesignProperties(
                textMaxLine = TextLinePolicy.SINGLE_LINE,
                textType = RLocalTypography.caption_m,
                textColor = RColor.SECONDARYTEXT
            ),
            titleTextStyle = RTextDesignProperties(
                textMaxLine = TextLinePolicy.SINGLE_LINE,
                textType = RLocalTypography.body_m,
                textColor = RColor.PRIMARYTEXT
            )
        ),
        dataProperties = ListItemDataProperties(
            title = title,
            description = desc
        ),
        rowType = RowType.TWO_LINE_INFO
    )
}

@Composable
@Preview
fun RefundPrev() {
    // The arguments are positional and follow AccountDetails' constructor order, so reordering
    // that constructor changes which sample value appears in which field.
    RefundAccountView(
        AccountDetails(
            "test", "234234",
            "ABC",
            "", "", "123"
        )
    )
}
