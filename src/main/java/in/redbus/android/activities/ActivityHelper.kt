/*
 * Uses reflection to load a helper class by name and asks it for a CoreActivityCommunicator. The
 * plain lookup lets any reflective exception reach the caller. The nullable lookup first checks
 * that the "activities" module is available and turns any failure into null. Both create a new
 * helper instance on every call.
 */
package `in`.redbus.android.activities

import android.content.Context
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

class ActivityHelper {
    companion object {
        fun getActivityCommunicatorInstance(): CoreActivityCommunicator {
            val activitiesClassString = "com.lorralin.kmp_activity.android.ActivityCoreHelper"
            // Class.forName throws when the class is absent, and nothing here catches it.
            val activitiesCoreHelper = Class.forName(activitiesClassString)
            return activitiesCoreHelper.newInstance().run {
                // The hard cast throws ClassCastException if the returned object is not a
                // communicator.
                activitiesCoreHelper.getMethod("getActivityCommunicator").invoke(this) as CoreActivityCommunicator
            }
        }

        fun getActivityCommunicatorInstanceNullable(context: Context): CoreActivityCommunicator? {
            return try {
                val appContext = context.applicationContext
                // The check uses the application context, not the passed context.
                if (SplitManagerUtils.isModuleAvailable("activities",appContext)) {
                    val activitiesClassString = "com.lorralin.kmp_activity.android.ActivityCoreHelper"
                    val activitiesCoreHelper = Class.forName(activitiesClassString)
                    return activitiesCoreHelper.newInstance().run {
                        // as? yields null instead of throwing when the result is of another type.
                        activitiesCoreHelper.getMethod("getActivityCommunicator").invoke(this) as? CoreActivityCommunicator
                    }
                }else{
                    null
                }
            } catch (e: Exception) {
               // Any reflective failure ends as null, the same as an unavailable module.
               null
            }
        }
    }
}
