/*
 * Renders a social-proofing entry of the search list by casting its state and handing it, the flag
 * and the optional click handler to the shared component.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.components.SocialProofingSrpComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class SocialProofingItem(val state: SearchUiItemState, val flag: Boolean, val onClick: ((Action) -> Unit)?) {
    /**
     * The state must be a SocialProofingItemState or the cast throws; the scope is not used.
     */
    @Composable
    fun invoke(it: LazyItemScope) {
        SocialProofingSrpComponent(
            state as SearchUiItemState.SocialProofingItemState,
            flag,
            onClick
        )
    }
}
