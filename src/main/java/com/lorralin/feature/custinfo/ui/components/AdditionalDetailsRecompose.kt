/*
 * Forwards the stored details fields to InsuranceAdditionalDetailsView when invoked in a
 * composition, turning a null bullet list into an empty one so the view always receives a list.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action

internal class AdditionalDetailsRecompose(
    private val title: String,
    private val bullets: List<String>?,
    private val url: String?,
    private val expanded: Boolean,
    private val onAction: (Action) -> Unit
) {
    @Composable
    operator fun invoke() {
        InsuranceAdditionalDetailsView(title, bullets ?: emptyList(), url, expanded, onAction)
    }
}
