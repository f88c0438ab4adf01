/*
 * Compiles pattern into a Regex and stores it under key, replacing any earlier entry.
 */
package com.lorralin.kmp_activity.feature.activityDetails.repository

fun putRegex(pattern: String, map: LinkedHashMap<Int?, Regex>, key: Int?) {
    map.put(key, Regex(pattern))
}
