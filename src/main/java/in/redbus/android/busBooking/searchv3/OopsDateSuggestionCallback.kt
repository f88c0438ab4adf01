/*
 * Receives oops date suggestion results: the data on success, otherwise an error call.
 */
package `in`.redbus.android.busBooking.searchv3

import `in`.redbus.networkmodule.srp.data.OopsDateSuggestionPoko

interface OopsDateSuggestionCallback {
    fun onOopsSuggestionSuccess(responseData: OopsDateSuggestionPoko)
    fun onOopsSuggestionError()
}
