/*
 * Holds one composable lambda, built once with the object and exposed as a static field.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.ions.R
import com.lorralin.core.resource.R as CoreR

internal object ComposableSingletonsRSearchWidgetWithCrossKt {
    // Calendar icon shown by the search widget with cross
    @JvmField
    val lambda: @Composable () -> Unit = {
        IconView(icon = painterResource(R.drawable.rubi_ic_calender), contentDescription = stringResource(CoreR.string.rubi_select_package) + " journey icon")
    }
}
