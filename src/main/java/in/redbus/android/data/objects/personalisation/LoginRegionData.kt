/*
 * Parcelable region switch carrying an optional region name and regional language.
 */
package `in`.redbus.android.data.objects.personalisation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginRegionData(
    val isRegionEnabled: Boolean,
    val RegionName: String?,
    val RegionalLanguage: String?,
):Parcelable
