/*
 * Compact product entry holding ids, a name and image paths. Each @SerializedName keeps the JSON
 * key fixed, even if a property is renamed.
 */
package `in`.redbus.greenride.topup.redemption

import com.google.gson.annotations.SerializedName

/**
 * Only thumbnailImg is non-null, with an empty-string default. All other fields default to null.
 */
data class ResponseProductList (
    @SerializedName("smallImg") val smallImg : String? = null,
    @SerializedName("mobileImg") val mobileImg : String? = null,
    @SerializedName("id") val id : Int? = null,
    @SerializedName("thumbnailImg") val thumbnailImg : String = "",
    @SerializedName("subCategoryId") val subCategoryId : Int? = null,
    @SerializedName("productName") val productName : String? = null,
    @SerializedName("baseImg") val baseImg : String? = null
)
