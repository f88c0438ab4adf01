/*
 * Wraps the model's refresh-home-page setter as a bound Boolean callback.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

internal fun refreshHomePageHandler(model: HomeViewModel): (Boolean) -> Unit = model::isRefreshHomePage
