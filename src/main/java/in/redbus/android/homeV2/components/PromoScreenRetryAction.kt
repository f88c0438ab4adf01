/*
 * Handles error screen actions by refetching promo details when a network connection is active,
 * and otherwise showing a long offline toast.
 */
package `in`.redbus.android.homeV2.components

import android.content.Context
import android.widget.Toast

import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3

import `in`.redbus.android.R
import `in`.redbus.android.homeV2.PromoViewModel

internal class PromoScreenRetryAction(
    private val context: Context,
    private val model: PromoViewModel
) : (ErrorScreenActions) -> Unit {
    /**
     * The action value is never inspected, so any error screen action counts as a retry.
     */
    override fun invoke(action: ErrorScreenActions) {
        if (VelreNiaUtilsV3.isActiveNetworkThere(context)) {
            model.fetchPromoDetails()
        } else {
            Toast.makeText(context, context.getString(R.string.offline_error), Toast.LENGTH_LONG).show()
        }
    }
}
