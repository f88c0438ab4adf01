/*
 * Takes the selected offer per call and forwards it, with the stored context, event provider and
 * launcher, to navigateToOffersActivityV2.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.events.BaseEventProvider

class OffersV2ItemClickLambda(
    private val context: Context,
    private val eventProvider: BaseEventProvider,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (OfferData) -> Unit {
    override fun invoke(offerData: OfferData) {
        // As in OffersV2ActionLambda, the third argument is always null.
        navigateToOffersActivityV2(context, eventProvider, null, selectedOffer = offerData, resultlauncher = launcher)
    }
}
