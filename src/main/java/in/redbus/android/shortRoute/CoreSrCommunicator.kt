/*
 * Declares a single method that returns a Class object, typed to accept a class of any type.
 */
package `in`.redbus.android.shortRoute

interface CoreSrCommunicator {
    fun getShortRouteActivity(): Class<out Any>
}
