/*
 * Retry handler for the offline error screen: each call checks for an active network and either
 * refetches promo details through the view model or shows the offline toast.
 */
package com.lorralin.feature.home.components

import android.content.Context
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.R
import com.lorralin.feature.home.utilities.HomeScreenUtilities

internal class OfflineRetryAction(
    private val context: Context,
    private val model: PromoViewModel,
) : Function1<ErrorScreenActions, Unit> {
    /**
     * The action argument is ignored, so every error screen action runs the same check.
     */
    override fun invoke(it: ErrorScreenActions) {
        if (HomeScreenUtilities.isActiveNetworkThere(context)) {
            model.fetchPromoDetails()
        } else {
            showToast(context, R.string.offline_error, context, 1)
        }
    }
}
