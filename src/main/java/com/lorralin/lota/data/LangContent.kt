/*
 * Holds one parsed resources block: strings, string arrays and plural sets, each stored as lists
 * of key maps.
 */
package com.lorralin.lota.data

data class LangContent(
    val plurals: List<Map<String, List<Map<String, String>>>>,
    val string: List<Map<String, String>>,
    val string_array: List<Map<String, List<Map<String, String>>>>
)
