package `in`.redbus.android.data.objects.insurance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A data class representing the insurance visibility data.
 *
 * This data class encapsulates two lists:
 * - A list of insurance IDs that are not supported.
 * - A list of messages related to insurance being disabled.
 *
 * @property insuranceNotSupportedIds A list of integers representing the unsupported insurance IDs.
 * @property insuranceDisableMessages A list of strings containing messages related to disabled insurance.
 *
 * The `@SerializedName` annotations map the JSON keys to the corresponding fields in the data class.
 */
@Parcelize
data class InsuranceVisibilityData(
    @SerializedName("Ids")
    val insuranceNotSupportedIds: List<Int>,

    @SerializedName("Message")
    val insuranceDisableMessages: List<String>
) : Parcelable
