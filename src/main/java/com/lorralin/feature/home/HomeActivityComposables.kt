/*
 * Holds one composable lambda that applies RubiconTheme around no content.
 */
package com.lorralin.feature.home

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

object HomeActivityComposables {
    // Theme wrapper with empty content
    val lambda2: @Composable (() -> Unit) = {
        RubiconTheme {

        }
    }
}
