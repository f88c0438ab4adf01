/*
 * Holds prebuilt composable lambdas for the ONDC auto search screen. Two are icon slots that draw
 * the cross drawable, and one is a lazy-list item that shows a centred two-line message when
 * nothing matches.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.ondcAuto.R

/**
 * The content description is null, so accessibility services treat the icon as decorative.
 */
internal val lambda1: @Composable () -> Unit =
    { Icon(painter = painterResource(R.drawable.rubi_ic_cross_icon), null) }

/**
 * Draws the same cross icon as lambda1, with the same null description.
 */
internal val lambda2: @Composable () -> Unit =
    { Icon(painter = painterResource(R.drawable.rubi_ic_cross_icon), null) }

/**
 * The LazyItemScope receiver means this runs as item content inside a lazy list. Padding comes
 * before fillMaxWidth, so the text is inset 24dp inside the full width.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Headline line, with the empty-results string in body_b style.
        RText(
            text = stringResource(R.string.no_results),
            style = MaterialTheme.localTypography.body_b,
        )
        // Hint line, shown in a smaller style and the secondary text colour.
        RText(
            text = stringResource(R.string.try_search),
            style = MaterialTheme.localTypography.subhead_m,
            color = RColor.SECONDARYTEXT.getColor(),
        )
    }
}
