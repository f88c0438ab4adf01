/*
 * Looks up communicator implementations at runtime through reflection, so this module can hand
 * them out without a compile-time dependency on the modules that define them. Each getter loads a
 * named class, creates it through its no-argument constructor, invokes a no-argument method on
 * that object and casts the result. The companion properties only delegate to those getters, so
 * every property read builds a new helper object and repeats the lookup.
 */
package com.lorralin.core.utils.communicator

/**
 * Class responsible for providing App Module specific communicators to clients
 */
class AppCommunicatorHelper {
    companion object {
        // Callers read these both as properties and through the get functions.
        val coreCommunicatorInstance: CommunicatorValueProvider?
            @JvmName("coreCommunicatorInstance") get() = getCoreCommunicatorInstance()
        val authCommunicatorInstance: AuthCommunicatorHelper
            @JvmName("authCommunicatorInstance") get() = getAuthCommunicatorInstance()
        val busPassCommunicatorInstance: BusPassCommunicator?
            @JvmName("busPassCommunicatorInstance") get() = getBusPassCommunicatorInstance()

        /**
         * There is no try block here, so a missing class or method, a failed instantiation or a
         * cast mismatch throws to the caller instead of producing null.
         */
        fun getAuthCommunicatorInstance(): AuthCommunicatorHelper {
            val clazz = Class.forName("in.redbus.auth.login.AuthCoreHelper")
            val methodName = "getAuthCommunicatorHelper"
            return clazz.newInstance().let { instance ->
                clazz.getMethod(methodName).invoke(instance)
            } as AuthCommunicatorHelper
        }

        fun getBusPassCommunicatorInstance(): BusPassCommunicator? {
            return try {
                val clazz = Class.forName("in.redbus.buspass.BusPassCoreHelper")
                val methodName = "getBussPassCommunicator"
                clazz.newInstance().let { instance ->
                    clazz.getMethod(methodName).invoke(instance)
                } as BusPassCommunicator
            }
            catch (exp:Exception) {
                // Any failure is printed and turned into null, including the class being absent at
                // runtime or the returned object not being a BusPassCommunicator.
                exp.printStackTrace()
                null
            }
        }

        fun getCoreCommunicatorInstance(): CommunicatorValueProvider? {
            return try {
                val clazz = Class.forName("in.redbus.android.communicator.appCommunicator.AppCommunicatorHelper")
                val methodName = "getAppCommunicator"
                clazz.newInstance().let { instance ->
                    clazz.getMethod(methodName).invoke(instance)
                } as CommunicatorValueProvider
            }
            catch (exp:Exception) {
                // Callers get null here on any reflection or cast failure, so they must handle a
                // missing provider.
                exp.printStackTrace()
                null
            }
        }
    }
}
