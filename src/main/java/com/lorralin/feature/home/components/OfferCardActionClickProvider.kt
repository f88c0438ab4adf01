/*
 * Turns an item click on an offer card into an analytics event followed by navigation to the
 * offers screen. Every click reuses the context, offer, event provider, row index, event prefix
 * and result launcher that were fixed when the provider was built.
 */
package com.lorralin.feature.home.components

import android.content.Intent
import androidx.activity.result.ActivityResult
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.events.BaseEventProvider

/**
 * Logs the card click and opens the offers screen for the clicked offer.
 */
class OfferCardActionClickProvider(
    val context: Context,
    val offerData: OfferData,
    val provider: BaseEventProvider,
    val index: Int,
    val eventPrefix: String,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : ActionProvider {

    override fun performedAction(action: Action) {
        // Only TripAction.ItemClicked is handled. Any other action is ignored.
        if (action is TripAction.ItemClicked) {
            val sb = "${eventPrefix}_${action.position}"
            val offerData = offerData
            // The event is logged before navigation starts. It carries the prefix, this row's
            // index and the clicked position within the card.
            provider.cardClickedEvent(sb, index, action.position, eventPrefix)
            // No offer list is passed here, only this card's single offer, plus the caller's
            // launcher.
            navigateToOffersActivityV2(
                context,
                provider,
                null,
                offerData,
                launcher
            )

        }
    }
}
