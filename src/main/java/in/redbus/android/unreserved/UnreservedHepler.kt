/*
 * Locates the unreserved module's communicator at runtime by instantiating a helper class by name,
 * calling its getBTTCommunicator method and casting the result, returning null on any exception
 * after logging it.
 */
package `in`.redbus.android.unreserved

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.redbus.android.common.ErrorReporter

class UnreservedHepler {
    companion object {
        private  var mAnalytics: FirebaseAnalytics? = null

        // The unreserved module is optional, so its communicator is loaded reflectively.
        fun getUnreservedCommunicatorInstance(): UnreservedCommunicator? {
            try {
                val myClass = Class.forName("in.redbus.unreserved.helper.BTTCoreHelper")
                val obj = myClass.newInstance()
                val myMethod = myClass.getMethod("getBTTCommunicator")
                val i = myMethod.invoke(obj)
                return i as UnreservedCommunicator


            } catch (e: Exception) {
                // Any failure ends here, including a missing class or method or a result that is
                // not an UnreservedCommunicator, so callers must handle null.
                mAnalytics?.logEvent("BTTModuleNotFound", Bundle())
                ErrorReporter.logException(e)
                e.printStackTrace()
            }

            return null
        }
    }
}
