/*
 * Shows a helpline card in a lazy list with fixed content: a local drawable image, a localized
 * call title and a visible call button, whose taps go out through onEvent.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

@Composable
internal fun LazyItemScope.RedBuddyHelplineItem(
    onEvent: (VelreNiaEvents) -> Unit
) {
    // No per-item state is read here, so every instance of this item renders the same.
    RedBuddyComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        onEvent = onEvent,
        rContent = RContent(
            RContentType.LOCAL_ID,
            R.drawable.bb_ic_women_helpline
        ),
        title = AppUtils.getStringResource(R.string.bb_call_now),
        ctaIcon = R.drawable.bb_ic_call,
        shouldShowCta = true
    )
}
