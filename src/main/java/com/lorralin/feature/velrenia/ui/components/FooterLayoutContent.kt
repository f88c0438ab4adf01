/*
 * Captures every argument FooterLayout needs and calls FooterLayout with them when invoked with a
 * Composer, so the footer can be drawn again later with the same inputs.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Kotlin type: kotlin.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
internal class FooterLayoutContent(private val items: List<*>,
        private val modifier: Modifier,
        private val onAction: Function1<com.lorralin.feature.velrenia.entities.actions.VelreNiaAction, Unit>,
        private val isCallEnabled: Boolean,
        private val phoneNumber: String,
        private val isLoading: Boolean,
        private val changed: Int,
        private val defaults: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // Only the changed flags are adjusted: bit 0 is set and the result goes through
        // updateChangedFlags, while the defaults mask is passed on as stored.
        return FooterLayout(items, modifier, onAction, isCallEnabled, phoneNumber, isLoading, composer, updateChangedFlags(changed or 1), defaults);
    }
}
