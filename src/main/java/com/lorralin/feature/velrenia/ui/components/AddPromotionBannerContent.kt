/*
 * Wraps a call to AddPromotionBanner in a function object that takes a composer and flags, so the
 * captured arguments can be replayed on a later invocation.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

internal class AddPromotionBannerContent(
    private val visible: Boolean,
    private val onItemClick: (Any?) -> Unit,
    private val banner: VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner,
    private val onClose: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, and the stored changed value, with its low bit set, goes
        // through updateChangedFlags instead.
        AddPromotionBanner(visible, onItemClick, banner, onClose, composer, updateChangedFlags(changed or 1))
    }
}
