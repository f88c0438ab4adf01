/*
 * Holds two mutable process-wide flags: API call starts required, profile update not.
 */
package com.lorralin.profile

class ProfileApiInfo {
    companion object {
        var isApiCallRequired = true
        var isProfileUpdateRequire = false
    }
}
