/*
 * Returns the Java Class for a reified type argument, for callers that need a Class<T> value.
 */
package com.lorralin.core.networkcommon

inline fun <reified T : Any> getClassInstanceType(): Class<T> {
    return T::class.java
}
