/*
 * Calls navigateToOffersActivityV2 with the offer captured at construction, which may be null, and
 * the stored launcher, so every invocation opens with the same selection.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.events.BaseEventProvider

class OffersV2ActionLambda(
    private val context: Context,
    private val eventProvider: BaseEventProvider,
    private val data: OfferData?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // The third argument is always null from this lambda.
        navigateToOffersActivityV2(context, eventProvider, null, selectedOffer = data, resultlauncher = launcher)
    }
}
