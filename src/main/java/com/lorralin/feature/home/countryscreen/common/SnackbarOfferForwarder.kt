/*
 * Passes a message string to an optional two-argument callback, tagged with the OFFER snackbar
 * state's ordinal. Calls do nothing when the callback is null.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.utils.Constants

internal class SnackbarOfferForwarder(
    private val callback: ((Int, String) -> Unit)?
) : (String) -> Unit {

    override fun invoke(it: String) {
        callback?.invoke(Constants.SNACKBAR_STATE.OFFER.ordinal, it)
    }
}
