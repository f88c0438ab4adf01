/*
 * Renders an underlined, link-coloured "How it works" text button and, next to it, the
 * how-it-works bottom sheet, both tied to one StreaksVault. The button either runs the caller's
 * callback or dispatches an open action to the vault. The sheet reads the vault's state stream and
 * sends its own actions back through the vault's dispatch.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreaksState

/**
 * The default vault comes from getInstance with the application context, looked up during
 * composition.
 */
@Composable
public fun StreaksHowItWorkButton(
    modifier: Modifier = Modifier,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current.applicationContext
    // The click runs the caller's callback; without one it opens the sheet below with no item.
    RTextButton(
        modifier = modifier, buttonText = context.getString(R.string.How_it_works), color = RColor.LINK,
        style = MaterialTheme.localTypography.body_b.copy(textDecoration = TextDecoration.Underline),
        onClick = { onClick?.invoke() ?: vault.dispatch(StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(null, true)) },
    )

    // The sheet is composed even when onClick is supplied, so it still follows whatever state the
    // vault holds. The stream starts from vault.state() and is collected only while the lifecycle
    // is at least started.
    HowItWorksStandAloneBottomSheet(
        state = vault.states.collectAsStateWithLifecycle(vault.state()).value,
        dispatch = vault::dispatch,
    )
}
