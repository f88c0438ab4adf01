/*
 * Contract for a platform's display name, implemented here by AndroidPlatform.
 */
package com.lorralin.shared.metro

interface Platform {
    val name: String
}
