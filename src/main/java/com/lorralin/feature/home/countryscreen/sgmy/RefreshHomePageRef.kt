/*
 * Function object that forwards a refresh flag to the view model's isRefreshHomePage.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.feature.home.HomeViewModel

class RefreshHomePageRef(
    private val model: HomeViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(refresh: Boolean) {
        model.isRefreshHomePage(refresh)
    }
}
