/*
 * Extension and helper functions for lists, mutable collections and lists of maps. The key-joining
 * functions walk maps by position, pairing the index-th key of each map, so their output follows
 * each map's iteration order. The mutating helpers change the receiver in place and return no
 * copy.
 */
package com.lorralin.core.utils

//*************************
//******* List **********
//************************

fun <T> removeSlice(list: MutableList<T>, from: Int, end: Int) {
    // subList is a view, so clearing it removes indices from (inclusive) to end (exclusive) from
    // the backing list: [a,b,c,d] with 1,3 leaves [a,d].
    list.subList(from, end).clear()
}

/**
 * Removes through the iterator so deletion during the loop is allowed; returns true if at least
 * one element matched.
 */
fun <E> MutableCollection<E>.removeWithCondition(filter: (E) -> Boolean): Boolean {
    var removed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (filter(iterator.next())) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}
inline fun <K, V> List<Map<K, V>>.hasAnyNonEmptyMap() = any { it.isNotEmpty() }
inline fun <K, V> List<Map<K, V>>.areAllMapsEmpty() = all { it.isEmpty() }
inline fun <K, V> List<Map<K, V>>.sizeOfLargestMap() = maxOfOrNull { it.size } ?: 0
inline fun <K, V> List<Map<K, V>>.sizeOfSmallestMap() = minOfOrNull { it.size } ?: 0
inline fun <K, V> List<Map<K, V>>.areMapsOfEqualSize(): Boolean {
    if (isEmpty()) return true
    val firstMapSize = this[0].size

    forEach {
        if (it.size != firstMapSize) return false
    }

    return true
}

fun List<Int>.areAllItemsSame(): Boolean {
    if (isEmpty()) return true
    val firstItem = first()
    return all { it == firstItem }
}

inline fun <K, V> List<Map<K, V>>.countTotalItems() = sumOf { it.size }

/**
 * Shorter maps are padded with an empty string and rows run to the largest map's size, so
 * [{a,b},{c}] gives [a_c, b_].
 */
fun <K> List<Map<K, *>>.concatInEqualKeysToList(): List<String> = if (isEmpty()) emptyList() else ArrayList<String>().apply {
    val totalMaxKeys = this@concatInEqualKeysToList.maxOfOrNull { it.size } ?: 0
    for (index in 0 until totalMaxKeys) {
        add(this@concatInEqualKeysToList.joinToString("_") {
            it.keys.elementAtOrNull(index)?.toString() ?: ""
        })
    }
}

/**
 * Stops at the smallest map's size, so extra keys are dropped: [{a,b},{c,d,e}] gives "a_c,b_d".
 */
fun <K> List<Map<K, *>>.concatKeys() = if (isEmpty()) "" else ArrayList<String>().also { list ->
    val keysInMap = minOf { it.size }
    for (index in 0 until keysInMap) {
        list.add(joinToString("_") { "${it.keys.elementAt(index)}" })
    }
}.joinToString(",")

fun <K> List<Map<K, *>>.concatKeysToList(): List<String> = if (isEmpty()) emptyList() else ArrayList<String>().apply {
    val keysInMap = this@concatKeysToList.minOf { it.size }
    for (index in 0 until keysInMap) add(this@concatKeysToList.joinToString("_") { it.keys.elementAt(index).toString() })
}

inline fun <E> MutableList<E>.addOrPut(index: Int, item: E) {
    // An index equal to size appends; a larger index makes add throw.
    if (index < size) set(index, item)
    else add(index, item)
}

fun Map<String, List<String>>?.findKeyByValue(value: String): String? {
    // Returns the first key, in map iteration order, whose list holds the value; a null map gives
    // null.
    this?.forEach { (key, values) ->
        if (values.contains(value)) return key
    }
    return null
}
