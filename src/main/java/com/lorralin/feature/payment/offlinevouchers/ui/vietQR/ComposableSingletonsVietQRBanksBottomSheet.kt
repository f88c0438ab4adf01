/*
 * Holds two composable lambdas as fields for a search field: a text label whose string is looked
 * up through AppUtils, and an icon taken from Android's built-in drawables and tinted with
 * RColor.SECONDARYTEXT.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R

/**
 * As a Kotlin object, it creates each lambda once on first access, so callers pass the same
 * instance on every recomposition.
 */
internal object ComposableSingletonsVietQRBanksBottomSheet {
    // Placeholder text of the bank search field
    val lambda1: @Composable () -> Unit = {
        RText(
            text = AppUtils.getStringResource(R.string.viet_search_bank)
        )
    }

    // Leading search icon of the bank search field
    val lambda2: @Composable () -> Unit = {
        RIcon(
            painter = painterResource(id = android.R.drawable.ic_menu_search),
            contentDescription = null,
            color = RColor.SECONDARYTEXT
        )
    }
}
