/*
 * Callback contract through which reverse-geocode results or errors are handed back to the caller.
 */
package com.lorralin.mapsdk.geocode.listener

import com.lorralin.mapsdk.geocode.data.GeocodeRoot

interface GeocodeUpdateListener {
    fun geoCodeUpdate(directionData: GeocodeRoot?)
    fun geoCodeError(error:Throwable)
}
