/*
 * Wraps a single wallet-enabled flag.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Reads the capitalized JSON key "IsWalletEnabled".
 */
data class EnableWalletResponse(
    @SerializedName("IsWalletEnabled")
    val isWalletEnabled: Boolean
)
