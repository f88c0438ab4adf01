// Stand-in for the MoEngage SDK, which no registry here serves: user logout. No user is kept here, so there is nothing to clear.
package com.moengage.core

import android.content.Context

object MoECoreHelper {
    @JvmStatic
    fun logoutUser(context: Context) {
    }
}
