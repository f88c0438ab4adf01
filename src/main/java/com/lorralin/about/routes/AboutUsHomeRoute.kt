/*
 * Draws the about-us screen as a column: the top app bar with the about-us title, then the fixed
 * about text from ConstantResources. The navigationActions parameter is accepted, but nothing here
 * calls it.
 */
package com.lorralin.about.routes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorralin.about.AboutUsNavigationActions
import com.lorralin.about.AboutUsTopAppBar
import `in`.redbus.android.R
import `in`.redbus.android.util.ConstantResources

/**
 * The about-us home destination: the title bar over the about text.
 */
@Composable
fun AboutUsHomeRoute(navigationActions: AboutUsNavigationActions) {
    Column {
        AboutUsTopAppBar(stringResource(R.string.about_us))
        // The scroll modifier sits on the Text itself, so only the body scrolls while the bar
        // above it stays in place. Because the padding comes after the scroll, it applies inside
        // the scrolled content.
        Text(
            text = ConstantResources.ABOUT_US_TEXT,
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)
        )
    }
}
