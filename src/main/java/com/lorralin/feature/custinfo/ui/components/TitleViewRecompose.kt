/*
 * Holds the title view's inputs and, when invoked in a composition, passes them unchanged to
 * InsuranceTitleView.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable

internal class TitleViewRecompose(
    private val title: String,
    private val titleFlags: Int,
    private val subtitle: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        InsuranceTitleView(title, titleFlags, subtitle, onClick)
    }
}
