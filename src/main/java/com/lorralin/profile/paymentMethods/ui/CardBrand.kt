/*
 * Maps each supported card or payment brand to the drawable resource used as its logo icon.
 */
package com.lorralin.profile.paymentMethods.ui

import androidx.annotation.DrawableRes
import com.lorralin.feature.profile.R

enum class CardBrand(@DrawableRes val icon : Int) {
    VISA(R.drawable.ic_visacard_logo),
    MASTER(R.drawable.ic_master_card_logo),
    RUPAY(R.drawable.ic_rupay_card_logo),
    UPI(R.drawable.ic_upi),
    DEFAULT(R.drawable.ic_default_card_logo)
}
