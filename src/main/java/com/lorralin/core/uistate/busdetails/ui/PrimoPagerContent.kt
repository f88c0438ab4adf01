/*
 * Renders one page of the Primo pager: page 0 shows BusOperatorExpandedView, and every other page
 * shows DialogueComponent.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class PrimoPagerContent(
    private val title: String,
    private val iconRes: Int?,
    private val onClick: (Any) -> Unit,
    private val dialogueText: String
) {
    /**
     * As a member extension, it can be called only when this instance and a PagerScope are both in
     * scope.
     */
    @Composable
    fun PagerScope.invoke(page: Int) {
        when (page) {
            0 -> {
                BusOperatorExpandedView(
                    title,
                    iconRes,
                    onClick
                )
            }
            else -> {
                DialogueComponent(dialogueText)
            }
        }
    }
}
