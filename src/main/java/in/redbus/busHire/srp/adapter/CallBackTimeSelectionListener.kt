/*
 * Receives the callback time entry the user tapped in the adapter.
 */
package `in`.redbus.busHire.srp.adapter

import `in`.redbus.busHire.srp.model.tripquotes.CallBackTime

interface CallBackTimeSelectionListener {
    fun onCallBackTimeClick(time: CallBackTime)
}
