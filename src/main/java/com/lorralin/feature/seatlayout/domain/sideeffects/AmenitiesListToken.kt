/*
 * Wraps List<Amenities> in a Gson TypeToken so the list's element type is known at runtime.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.Amenities

internal class AmenitiesListToken : TypeToken<List<Amenities>>()
