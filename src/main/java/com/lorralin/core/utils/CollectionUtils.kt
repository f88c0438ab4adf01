/*
 * Sorting helpers: one orders countries in place by their country value, the other rebuilds a map
 * in a given key order.
 */
package com.lorralin.core.utils

import com.lorralin.core.entities.common.config.ListOfCountry
import java.util.Collections
import java.util.LinkedHashMap

object CollectionUtils {
    fun sortAlphabetically(list: List<ListOfCountry>?) {
        Collections.sort(list, object : Comparator<ListOfCountry?> {
            override fun compare(lhs: ListOfCountry?, rhs: ListOfCountry?): Int {
                val lCountry = lhs?.country
                val rCountry = rhs?.country
                // The same reference, including both null, compares equal; a null country sorts
                // before any non-null one.
                return if (lCountry === rCountry) 0
                else if (lCountry == null) -1
                else if (rCountry == null) 1
                else lCountry.compareTo(rCountry)
            }
        })
    }

    fun <K, V> sortMapByKeysOrder(keysOrder: List<K>, map: Map<K, V>): Map<K, V> {
        val sortedMap = LinkedHashMap<K, V>(keysOrder.size)

        // Keys absent from the map or mapped to null are skipped, and map keys not in keysOrder
        // are dropped.
        keysOrder.forEach { key ->
            val entry = map.get(key)
            entry?.let { sortedMap[key] = entry }
        }
        return sortedMap
    }
}
