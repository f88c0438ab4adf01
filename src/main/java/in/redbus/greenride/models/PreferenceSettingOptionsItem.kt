/*
 * Describes one preference setting: its key, label, type, choice list, and integer selected and
 * default values.
 */
package `in`.redbus.greenride.models

data class PreferenceSettingOptionsItem(val key: String, val possibleValues: List<PreferenceValues>, val text: String, val type: String, val selectedValue: Int = 0, val defaultValue: Int = 0, var preferenceType: Int = 0)
