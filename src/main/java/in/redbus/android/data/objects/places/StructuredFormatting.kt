package `in`.redbus.android.data.objects.places

import com.google.gson.annotations.SerializedName

/** A suggestion's main and secondary text, and where the typed text matched within the main text. */
data class StructuredFormatting(
    @SerializedName("secondary_text")
    val secondaryText: String? = null,
    @SerializedName("main_text")
    val mainText: String? = null,
    @SerializedName("main_text_matched_substrings")
    val mainTextMatchedSubstrings: List<Substring>? = null
)
