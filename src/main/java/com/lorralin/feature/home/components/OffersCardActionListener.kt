/*
 * Reacts only to a click on a title's TEXT action. A caller-supplied callback takes priority;
 * without one, it navigates to the offers screen. The two paths are exclusive. The stored offers
 * list, which may be null, is forwarded unchanged with no single offer.
 */
package com.lorralin.feature.home.components

import android.content.Intent
import androidx.activity.result.ActivityResult
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionsType
import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.events.BaseEventProvider

/**
 * Handles the title's text action: runs the given callback, or opens the offers screen when there is none.
 */
class OffersCardActionListener(
    val context: Context,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val provider: BaseEventProvider,
    val offers: List<OfferData>?,
    val onTextClick: (() -> Unit)?
) : ActionProvider {

    override fun performedAction(action: Action) {
        // Both checks must pass. Other action classes and other title action types fall through
        // and do nothing.
        if (action is TitleActionProvider.ActionClicked && action.actionType == TitleActionsType.TEXT) {
            if (onTextClick == null) {
                navigateToOffersActivityV2(
                    context,
                    provider,
                    offers,
                    null,
                    launcher
                )
                // Returning here means the next line is reached only when the callback is
                // non-null, so it can be invoked directly.
                return
            }
            // When a callback exists, no navigation happens in this class; the callback alone
            // decides what the click does.
            onTextClick.invoke()
        }
    }

}
