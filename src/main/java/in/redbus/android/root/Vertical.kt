/*
 * Lists the app's verticals, each pairing a tag string equal to its name with a string resource
 * for its label.
 */
package `in`.redbus.android.root

import `in`.redbus.android.R

enum class Vertical(val verticalTag: String, val verticalName: Int) {
    COMMON("COMMON", R.string.all),
    BUS("BUS", R.string.bus),
    R_POOL("R_POOL", R.string.rPool),
    RYDE("RYDE", R.string.cabs),
    RAILS("RAILS", R.string.train),
    BUS_HIRE("BUS_HIRE", R.string.hire)
}
