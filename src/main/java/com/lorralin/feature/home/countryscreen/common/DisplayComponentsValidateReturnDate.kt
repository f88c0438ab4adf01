/*
 * Binds the model's return-date validation into a no-argument callback.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

internal fun validateReturnDateHandler(model: HomeViewModel): () -> Unit = model::validateReturnDateOfJourneyData
