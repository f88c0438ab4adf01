/*
 * Composes a section header item with a test tag and a background taken from the supplied theme
 * colour. The class is private to this file.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/** Renders a section header on the given background colour. */
private class SrpSectionHeaderContent(
    private val color: RColor,
    private val item: SearchUiItemState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The item must be a SectionHeaderUiItemState, or the cast throws. The test tag lets UI
        // tests find the header as SrpHeaderUiId.
        SectionHeaderUiItem(
            Modifier
                .testTag("SrpHeaderUiId")
                .background(color.color),
            item as SearchUiItemState.SectionHeaderUiItemState
        )
    }
}
