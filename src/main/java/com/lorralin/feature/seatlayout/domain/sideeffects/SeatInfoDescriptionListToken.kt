/*
 * Wraps List<SeatInfoDescriptionData> in a Gson TypeToken so the list's element type is known at
 * runtime.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.google.gson.reflect.TypeToken
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData

internal class SeatInfoDescriptionListToken : TypeToken<List<SeatInfoDescriptionData>>()
