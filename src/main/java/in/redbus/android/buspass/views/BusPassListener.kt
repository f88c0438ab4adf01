/*
 * Callback that receives the pass chosen in a bus pass view.
 */
package `in`.redbus.android.buspass.views

import `in`.redbus.android.buspass.data.BusPassPoko

interface BusPassListener {
    fun onPassSelected(busPassSelected: BusPassPoko.Pass)
}
