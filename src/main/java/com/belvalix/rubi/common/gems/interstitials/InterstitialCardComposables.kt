/*
 * Defines composable content that draws the expand-more drawable as an icon tinted with the
 * component color.
 */
package com.belvalix.rubi.common.gems.interstitials

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal val lambda_1 = @Composable {
    RIcon(painterResource(R.drawable.rubi_expand_more), "", color = RColor.COMPONENT)
}
