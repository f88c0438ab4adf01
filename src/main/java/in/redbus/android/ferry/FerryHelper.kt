/*
 * Reaches the ferry implementation by reflection. It loads the class by name, creates an instance,
 * calls getFerryCommunicator and casts the result to CoreFerryCommunicator.
 */
package `in`.redbus.android.ferry

import android.content.Context
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

class FerryHelper {

    companion object {
        fun getBusPassCommunicatorInstance(): CoreFerryCommunicator {
            // Any step here can throw: a missing class, a failing no-arg constructor, a missing
            // method, or a wrong type at the hard cast.
            val clazz: Class<*> = Class.forName("in.redbus.android.ferry.FerryCoreHelper");
            val helperInstance = clazz.newInstance();
            val ferryCommunicator = clazz.getMethod("getFerryCommunicator").invoke(helperInstance);
            return ferryCommunicator as CoreFerryCommunicator;
        }

        fun getBusPassCommunicatorInstanceNullable(context: Context): CoreFerryCommunicator? {
            return try {
                // Reflection is tried only when the "ferry" module is reported available.
                // Otherwise, or on any Exception, the method returns null, and as? also gives null
                // for a mismatched type.
                if (SplitManagerUtils.isModuleAvailable("ferry", context.applicationContext)) {
                    val clazz: Class<*> =
                        Class.forName("in.redbus.android.ferry.FerryCoreHelper");
                    val helperInstance = clazz.newInstance()
                    val ferryCommunicator = clazz.getMethod("getFerryCommunicator").invoke(helperInstance)
                    ferryCommunicator as? CoreFerryCommunicator
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

}
