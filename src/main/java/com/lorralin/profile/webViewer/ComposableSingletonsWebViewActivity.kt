/*
 * Holds one composable lambda, scoped to a BoxScope, that draws a cross icon from a drawable
 * resource and gives it a spoken description for accessibility.
 */
package com.lorralin.profile.webViewer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RIcon

/**
 * As an object, it keeps a single instance of the lambda per process, and because the property is
 * a var, code in the module can replace it.
 */
internal object ComposableSingletonsWebViewActivity {
  // Centered close icon for the top app bar.
  internal var lambda1: @Composable BoxScope.() -> Unit = {
        RIcon(
            painter = painterResource(id = R.drawable.rubi_ic_cross_icon),
            contentDescription = "Go back to previous page",
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
