/*
 * Lays out an offers header in a column aligned to the top and start, with a title row above a
 * coupon view. The title row has an image-URL leading icon. OfferHeadPreview renders it in the
 * Compose preview.
 */
package com.belvalix.rubi.common.gems.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.common.gems.coupon.RCouponView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties

@Composable
fun OfferHead() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        val properties = RTitleDataProperties(title = "Offers For you")
        RTitle(
            properties = TitleContentProperties(
                leadingIcon = RContent(RContentType.IMAGE_URL)
            ),
            dataProperties = properties
        )

        // Nothing is appended before toAnnotatedString, so the coupon subtitle is built from a
        // builder holding no text.
        val builder = AnnotatedString.Builder()
        val description = builder.toAnnotatedString()

        // The coupon code and title text are fixed inside this composable, which is why it takes
        // no parameters.
        RCouponView(data = CouponData(couponCode = "R30",
            subtitle = description ))
    }
}

@Preview
@Composable
fun OfferHeadPreview() {
    OfferHead()
}
