/*
 * Loads the gamification communicator at runtime from a class named by a string and calls its
 * getter method.
 */
package `in`.redbus.android.gamification

class GamificationHelper {
    companion object {
        fun getGamificationCoreCommunicator(): CoreGamificationCommunicator {
            // No exception is caught here, so a missing class or method, or a failed cast, reaches
            // the caller.
            val clazz = Class.forName("com.lorralin.gamification.feature.helpers.GamificationCoreHelper")
            val obj = clazz.newInstance()
            val method = clazz.getMethod("getGamificationCommunicator")
            return (method.invoke(obj) as CoreGamificationCommunicator)
        }
    }
}
