/*
 * Binds the model's location swap into a no-argument callback.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

internal fun swapLocationHandler(model: HomeViewModel): () -> Unit = model::swapLocation
