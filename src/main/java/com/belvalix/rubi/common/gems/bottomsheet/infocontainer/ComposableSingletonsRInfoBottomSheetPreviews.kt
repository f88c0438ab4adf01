/*
 * Holds three composable lambdas with fixed sample content for info bottom sheet previews: a
 * coupon offer, a cancel warning and a failed seat confirmation message. Each lambda only emits UI
 * and keeps no state, so a caller can place it wherever sheet content goes. Text is drawn with
 * RText and the theme's local typography.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.coupon.RCouponView
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

// Preview content: a coupon offer shown below a heading
internal val specialCouponContent: @Composable () -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.spacedBy(8.dp) puts an 8 dp gap between this heading and the coupon below
        // it; the 20 dp Spacer sits before the Column, not inside it.
        RText(text = "Special Coupon for you", style = MaterialTheme.localTypography.body_b)
        // The applied text is an AnnotatedString with no spans, so both prices render in one
        // style.
        RCouponView(data = CouponData(couponCode = "RB200", couponAppliedText = AnnotatedString("Pay only ₹1,760 ₹1,600")))
    }
}

/**
 * A single line with no wrapping container, so the caller's layout decides where it sits.
 */
internal val cancelTransactionContent: @Composable () -> Unit = {
    RText(text = "This would cancel your ongoing transaction", style = MaterialTheme.localTypography.subhead_r)
}

/**
 * fillMaxWidth makes CenterHorizontally center each child across the full available width rather
 * than the widest child's width.
 */
internal val seatConfirmationFailedContent: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        RText(
            text = "Sorry, failed to confirm seat",
            color = RColor.ALERT.getColor(),
            style = MaterialTheme.localTypography.body_b
        )
        // TextAlign.Center also centers wrapped lines of this longer message; the column alignment
        // alone only positions the text block.
        RText(
            text = "Please select one of the seat(s) reserved for female passengers",
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center
        )
    }
}
