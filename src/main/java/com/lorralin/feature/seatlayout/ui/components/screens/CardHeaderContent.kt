/*
 * Re-invokes cardHeader with the captured title, enabled flag and change bits.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

/**
 * Recomposition callback for [cardHeader].
 */
internal class CardHeaderContent(
    private val title: String,
    private val isEnabled: Boolean,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The $force argument is never read, and the lowest bit is set on the stored flags instead.
     */
    override fun invoke(composer: Composer?, `$force`: Int) {
        cardHeader(title, isEnabled, composer, updateChangedFlags(`$changed` or 0b0001))
    }
}
