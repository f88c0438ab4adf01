// Stand-in for the MoEngage SDK, which no registry here serves: in-app campaigns. No campaigns come from MoEngage here, so there is nothing to show.
package com.moengage.inapp

import android.content.Context
import com.moengage.inapp.listeners.SelfHandledAvailableListener

class MoEInAppHelper private constructor() {
    var selfHandledListener: SelfHandledAvailableListener? = null
        private set

    fun setSelfHandledListener(listener: SelfHandledAvailableListener?) {
        selfHandledListener = listener
    }

    fun showInApp(context: Context) {
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
