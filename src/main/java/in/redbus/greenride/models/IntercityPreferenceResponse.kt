/*
 * Wraps the list of preference setting options returned as one response.
 */
package `in`.redbus.greenride.models

data class IntercityPreferenceResponse(val preferenceSettingOptions: List<PreferenceSettingOptionsItem>)
