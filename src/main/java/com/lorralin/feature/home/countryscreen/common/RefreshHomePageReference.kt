/*
 * Passes each Boolean it receives to HomeViewModel.isRefreshHomePage, adapting that method to a
 * (Boolean) -> Unit.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class RefreshHomePageReference(
    private val receiver: HomeViewModel,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.isRefreshHomePage(value)
    }
}
