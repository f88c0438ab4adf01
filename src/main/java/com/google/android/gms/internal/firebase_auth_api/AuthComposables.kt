package com.google.android.gms.internal.firebase_auth_api

/**
 * Two-entry parameter maps for analytics events (an R8-merged class: the name is the one the
 * callers use).
 */
object AuthComposables {

    @JvmStatic
    fun hashMapOf(key1: String, value1: Any?, key2: String, value2: Any?): HashMap<String, Any?> =
        kotlin.collections.hashMapOf(key1 to value1, key2 to value2)

    @JvmStatic
    fun mapOf(key1: String, value1: Any?, key2: String, value2: Any?): Map<String, Any?> =
        kotlin.collections.mapOf(key1 to value1, key2 to value2)
}
