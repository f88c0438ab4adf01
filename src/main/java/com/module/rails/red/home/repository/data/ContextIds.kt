/*
 * Gson-mapped ad context IDs, with ID lists per ad placement and a single ID string for the
 * snackbar ad.
 */
package com.module.rails.red.home.repository.data

import com.google.gson.annotations.SerializedName

data class ContextIds(
    @SerializedName("regularAd")
    val regularAd: List<String>?,

    @SerializedName("banner")
    val banner: List<String>?,

    @SerializedName("stickyBanner")
    val stickyBanner: List<String>?,

    @SerializedName("snackbarAd")
    val snackbarAd: String?

)
