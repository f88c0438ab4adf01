package com.google.android.gms.internal.firebase_auth_api

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Small helpers the app's screens and events share (an R8-merged class: the name is the one the
 * callers use).
 */
object a_2 {

    /**
     * A vertical gap of [height] dp.
     */
    @JvmStatic
    @Composable
    fun v(height: Int, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    /**
     * A mutable map of two string entries.
     */
    @JvmStatic
    fun u(key1: String, value1: String, key2: String, value2: String): HashMap<String, String> =
        hashMapOf(key1 to value1, key2 to value2)
}
