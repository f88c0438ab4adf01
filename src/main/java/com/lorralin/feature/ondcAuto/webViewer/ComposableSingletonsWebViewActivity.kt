/*
 * Holds a reusable composable lambda that draws the cross icon centred in its box, with a content
 * description announcing it as going back to the previous page.
 */
package com.lorralin.feature.ondcAuto.webViewer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RIcon

internal object ComposableSingletonsWebViewActivity {
    /**
     * The BoxScope receiver is required because Modifier.align(Alignment.Center) only exists
     * there; the calling box's bounds set where the icon lands.
     */
    val lambda1: @Composable BoxScope.() -> Unit = {
        RIcon(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(
                id = R.drawable.rubi_ic_cross_icon
            ),
            contentDescription = "Go back to previous page"
        )
    }
}
