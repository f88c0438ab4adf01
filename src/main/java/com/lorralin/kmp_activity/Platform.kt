/*
 * Common contract that exposes a platform's display name, implemented by AndroidPlatform.
 */
package com.lorralin.kmp_activity

interface Platform {
    val name: String
}
