/*
 * Observer for safety-plus status responses; its onChanged ignores every response.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.lifecycle.Observer
import `in`.redbus.busHire.bushirehome.model.SafetyPlusStatusResponse

internal object SafetyPlusStatusObserver : Observer<SafetyPlusStatusResponse> {
    override fun onChanged(response: SafetyPlusStatusResponse) {

    }
}
