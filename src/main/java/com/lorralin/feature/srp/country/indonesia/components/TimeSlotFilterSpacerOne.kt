/*
 * Adds a fixed 24 dp vertical gap when invoked from a lazy list item in the time slot filter list.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Vertical gap item for the time slot filter list.
 */
class TimeSlotFilterSpacerOne {

    /**
     * Has the same height as TimeSlotFilterSpacerTwo, so both gaps look the same.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(24.dp))
    }

}
