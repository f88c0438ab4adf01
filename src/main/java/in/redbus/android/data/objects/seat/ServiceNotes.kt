/*
 * Holds service notes read by Gson: a base URL plus a list of policies. The outer class and each
 * nested Policy are Parcelable, so the whole tree can be passed between Android components.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceNotes(
    @SerializedName("baseUrl")
    val baseUrl: String,
    @SerializedName("Policies")
    val policies: List<Policy>
) : Parcelable {
    /**
     * linkText and pdfUrl are the only nullable fields, defaulting to null.
     */
    @Parcelize
    data class Policy(
        @SerializedName("Items")
        val items: List<String>,
        @SerializedName("PolicyId")
        val policyId: String,
        @SerializedName("PolicyTitle")
        val policyTitle: String,
        @SerializedName("LinkText")
        val linkText: String? = null,
        @SerializedName("PdfLink")
        val pdfUrl: String? = null
    ) : Parcelable
}
