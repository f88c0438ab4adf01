/*
 * Settings payload where step counting is on by default and listOfComposable stays null unless
 * composable content is supplied.
 */
package com.belvalix.rubi.common.gems.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class RGuidedStepsDataProperties(
    val isStepCountEnabled: Boolean = true,
    val listOfComposable: List<@Composable () -> Unit>? = null
) : Data
