/*
 * Obtains the metro module's communicator at runtime by loading its helper class by name and
 * calling it through reflection.
 */
package `in`.redbus.android.metroTicketing

import `in`.redbus.android.common.ErrorReporter

class MetroTicketingHelper {

    companion object {
        fun getMetroCommunicatorInstance():CoreMetroCommunicator? {
            try {
                val clazz = Class.forName("in.redbus.metroticketing.MetroCoreHelper")
                val helperObject = clazz.newInstance()
                val method = clazz.getMethod("getMetroCommunicator")
                return method(helperObject) as CoreMetroCommunicator
            }catch (e:Exception){
                // Any failure, such as a missing class or a wrong result type, is reported, and
                // null is returned.
                ErrorReporter.logException(e)
                e.printStackTrace()
            }
            return null
        }
    }
}
