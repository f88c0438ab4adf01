/*
 * Builds a greeting naming the platform, which getPlatform supplies once per instance.
 */
package com.lorralin.shared.metro

class Greeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello from Metro Module, ${platform.name}!"
    }
}
