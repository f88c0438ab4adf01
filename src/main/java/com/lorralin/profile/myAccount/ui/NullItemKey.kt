/*
 * A function that ignores its argument and always returns null.
 */
package com.lorralin.profile.myAccount.ui

internal class NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
