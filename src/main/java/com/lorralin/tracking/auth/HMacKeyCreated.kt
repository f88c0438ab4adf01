/*
 * Callback receiving a created HMAC key together with the time and session token used to sign it.
 */
package com.lorralin.tracking.auth

import android.content.Context

interface HMacKeyCreated {
    fun hMacKeyCreated(
        context: Context,
        hmacKey: String,
        systemCurrentTime: Long,
        sessionToken: String
    )
}
