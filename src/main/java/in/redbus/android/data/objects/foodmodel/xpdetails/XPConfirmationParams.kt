/*
 * Order ID and title, made Parcelable by @Parcelize for Android bundles.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XPConfirmationParams(val orderID: String, val title: String) : Parcelable
