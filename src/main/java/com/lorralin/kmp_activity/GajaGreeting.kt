/*
 * Builds a greeting string from the current platform's name.
 */
package com.lorralin.kmp_activity

class GajaGreeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
