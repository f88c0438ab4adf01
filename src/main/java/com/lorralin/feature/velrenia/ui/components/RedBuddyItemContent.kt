/*
 * Renders a fixed RedBuddy card as a lazy list item. It takes no item state, only the screen's
 * onAction callback, which goes straight to the component so card actions reach the screen
 * unchanged.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class RedBuddyItemContent(
    private val onAction: (VelreNiaAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Image, button text and icon all come from this module's resources, so every instance
        // looks the same. The text lookup runs on each recomposition, and fullButton is always
        // false.
        RedBuddyComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            onAction = onAction,
            image = RContent(RContentType.LOCAL_ID, R.drawable.ic_red_buddy_illus),
            buttonText = AppUtils.getStringResource(R.string.red_buddy_btn_txt),
            buttonIcon = R.drawable.bb_ic_chat_bubble_outline,
            fullButton = false
        )
    }
}
