/*
 * Declares an Action that carries the exception behind an error.
 */
package `in`.redbus.android.base

interface ErrorAction : Action {

    fun getException(): Exception

}
