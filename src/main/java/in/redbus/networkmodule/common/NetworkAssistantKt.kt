/*
 * Shared key names and a helper that gives the Java class of a reified type.
 */
package `in`.redbus.networkmodule.common

const val BUSINESS_UNIT = "businessUnit"
const val ORIGIN = "origin"
inline fun <reified T : Any> getClassInstanceType() = T::class.java
