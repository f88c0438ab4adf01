/*
 * Holds one shared composable that takes a string and ignores it; each call draws the same 16 dp
 * forward-arrow icon in the divider color with no content description.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal object ComposableSingletonsPreferredRoutesOrPreviouslyBookedComponent {
    val `lambda-1`: @Composable (String) -> Unit = {
        it: String ->
        RIcon(painter = painterResource(R.drawable.rubi_forward_arrow), size = 16.dp, contentDescription = null, color = RColor.DIVIDER)
    }
}
