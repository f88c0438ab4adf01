/*
 * Holds the loading, error and killPage flags for a search screen.
 */
package `in`.redbus.android.airporttransfers.viewmodels

data class SearchScreenState(var loading: Boolean = false, var error: Boolean = false, var killPage: Boolean = false)
