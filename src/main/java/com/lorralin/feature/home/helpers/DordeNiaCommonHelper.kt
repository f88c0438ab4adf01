/*
 * Looks up a rails communicator at runtime by loading a helper class by name, creating a fresh
 * instance with its no-argument constructor and calling its getter, so this module never
 * references that class directly.
 */
package com.lorralin.feature.home.helpers

class DordeNiaCommonHelper {
    companion object {

        // Resolved by reflection on each access; null when the lookup fails.
        val railsCommunicatorInstance: DordeNiaCommonHomeCommunicator?
            get() {
                try {
                    val railsCoreHelperClass = Class.forName("in.redbus.rails.corehelper.RailsCoreHelper")

                    val railsCoreHelperInstance = railsCoreHelperClass.newInstance()

                    val communicatorMethod = railsCoreHelperClass.getMethod("getRailsCommonHomeCommunicator")
                    // A null or differently typed result fails this cast, and the catch below
                    // turns that into null just like a missing class or method.
                    return communicatorMethod.invoke(railsCoreHelperInstance) as DordeNiaCommonHomeCommunicator
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }

    }
}
