/*
 * Finds the bus pass implementation at runtime by reflection. It loads a class by name, creates an
 * instance with the no-argument constructor, invokes getBussPassCommunicator and casts the result
 * to BusPassCommunicator.
 */
package `in`.redbus.android.buspass.communicator

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.redbus.android.common.ErrorReporter

class BusPassHelper {
    companion object {

        private val mAnalytics : FirebaseAnalytics? = null

        /**
         * Every call repeats the class lookup and creates a new instance, because nothing is
         * cached.
         */
        fun getBusPassCommunicatorInstance(): BusPassCommunicator? {
            try {
                // The bus pass module is loaded reflectively, it may be absent from the build
                val busPassCoreHelper = Class.forName("in.redbus.buspass.BusPassCoreHelper")
                val busPassInstance = busPassCoreHelper.newInstance()
                val method = busPassCoreHelper.getMethod("getBussPassCommunicator")
                val communicator = method.invoke(busPassInstance)
                // Any failure, including a ClassCastException from this cast, is caught below,
                // reported and turned into a null return.
                return communicator as BusPassCommunicator
            } catch (e: Exception) {
                mAnalytics?.logEvent("buspassmodulenotfound", Bundle())
                ErrorReporter.logException(e)
                e.printStackTrace()
                return null
            }
        }
    }
}
