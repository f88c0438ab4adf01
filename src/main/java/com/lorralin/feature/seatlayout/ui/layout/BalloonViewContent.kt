/*
 * Renders the tooltip body as a composable function object: the model's text, centred, in the
 * inverse text colour and the subhead style.
 */
package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel

// ── internal helper ──────────────────────────────────────────────────────────

internal class BalloonViewContent(
    private val model: SeatLayoutTooltipDataModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null text is shown as an empty string. The 50 dp minimum width keeps a short or empty
        // label from shrinking the bubble below that width, and the 2 dp padding adds to the
        // balloon's own padding.
        RText(
            text = model.text.orEmpty(),
            modifier = Modifier.defaultMinSize(minWidth = 50.dp).padding(2.dp),
            color = RColor.INVERSETEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center
        )
    }
}
