/*
 * Gson-mapped ad ids: a list for regular ads, one string for snackbar.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class ContextIds(
  @SerializedName("regularAd") val regularAd: List<String>?,
  @SerializedName("snackbarAd") val snackbarAd: String?
)
