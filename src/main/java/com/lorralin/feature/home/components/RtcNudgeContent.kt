/*
 * Draws one nudge's text as a composable function object that takes the current nudge, so a caller
 * can pass it straight in as per-item content. It holds the enclosing BoxScope, and the text is
 * centred in that box, full width and capped at two lines.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.RtcTravelV2Item

class RtcNudgeContent(private val boxScope: BoxScope) :
    (@Composable (AnimatedContentScope, RtcTravelV2Item.RtcNudge) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        nudgeItem: RtcTravelV2Item.RtcNudge
    ) {
        RText(
            text  = nudgeItem.content,
           modifier= with(boxScope) {
                // The with(boxScope) block is needed because align is only defined inside
                // BoxScope, and the captured scope makes it available here.
                Modifier.testTag("rtc_offer_card_text_tag").fillMaxWidth().align(Alignment.Center)
            }, 
           color= RColor.PRIMARYTEXT.getColor(),
            style=MaterialTheme.localTypography.footnote_b,
            maxLines=2,
            textAlign=TextAlign.Center)
    }
}
