/*
 * Holds one language option's inputs so its selection row can be passed as composable content and
 * drawn later.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.runtime.Composable
import com.lorralin.profile.myAccount.helper.PreferenceItem

internal class LanguageSelectionBottomSheetContent(
    private val selected: Boolean,
    private val preferenceItem: PreferenceItem,
    private val onSelect: (PreferenceItem) -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws the option with its captured selected and enabled flags and the onSelect callback.
        LanguageSelectionBottomSheet(
            selected, preferenceItem, onSelect,
            enabled
        )
    }
}
