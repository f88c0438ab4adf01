// Stand-in for io.branch.referral.BranchLogger, which the served Branch SDK (5.2.0, the newest
// served) does not have yet: writes a warning to the device log under Branch's tag.
package io.branch.referral

import android.util.Log

object BranchLogger {
    @JvmStatic
    fun w(message: String) {
        Log.w("BranchSDK", message)
    }
}
