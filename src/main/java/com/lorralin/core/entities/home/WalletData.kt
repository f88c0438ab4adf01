/*
 * Gson wrapper that maps the JSON offers array to WalletInfo entries.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class WalletData(
        @SerializedName("offers") val WalletInfo: List<WalletInfo>
): AbstractPersonalizedData()
