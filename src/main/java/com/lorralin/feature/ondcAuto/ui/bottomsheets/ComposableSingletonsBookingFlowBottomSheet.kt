/*
 * Holds a fixed composable lambda for a lazy list item that draws only an empty 76 dp tall Spacer,
 * leaving that much blank space in the list.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val bookingFlowBottomSheetLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(76.dp))
}
