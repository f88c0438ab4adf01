/*
 * Renders one tab title inside a ColumnScope. The text is pair.second, and its style depends on
 * whether index matches the state's selectedTabIndex.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

// Kotlin type: kotlin.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
internal class TabTitleContent(private val index: Int,
        private val state: VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState,
        private val pair: Pair<*, *>) : (ColumnScope, Composer?, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer?, changed: Int) {
        // The selected tab's title is shown in bold
        val textStyle = if (index == state.selectedTabIndex) {
            MaterialTheme.localTypography.subhead_b
        } else {
            MaterialTheme.localTypography.subhead_m
        }
        // pair.second must be a String or the cast throws, and the title gets 16 dp of padding on
        // all sides.
        RText(pair.second as String, Modifier.padding(16.dp), 0L, textStyle, 0, 0, false, null, 0, null, composer, 48, 1012)
    }
}
