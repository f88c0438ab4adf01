/*
 * Binds getGarveVoPos to the model; each call queries the model afresh.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

internal fun garveVoPosProvider(model: HomeViewModel): () -> Int = model::getGarveVoPos
