/*
 * Supplies default colors by building a new ROtpColors on every call.
 */
package com.belvalix.rubi.crystals.textfield.otp

import androidx.compose.runtime.Composable

public class ROptDefaults {
    @Composable
    public fun otpColors(): ROtpColors = ROtpColors()
}
