/*
 * Holds a filter option's key and display name as mutable strings.
 */
package `in`.redbus.greenride.srp.sortfilter

data class Filter(var FilterOptionKey : String = "",
                  var FilterOptionName : String = "")
