/*
 * Draws a red-deal return promo block as a composable function object: a top headline, then a
 * padded line of text built from a string resource filled with a discount text and the promo's
 * operator name. The discount text comes from the promo's own discount when that is non-empty;
 * otherwise it is computed by getDiscountText from the given percent and full-discount flag.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.feature.srp.R

class ReturnPromoRedDealFilterComponentContent(
    private val headline: String,
    private val promo: RTPromoData,
    private val discountPercent: Double?,
    private val fullDiscount: Boolean
) : ( @Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            TopHeadline(headline)
            val discount = promo.discount
            // Falls back to a computed discount text when the promo has none
            val discountValue: String =
                if (!discount.isNullOrEmpty()) {
                    discount
                } else{
                    // A null percent is passed on as 0.0, so getDiscountText always receives a
                    // number.
                    getDiscountText(discountPercent ?: 0.0,fullDiscount)
                }

            ReturnPromoFilterContent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 8.dp),
                title = stringResource(R.string.return_promo_discount_text, discountValue, promo.operatorName)
            )
        }
    }

}
