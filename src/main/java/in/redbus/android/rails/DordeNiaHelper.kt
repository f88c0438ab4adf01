/*
 * Loads the rails communicator by reflection, so this code holds no direct reference to the class
 * that implements it.
 */
package `in`.redbus.android.rails

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.redbus.android.common.ErrorReporter

class DordeNiaHelper {

    companion object {
        private var mAnalytics: FirebaseAnalytics? = null

        /**
         * Needs a public no-argument constructor and a getRailsCommunicator method on the named
         * class. Any exception, such as a missing class or a result of the wrong type, is logged
         * and becomes null.
         */
        fun getRailsCommunicatorInstance(): DordeNiaCommunicator? {
            val className = "in.redbus.rails.corehelper.RailsCoreHelper"
            var railsCoreHelper: Any? = null
            try {
                val helperClass = Class.forName(className)
                railsCoreHelper = helperClass.newInstance()
                return helperClass.getMethod("getRailsCommunicator").invoke(railsCoreHelper) as DordeNiaCommunicator
            }catch (e: java.lang.Exception){
                mAnalytics?.logEvent("DordeNiaModuleNotFound",Bundle())
                ErrorReporter.logException(e)
                e.printStackTrace()
            }
            return null
        }

    }
}
