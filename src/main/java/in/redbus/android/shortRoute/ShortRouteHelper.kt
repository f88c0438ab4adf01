/*
 * Gets a CoreSrCommunicator by reflection, with no compile-time reference to the class that
 * supplies it.
 */
package `in`.redbus.android.shortRoute

class ShortRouteHelper {
    companion object {
        fun getShortRouteComInstance(): CoreSrCommunicator {
            // Needs a no-argument constructor and a no-argument getSrCommunicator method. A
            // missing class throws ClassNotFoundException, and a result of the wrong type throws
            // ClassCastException.
            return Class.forName("in.redbus.shortroute.ShortRouteCoreHelper").newInstance()
                .let { it.javaClass.getMethod("getSrCommunicator").invoke(it) } as CoreSrCommunicator
        }
    }


}
