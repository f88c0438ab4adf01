/*
 * Shows an offer's details as a scrolling list of three blocks: a header, numbered steps and
 * numbered terms. DetailedOfferView reads the design flags and passes them down. ContentHeader
 * picks between a coupon and a payment header. InfoViewContent walks a list of strings and hands
 * each one, with its 1-based number as text, to ContentView for steps or to TermsAndCdnView for
 * terms.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.coupon.RCouponView
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun DetailedOfferView(
    modifier: Modifier,
    data: OfferViewData,
    designProps: OfferDetailedDesign,
    onClick: ((Action) -> Unit)? = null
) {
    // Each of the three items is a separate lazy item, so the 24dp spacing falls between the
    // blocks, and the vertical padding comes on top of the caller's modifier.
    LazyColumn(
        modifier = modifier.padding(vertical = 16.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        item {
            ContentHeader(designProps.couponDesign.couponEnable, data, onClick)
        }
        item {
            InfoViewContent(data.offerSteps, stringOperationEnabled = designProps.stringOperationEnabled)
        }
        item {
            // Passing true as tc makes every row of this block render through TermsAndCdnView
            // instead of ContentView.
            InfoViewContent(
                data.termsAndCdn,
                true,
                designProps.stringOperationEnabled
            )
        }
    }
}

@Composable
fun ContentHeader(
    couponViewEnabled: Boolean,
    data: OfferViewData,
    onClick: ((Action) -> Unit)? = null
) {
    // The coupon appears only when the design enables it and a coupon code is present; otherwise
    // the payment header is shown.
    if (couponViewEnabled && data.couponData?.couponCode != null) {
        RCouponView(data = data.couponData, onClick = onClick)
    } else {
        // If there are no payment headers either, the header block draws nothing.
        data.paymentOffersHeaders?.let { Logo(it) }
    }
}

@Composable
fun Logo(payment: PaymentOffersHeaders) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RText(
            text = payment.paymentOfferTitle,
            style = MaterialTheme.localTypography.footnote_m
        )
        RImageView(payment.paymentOfferImage)
    }
}

@Composable
fun InfoViewContent(
    data: ItemInfo,
    tc: Boolean = false,
    stringOperationEnabled: Boolean
) {
    Column(verticalArrangement = Arrangement.Top) {
        RText(
            text = data.header,
            style = MaterialTheme.localTypography.body_b
        )
        Spacer(
            Modifier
                .height(16.dp)
                .fillMaxWidth()
        )
        // Numbers are 1-based text: for three entries the rows get "1", "2" and "3".
        data.data.forEachIndexed { index, s ->
            if (!tc) {
                ContentView(s, (index + 1).toString(), data.Icon)

            } else {
                TermsAndCdnView(s, (index + 1).toString(), stringOperationEnabled)
            }
            // The gap is added only between rows, so three entries get two spacers and an empty
            // list draws only the header.
            if (index != (data.data.size - 1)) {
                Spacer(
                    Modifier.height(16.dp)
                )
            }
        }
    }
}

@Composable
fun ContentView(
    data: String,
    index: String? = null,
    icon: RContent? = null
) {
    Row(
        horizontalArrangement = Arrangement.Center
    ) {
        icon?.let {
            RImageView(it)
        }
        // This gap is added even without an icon, so the step label is always indented 8dp.
        Spacer(Modifier.width(8.dp))
        // For index "2" the label reads "Step 2: ", followed by the step text in a lighter style.
        RText(
            text = "Step $index: ",
            style= MaterialTheme.localTypography.subhead_m
        )
        RText(
            text = data,
            style= MaterialTheme.localTypography.subhead_r
        )
    }

}

@Composable
fun TermsAndCdnView(termsAndCdn: String, index: String, stringOperationEnabled: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Center
    ) {
        // When string operations are off, the number and its gap are dropped and only the term
        // text is shown.
        if (stringOperationEnabled) {
            RText(
                text = "$index.",
                style = MaterialTheme.localTypography.footnote_r
            )
            Spacer(Modifier.width(8.dp))
        }
        RText(
            text = termsAndCdn,
            style = MaterialTheme.localTypography.footnote_r
        )
        Spacer(Modifier.width(16.dp))
    }
}
