/*
 * Mutable wrapper holding one GeoFenceTriggers value; with no annotation, Gson uses the field name
 * events.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.lorralin.core.entities.velrenia.GeoFenceTriggers

data class Events (
    var events : GeoFenceTriggers,
)
