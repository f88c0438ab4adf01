/*
 * Lets a component cancel all of its pending asynchronous tasks.
 */
package `in`.redbus.android.commonhome.network

interface Terminator {
    fun terminateAllTasks()
}
