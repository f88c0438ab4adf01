/*
 * Binds the model's return-trip card click handler; context, trip data, event provider and flag
 * pass straight through.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

internal fun returnTripCardClickHandler(
    model: HomeViewModel
): (Context, ReturnTripData, BaseEventProvider, Boolean) -> Unit = model::onClickOfReturnTripCard
